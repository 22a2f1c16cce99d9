// Stand-in for the iFlytek AIKit SDK (not served): the on-device ability engine (here: the wake word).
// The SDK's authorisation server cannot be reached, so initEntry reports a failed AUTH to the
// CoreListener (the app then keeps the wake word off), and an ability session never starts
// unauthorised. The data calls keep their state: custom text must name an existing file and a data
// set must be loaded before it is chosen.
package com.iflytek.aikit.core;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AiHelper {
    public static final int ERROR_AUTH = 18700;
    public static final int ERROR_PARAM = 18701;
    public static final int ERROR_NO_DATA = 18702;
    public static final int ERROR_HANDLE = 18703;
    private static final AiHelper INSTANCE = new AiHelper();
    private final Map<String, String> config = new HashMap<>();
    private final Map<String, AiListener> listeners = new HashMap<>();
    private final Set<String> loaded = new HashSet<>();
    private CoreListener coreListener;
    public LogLvl logLevel;
    public String logPath;

    public static AiHelper getInst() {
        return INSTANCE;
    }

    public void setConfig(String key, String value) {
        config.put(key, value);
    }

    public void registerListener(CoreListener listener) {
        this.coreListener = listener;
    }

    public void registerListener(String ability, AiListener listener) {
        listeners.put(ability, listener);
    }

    public void setLogInfo(LogLvl level, int mode, String path) {
        this.logLevel = level;
        this.logPath = path;
    }

    public void initEntry(Context context, BaseLibrary.Params params) {
        CoreListener listener = coreListener;
        if (listener != null) {
            listener.onAuthStateChange(ErrType.AUTH, ERROR_AUTH);
        }
    }

    public synchronized int loadData(String ability, AiRequest request) {
        if (request == null || request.texts.isEmpty()) {
            return ERROR_PARAM;
        }
        for (Object[] text : request.texts) {
            if (!new File((String) text[1]).exists()) {
                return ERROR_NO_DATA;
            }
            loaded.add(ability + "/" + text[0] + "/" + text[2]);
        }
        return 0;
    }

    public int preProcess(String ability, AiRequest request) {
        return loadData(ability, request);
    }

    public synchronized int specifyDataSet(String ability, String key, int[] indexes) {
        for (int index : indexes) {
            if (!loaded.contains(ability + "/" + key + "/" + index)) {
                return ERROR_NO_DATA;
            }
        }
        return 0;
    }

    public AiHandle start(String ability, AiRequest request, Object usrContext) {
        return new AiHandle(0, ERROR_AUTH, ability);
    }

    public int write(AiRequest request, AiHandle handle) {
        return handle != null && handle.isSuccess() ? 0 : ERROR_HANDLE;
    }

    public int read(String ability, AiHandle handle) {
        return handle != null && handle.isSuccess() ? 0 : ERROR_HANDLE;
    }

    public int end(AiHandle handle) {
        return handle != null && handle.isSuccess() ? 0 : ERROR_HANDLE;
    }

    public synchronized void unInit() {
        loaded.clear();
    }
}
