/*
 * Abstract Room database that declares three DAO getters; its concrete subclass supplies their
 * instances.
 */
package com.selviro.ai.database;

import androidx.room.RoomDatabase;

import device.CallTransDao;
import device.DeviceManager;
import device.ItemAiChatImageBinding;

public abstract class FeatureAiDatabase extends RoomDatabase {
    public abstract DeviceManager getSimulInterpDao();

    public abstract ItemAiChatImageBinding getRecordDao();

    public abstract CallTransDao getCallTransDao();
}
