package com.jieli.jl_bt_ota.impl;

import androidx.appcompat.widget.v3_2;

import com.talvelia.audio.database.AppDatabase;
import com.talvelia.audio.database.entity.EqInfoEntity;

import app.device2.EqCallback;
import app.device2.EqModel;

/**
 * R8-merged app task (not the OTA SDK): on the EQ model's worker thread, looks up the custom EQ
 * slot (index) saved for a device (mac) in the eq_info table and hands it to the callback, or
 * reports an error when there is no database or no such row. The owner is the QC EqModel or the
 * RCSP EQ model (v3_2 kind 6), whose database is in field d.
 */
public final class f_2 implements Runnable {
    public final Object owner;
    public final EqCallback callback;
    public final String mac;
    public final int index;

    public f_2(EqModel model, EqCallback callback, String mac, int index) {
        this.owner = model;
        this.callback = callback;
        this.mac = mac;
        this.index = index;
    }

    public f_2(v3_2 model, String mac, int index, EqCallback callback) {
        this.owner = model;
        this.callback = callback;
        this.mac = mac;
        this.index = index;
    }

    @Override
    public void run() {
        Object database = owner instanceof EqModel ? ((EqModel) owner).database : ((v3_2) owner).d;
        EqInfoEntity entity = database == null ? null : ((AppDatabase) database).getEqInfoDao().findEqInfo(index, mac);
        if (entity == null) {
            callback.onEqError();
        } else {
            callback.onEqLoaded(entity);
        }
    }
}
