// Stand-in for the SDK class com.iflytek.aikit.core.AiStatus: only the members the app calls.
package com.iflytek.aikit.core;

public enum AiStatus {
    BEGIN, CONTINUE, END;
}
