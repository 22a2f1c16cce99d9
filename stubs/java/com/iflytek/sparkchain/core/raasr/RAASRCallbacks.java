// Stand-in for the iFlytek SparkChain SDK (not served): the file-transcription (RAASR) callbacks the app implements.
package com.iflytek.sparkchain.core.raasr;

public interface RAASRCallbacks {
    void onResult(RAASR.RaAsrResult result, Object usrTag);

    void onError(RAASR.RaAsrError error, Object usrTag);

    void onProcess(double uploadProgress, double uploadSpeed, double downloadProgress, double downloadSpeed, Object usrTag);
}
