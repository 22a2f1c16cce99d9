/*
 * Packs today's local log files into a zip for feedback upload, or deletes a given file, and
 * reports the outcome through a shared executor. run lets only one thread in, using an atomic
 * state. It then calls prepareLogArchive and hands either the result or the thrown error to a
 * TaskRunnable on a lazily created two-thread TaskExecutor. Type 0 filters, size-limits and zips
 * the logs, returning the zip path or null on any failure; any other type deletes the payload path
 * and returns null.
 */
package app.ui.handlers2;

import app.util.AppUtils;
import concurrent.TaskExecutor;
import util.Logger2;
import files.FileUtils;
import tasks.TaskRunnable;
import threading.DateFormatHolder;
import threading.ExecutorHolder;
import com.selviro.ai.ui.FeedbackActivity;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class LogUploadTask implements Runnable 
{

    /**
     * 0 before run, 1 while working, 3 after a result is handed on, 2 after an error is handed on.
     */
    public final AtomicInteger state;
    public volatile Thread worker;
    public final FeedbackActivity activity;
    public final int type;
    public final Object payload;

    public LogUploadTask(FeedbackActivity activity, Object payload,int type) {
        this.type=type;
        this.activity = activity;
        this.payload = payload;
        this.state = new AtomicInteger(0);
    }

    public final Object prepareLogArchive() {
        switch (type){
            case 0:
                List<File> logFilesList = Logger2.listLogFiles();
                List<File> filesToUpload = new ArrayList<>();
                // Only today's local log files are uploaded
                for (File file : logFilesList) {
                    // A file counts as today's when it was modified within local midnight up to
                    // midnight plus 86,400,000 ms, and its name does not contain remote.
                    long lastModified = file.lastModified();
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    long dayStart = calendar.getTimeInMillis();
                    long dayEnd = dayStart + 24 * 60 * 60 * 1000;
                    if (lastModified >= dayStart && lastModified < dayEnd && !file.getName().contains("remote")) {
                        filesToUpload.add(file);
                    }
                }
                if (filesToUpload.isEmpty()) {
                    return null;
                }
                Logger2.info(activity.TAG, "准备上传日志 " + filesToUpload.size()+" "+filesToUpload);
                long totalSize = 0;
                ArrayList<File> acceptedFiles = new ArrayList<>();
                // Files are taken in list order until the running total passes 15,728,640 bytes.
                // With files of 10, 4 and 3 MB the totals are 10, 14 and 17, so only the first two
                // are kept, and every file after the break is skipped too.
                for (File file : filesToUpload) {
                    totalSize += file.length();
                    // 15 MB upload limit
                    if (totalSize > 15728640L) {
                        Logger2.warn(activity.TAG, "日志文件总大小超过限制，只上传部分文件");
                        break;
                    }
                    acceptedFiles.add(file);
                }
                if (acceptedFiles.isEmpty()) {
                    Logger2.warn(activity.TAG, "没有可上传的日志文件（可能文件过大）");
                    return null;
                }

                // The yyyy-MM-dd formatter is kept in DateFormatHolder's map and created on first
                // use.
                Map map = (Map) DateFormatHolder.formatCache.get();
                DateFormat format = (SimpleDateFormat) map.get("yyyy-MM-dd");
                if (format == null) {
                    format = new SimpleDateFormat("yyyy-MM-dd");
                    map.put("yyyy-MM-dd", format);
                }
                String today = format.format(new Date(System.currentTimeMillis()));
                // The zip sits in the first selected log's directory and is named after today's
                // date, so a second run on the same day replaces it.
                String logZipPath = filesToUpload.get(0).getParent()+ File.separator+"YS-Log-" + today + ".zip";
                // A blank path yields no file
                File zipFile = null;
                for (int i = 0; i < logZipPath.length(); i++) {
                    if (!Character.isWhitespace(logZipPath.charAt(i))) {
                        zipFile = new File(logZipPath);
                        break;
                    }
                }
                boolean createFile = false;
                // An existing zip is deleted first. The file is created only when that delete
                // succeeds and the parent directory exists or can be made.
                if (zipFile != null && (!zipFile.exists() || zipFile.delete())) {
                    File parentDirectory = zipFile.getParentFile();
                    if (parentDirectory != null && (parentDirectory.exists() ? parentDirectory.isDirectory() : parentDirectory.mkdirs())) {
                        try {
                            createFile = zipFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (!createFile) {
                    Logger2.error(activity.TAG, "创建压缩文件失败 " + logZipPath);
                    return null;
                }
                try {
                    // Both a false result and an IOException remove the partial zip and return
                    // null.
                    if (!AppUtils.zipFiles(acceptedFiles, new File(logZipPath))) {
                        Logger2.error(activity.TAG, "日志压缩失败 " + logZipPath);
                        FileUtils.delete(logZipPath);
                        return null;
                    }
                } catch (IOException e) {
                    Logger2.error(activity.TAG, "日志压缩异常 " + logZipPath+e);
                    FileUtils.delete(logZipPath);
                    return null;
                }
                return logZipPath;
            default:
                FileUtils.delete((String) payload);
                return null;
        }
    }

    @Override
    public final void run() {
        // Only the call that moves 0 to 1 does any work; later or concurrent calls return at once.
        if (!state.compareAndSet(0, 1))
            return;
        worker = Thread.currentThread();
        try {
            Object result = prepareLogArchive();
            // The result is forwarded only while the state is still 1.
            if (state.compareAndSet(1, 3)) {
                synchronized (ExecutorHolder.class) {
                    if (ExecutorHolder.executor == null) {
                        ExecutorHolder.executor = new TaskExecutor(2);
                    }
                }
                // TaskRunnable code 17 carries the result and code 18 the error. The executor is
                // created under the class lock, so concurrent tasks make only one.
                ExecutorHolder.executor.execute(new TaskRunnable(17, this, result, false));
            }
        } catch (Throwable ex) {
            if (ex instanceof InterruptedException) {
                state.compareAndSet(4, 5);
            } else if (state.compareAndSet(1, 2)) {
                synchronized (ExecutorHolder.class) {
                    if (ExecutorHolder.executor == null) {
                        ExecutorHolder.executor = new TaskExecutor(2);
                    }
                }
                ExecutorHolder.executor.execute(new TaskRunnable(18, this, ex, false));
            }
        }
    }
}
