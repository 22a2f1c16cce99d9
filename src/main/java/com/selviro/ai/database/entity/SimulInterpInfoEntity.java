package com.selviro.ai.database.entity;

/** One saved simultaneous-interpretation session (table simul_interp_info); data is the sentence list as JSON. */
public class SimulInterpInfoEntity {
    public long id;
    public String title;
    public String srcLanguage;
    public String tranLanguage;
    public long startTime;
    public long endTime;
    public String data;
}
