/*
 * Stores one broadcast entry per device address, plus an update timestamp, by keeping the
 * broadcast as a JSON string built with the shared Gson instance in AuracastRecordHelper.
 * buildRecord serializes a broadcast into a new record. getBroadcast decodes a fresh object on
 * every call, so edits to the returned object do not change the record. equals and hashCode both
 * work on the decoded broadcast rather than on the raw JSON, so records whose JSON decodes to
 * equal broadcasts compare equal.
 */
package com.jieli.bluetooth.bean.auracast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonSyntaxException;
import com.jieli.bluetooth.impl.rcsp.auracast.AuracastRecordHelper;

import java.util.Objects;

/**
 * 广播记录
 */
public class AuracastRecord implements Parcelable {
    private final String mac;
    /**
     * Not final, so the chained setters can fill it after construction; updateTime stays 0 until
     * it is set.
     */
    private String broadcastJson;
    private long updateTime;

    public AuracastRecord(String mac) {
        this.mac = mac;
        this.broadcastJson = "";
    }

    /**
     * Returns null instead of throwing when Gson fails to serialize the broadcast, so callers must
     * check the result.
     */
    public static AuracastRecord buildRecord(String mac, AuracastBroadcast broadcast, long updateTime) {
        try {
            String json = AuracastRecordHelper.gson.toJson(broadcast);
            return new AuracastRecord(mac)
                    .setBroadcastJson(json)
                    .setUpdateTime(updateTime);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AuracastRecord record = (AuracastRecord) o;
        if (!Objects.equals(mac, record.mac)) return false;
        // Both sides are decoded from JSON here; if either fails to decode, the records are
        // unequal even when the mac and the JSON text match.
        AuracastBroadcast broadcast = getBroadcast();
        if (broadcast == null) return false;
        AuracastBroadcast broadcast2 = record.getBroadcast();
        if (broadcast2 == null) return false;
        return broadcast.equals(broadcast2);
    }

    public AuracastBroadcast getBroadcast() {
        try {
            AuracastBroadcast broadcast = AuracastRecordHelper.gson.fromJson(broadcastJson, AuracastBroadcast.class);
            // A stored broadcast is never considered synced
            if (broadcast != null && broadcast.getSyncState() != -1) {
                broadcast.setSyncState(-1);
            }
            return broadcast;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getBroadcastJson() {
        return broadcastJson;
    }

    public String getMac() {
        return mac;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier form over mac and the decoded broadcast, the same two parts
        // equals compares; a record whose JSON fails to decode hashes on mac alone.
        int result = mac.hashCode();
        AuracastBroadcast broadcast = getBroadcast();
        return 31 * result + (broadcast == null ? 0 : broadcast.hashCode());
    }

    /**
     * Returns this so buildRecord can chain calls; the text is stored without validation, so bad
     * JSON only shows up later as null from getBroadcast.
     */
    public AuracastRecord setBroadcastJson(String broadcastJson) {
        this.broadcastJson = broadcastJson;
        return this;
    }

    public AuracastRecord setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    @Override
    public String toString() {
        // Serializes the whole record with Gson, so the broadcast appears as an escaped JSON
        // string inside the output.
        return AuracastRecordHelper.gson.toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor: mac, broadcastJson, updateTime.
        dest.writeString(this.mac);
        dest.writeString(this.broadcastJson);
        dest.writeLong(this.updateTime);
    }

    public AuracastRecord(Parcel in) {
        // requireNonNull makes unparcelling fail with NullPointerException when mac or
        // broadcastJson was written as null.
        this.mac = Objects.requireNonNull(in.readString());
        this.broadcastJson = Objects.requireNonNull(in.readString());
        this.updateTime = in.readLong();
    }

    public static final Parcelable.Creator<AuracastRecord> CREATOR = new Parcelable.Creator<AuracastRecord>() {
        @Override
        public AuracastRecord createFromParcel(Parcel source) {
            return new AuracastRecord(source);
        }

        @Override
        public AuracastRecord[] newArray(int size) {
            return new AuracastRecord[size];
        }
    };
}
