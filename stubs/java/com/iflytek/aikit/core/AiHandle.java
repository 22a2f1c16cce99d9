// Stand-in for the iFlytek AIKit SDK (not served): a running ability session and its start code.
package com.iflytek.aikit.core;

public class AiHandle {
    private final int id;
    private final int code;
    private final String ability;

    public AiHandle(int id, int code, String ability) {
        this.id = id;
        this.code = code;
        this.ability = ability;
    }

    public int getId() { return id; }

    public int getCode() { return code; }

    public String getAbility() { return ability; }

    public boolean isSuccess() { return code == 0; }
}
