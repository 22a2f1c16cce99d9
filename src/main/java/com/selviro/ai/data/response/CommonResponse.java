package com.selviro.ai.data.response;

public class CommonResponse {
    public int getErrorCode() { return 0; }
    public Object getMessage() { return null; }
    public Object getData() { return null; }
}
