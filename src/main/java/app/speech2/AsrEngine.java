package app.speech2;

import android.net.Uri;

/** A file transcription engine: upload a picked file or start on a local file, then report. */
public interface AsrEngine {
    void upload(Uri audioUri, String language);

    void start(String audioPath, String language);

    void shutdown();

    void setListener(RecognitionCallback listener);

    void setResultCallback(RaasrResultListener callback);
}
