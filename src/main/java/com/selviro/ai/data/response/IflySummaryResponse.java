package com.selviro.ai.data.response;

public class IflySummaryResponse {
    public Object getData() { return null; }
    public int getCode() { return 0; }
}
