/*
 * Sets up and drives a keyword wake-word engine through AiHelper. initialize must run first: it
 * configures the AudioRecorder, registers WakeWordListener for results and writes the configured
 * keywords to a text file. startListening then loads that file, starts an engine session and
 * begins recording. stopListening clears the recording flag and ends the session. Wake results
 * flow from WakeWordListener to wakeUpCallback.
 */
package app.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.aikit.core.AiHandle;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.AiRequest;
import com.iflytek.aikit.core.LogLvl;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2;
import com.selviro.ai.FeatureAi;

import app.callback.CallbackAdapter;
import app.common.AudioRecorder;
import util.Logger2;
import app.dispatch4.StopCallback;
import app.dispatch4.TaskDispatcher;
import app.format.FileNames;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SdkInitManager {
    public static volatile boolean ready;
    public AiHandle aiHandle;
    public final AudioRecorder audioRecorder = new AudioRecorder();
    public Context context;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String keywordFilePath;
    public String keywordBinPath;
    /**
     * Set at the end of initialize whether or not the file write succeeded, so a failed write is
     * not retried and later initialize calls return at once.
     */
    public boolean keywordsWritten = false;
    public final WakeWordListener listener = new WakeWordListener(this);
    public final CallbackAdapter loadCallback = new CallbackAdapter(7, this);
    /**
     * The same id is used for loadData, preProcess and specifyDataSet. It grows by one only after
     * a successful start: for example, the first start uses 0 and the next uses 1.
     */
    public int sessionId = 0;
    public WakeUpCallback wakeUpCallback;

    public final void initialize(Context context) {
        if (this.keywordsWritten) {
            return;
        }
        // Keeps the application context, so an Activity passed in is not retained after this call.
        this.context = context.getApplicationContext();
        AudioRecorder audioRecorder = this.audioRecorder;
        audioRecorder.channels = 1;
        audioRecorder.bitDepth = 16;
        audioRecorder.chunkMs = 1000;
        String filesDirPrefix = this.context.getFilesDir() + File.separator;
        String ivwDir = filesDirPrefix + "iflytek" + File.separator + "ivw";
        this.keywordFilePath = FileNames.resolve(ivwDir, "/keyword.txt");
        this.keywordBinPath = FileNames.resolve(ivwDir, "/keyword.bin");
        AiHelper.getInst().registerListener("e867a88f2", this.listener);
        AiHelper.getInst().setLogInfo(LogLvl.DEBUG, 1, ivwDir);
        this.audioRecorder.callback = this.loadCallback;
        String keywords = ConfigHolder.instance.wakeWordAlternate;
        boolean written = true;
        if (keywords == null || keywords.isEmpty()) {
            keywords = "\u5c0f\u661f\u5c0f\u661f";
        }
        try {
            // Both files are deleted first so nothing from an earlier keyword list stays at these
            // paths.
            File file = new File(this.keywordFilePath);
            if (file.exists()) {
                file.delete();
            }
            File binFile = new File(this.keywordBinPath);
            if (binFile.exists()) {
                binFile.delete();
            }
            // full-width commas are accepted as separators too
            String normalized = keywords.replace("\uff0c", ",");
            // split drops trailing empty pieces but keeps inner ones. "a,b," gives two keywords,
            // while "a,,b" gives three, the middle one empty and written as a bare semicolon line.
            String[] keywordList = normalized.split(",");
            if (!file.exists()) {
                file.createNewFile();
            }
            // Each keyword is written in UTF-8 on its own line ending in a semicolon; for example,
            // ["a","b"] becomes "a;" and "b;". try-with-resources closes the stream even when a
            // write fails.
            try (BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"))) {
                for (String keyword : keywordList) {
                    bufferedWriter.write(keyword);
                    bufferedWriter.write(";");
                    bufferedWriter.newLine();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            written = false;
        }
        Logger2.info("SDKInitManager", "keyword2File " + written);
        this.keywordsWritten = true;
    }

    public final void runWhenReady(StopCallback stopCallback) {
        // When ready is already set, the callback runs synchronously on the caller's thread.
        // Otherwise a TaskDispatcher of kind 13 is queued on the single-thread executor, so
        // deferred calls run one at a time in order.
        if (ready) {
            stopCallback.invoke();
        } else {
            this.executor.execute(new TaskDispatcher(this, 13, stopCallback));
        }
    }

    public final void startListening() {
        // Returns silently unless the feature is enabled, initialize has run, no recording is in
        // progress and AIKit reports it is initialised.
        if (!ConfigHolder.instance.enabled || !this.keywordsWritten || this.audioRecorder.recording || !FeatureAi.getInstance().isAIKitInit()) {
            return;
        }
        AiRequest.Builder builder = AiRequest.builder();
        builder.customText("key_word", this.keywordFilePath, this.sessionId);
        // preProcess on the bin path is attempted only when loadData returns 0. In either case the
        // code goes on to specifyDataSet and start.
        int loadData = AiHelper.getInst().loadData("e867a88f2", builder.build());
        if (loadData != 0) {
            a_2.q(loadData, "loadData \u5931\u8d25\uff1a", "SDKInitManager");
        } else {
            Logger2.info("SDKInitManager", "loadData \u6210\u529f: " + loadData);
            AiRequest.Builder preProcessBuilder = AiRequest.builder();
            preProcessBuilder.customText("key_word", this.keywordBinPath, this.sessionId);
            int preProcess = AiHelper.getInst().preProcess("e867a88f2", preProcessBuilder.build());
            if (preProcess != 0) {
                a_2.q(preProcess, "preProcess \u5931\u8d25\uff1a", "SDKInitManager");
            } else {
                a_2.q(preProcess, "preProcess \u6210\u529f: ", "SDKInitManager");
            }
        }
        int specifyDataSet = AiHelper.getInst().specifyDataSet("e867a88f2", "key_word", new int[]{this.sessionId});
        AiRequest.Builder startBuilder = AiRequest.builder();
        startBuilder.param("wdec_param_nCmThreshold", "0 0:800");
        startBuilder.param("gramLoad", true);
        AiHandle handle = AiHelper.getInst().start("e867a88f2", startBuilder.build(), null);
        this.aiHandle = handle;
        // A zero code means the session started, so the id advances and recording begins.
        // Otherwise the handle is dropped and the recorder is not started.
        if (handle.getCode() == 0) {
            a_2.q(specifyDataSet, "start success code: ", "SDKInitManager");
            this.sessionId++;
            this.audioRecorder.start();
            Logger2.info("audioRecord", "\u5f00\u59cb\u5f55\u97f3");
            return;
        }
        Logger2.info("SDKInitManager", "start\u5931\u8d25\uff1a" + this.aiHandle.getCode());
        this.aiHandle = null;
    }

    public final void stopListening() {
        // The recording flag is cleared before the initialisation check, so it is cleared even
        // when initialize never ran.
        this.audioRecorder.recording = false;
        if (!this.keywordsWritten) {
            return;
        }
        int end = AiHelper.getInst().end(this.aiHandle);
        this.aiHandle = null;
        Logger2.debug("audioRecordTest", "\u505c\u6b62\u5f55\u97f3");
        Logger2.error("SDKInitManager", "end ret\uff1a" + end);
    }
}
