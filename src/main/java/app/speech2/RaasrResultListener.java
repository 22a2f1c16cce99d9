/*
 * Callback contract delivering one RAASRData result through onResult2.
 */
package app.speech2;

import com.selviro.ai.data.RAASRData;

/**
 * 回调接口类，用于监听Raasr识别完成后的结果回调
 */
public interface RaasrResultListener {
    public void onResult2(RAASRData result);
}
