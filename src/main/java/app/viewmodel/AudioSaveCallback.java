/*
 * Validates a recorded PCM path, chooses a record title (the trimmed fileName, or the formatted
 * current time when blank) and a timestamped MP3 path under the app files directory, then runs
 * ConvertAndSaveRecordTask on a new thread.
 */
package app.viewmodel;

import app.ui.handlers2.CardRecordListener;
import app.util.AppUtils;
import config.Constants;
import app.core.AppContext;

import java.io.File;

/**
 * 录音文件保存回调
 */
public final class AudioSaveCallback {
    public final RecordingViewModel recorder;
    public final CardRecordListener callback;
    public final String fileName;
    public final long duration;

    public AudioSaveCallback(RecordingViewModel recorder, CardRecordListener callback, String fileName, long duration) {
        this.recorder = recorder;
        this.callback = callback;
        this.fileName = fileName;
        this.duration = duration;
    }

    public final void saveAndConvert(Object pcmPathObj) {
        // A non-String argument throws ClassCastException here.
        String pcmFilePath = (String) pcmPathObj;
        // The recorder is handed to the task, which reads its transcript when building the saved
        // record.
        RecordingViewModel outer = recorder;
        
        // 1. 检查文件路径是否为空
        if (pcmFilePath == null || pcmFilePath.isEmpty()) {
            // -1 signals failure, the same value the task reports when conversion fails.
            callback.onRecordSaved(-1L);
            return;
        }
        
        // 2. 确定文件名（如果未提供，使用当前时间）
        String name = (fileName == null || fileName.trim().isEmpty()) ? 
            AppUtils.formatDateTime(System.currentTimeMillis()) : fileName.trim();
        
        // 3. 构建MP3文件路径
        String mp3Path = AppContext.context.getFilesDir() + Constants.recordDir + 
            AppUtils.formatDateTime(System.currentTimeMillis()) + ".mp3";
                    
        // 4. 确保目标目录存在
        File mp3File = new File(mp3Path);
        // The MP3 name comes from the clock, not from name, and the folder is created first so the
        // conversion can write into it.
        if (!mp3File.getParentFile().exists()) {
            mp3File.getParentFile().mkdirs();
        }
        
        // 5. 在新线程中执行转换和保存操作
        new Thread(new ConvertAndSaveRecordTask(outer, pcmFilePath, mp3Path, name, duration, callback)).start();
    }
}
