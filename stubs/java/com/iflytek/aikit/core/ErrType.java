// Stand-in for the iFlytek AIKit SDK (not served): the kind of state a CoreListener is told about.
package com.iflytek.aikit.core;

public enum ErrType {
    AUTH, HTTP, UNKNOWN
}
