package com.selviro.ai.data.response;

import com.google.gson.annotations.SerializedName;

/** The backend's answer to a text summary call: errorCode 0 = success; data is the task id, or a task's result as JSON text (SummaryTaskData). */
public class IflySummaryResponse {
    @SerializedName("errorCode")
    private int code;
    private String message;
    private String data;

    public Object getData() { return data; }

    public int getCode() { return code; }

    @Override
    public String toString() {
        return "IflySummaryResponse{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
