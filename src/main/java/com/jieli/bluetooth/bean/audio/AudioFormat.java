/*
 * Holds one immutable set of audio stream parameters, such as rates, sizes, resend count and
 * latencies, and lets it cross process boundaries as a Parcelable. Every field is final and is set
 * once, either by the full constructor or by the Parcel constructor, and the getters only read the
 * values back. writeToParcel and the Parcel constructor must visit the fields in the same order
 * and with the same primitive types, because a Parcel carries no field names.
 */
package com.jieli.bluetooth.bean.audio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 音频格式
 */
public class AudioFormat implements Parcelable {
    /**
     * All nine fields are final, so an instance never changes after construction; a different
     * format needs a new object.
     */
    private final int id;
    private final String name;
    /**
     * sampleRate is the only long field, so it is written with writeLong and read with readLong to
     * keep the Parcel layout aligned.
     */
    private final long sampleRate;
    private final int SDUInterval;
    private final int packetLength;
    /**
     * codeRate is the only floating-point field and travels through the Parcel as a double.
     */
    private final double codeRate;
    private final int reSend;
    private final int maxTransportLatency;
    private final int presentationLatency;

    /**
     * Arguments are stored exactly as given, with no range or null checks; a null name still
     * parcels, since Parcel.writeString accepts null.
     */
    public AudioFormat(int id, String name, long sampleRate, int SDUInterval, int packetLength, double codeRate, int reSend, int maxTransportLatency, int presentationLatency) {
        this.id = id;
        this.name = name;
        this.sampleRate = sampleRate;
        this.SDUInterval = SDUInterval;
        this.packetLength = packetLength;
        this.codeRate = codeRate;
        this.reSend = reSend;
        this.maxTransportLatency = maxTransportLatency;
        this.presentationLatency = presentationLatency;
    }

    /**
     * 获取编码率
     *
     * @return double
     */
    public double getCodeRate() {
        return codeRate;
    }

    /**
     * 获取序号
     *
     * @return int
     */
    public int getId() {
        return id;
    }

    /**
     * 获取最大传输延时
     *
     * @return int
     */
    public int getMaxTransportLatency() {
        return maxTransportLatency;
    }

    /**
     * 获取名称
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * 获取传输包长度
     *
     * @return int
     */
    public int getPacketLength() {
        return packetLength;
    }

    /**
     * 获取呈现延时
     *
     * @return int
     */
    public int getPresentationLatency() {
        return presentationLatency;
    }

    /**
     * 获取重传次数
     *
     * @return int
     */
    public int getReSend() {
        return reSend;
    }

    /**
     * 获取SDU间隔时间
     *
     * @return int
     */
    public int getSDUInterval() {
        return SDUInterval;
    }

    /**
     * 获取采样率
     *
     * @return long
     */
    public long getSampleRate() {
        return sampleRate;
    }

    @Override
    public String toString() {
        return "AudioFormat{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", sampleRate=" + sampleRate +
                ", SDUInterval=" + SDUInterval +
                ", packetLength=" + packetLength +
                ", codeRate=" + codeRate +
                ", reSend=" + reSend +
                ", maxTransportLatency=" + maxTransportLatency +
                ", presentationLatency=" + presentationLatency +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire layout: id, name, sampleRate, SDUInterval,
        // packetLength, codeRate, reSend, maxTransportLatency, presentationLatency. Reordering or
        // retyping a line without the same change in the Parcel constructor shifts every later
        // field.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.sampleRate);
        dest.writeInt(this.SDUInterval);
        dest.writeInt(this.packetLength);
        dest.writeDouble(this.codeRate);
        dest.writeInt(this.reSend);
        dest.writeInt(this.maxTransportLatency);
        dest.writeInt(this.presentationLatency);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a mismatched order
     * would silently put, for example, the packet length into SDUInterval.
     */
    public AudioFormat(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.sampleRate = in.readLong();
        this.SDUInterval = in.readInt();
        this.packetLength = in.readInt();
        this.codeRate = in.readDouble();
        this.reSend = in.readInt();
        this.maxTransportLatency = in.readInt();
        this.presentationLatency = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; it delegates to the Parcel
     * constructor, and newArray only allocates a null-filled array for typed array reads.
     */
    public static final Creator<AudioFormat> CREATOR = new Creator<AudioFormat>() {
        @Override
        public AudioFormat createFromParcel(Parcel source) {
            return new AudioFormat(source);
        }

        @Override
        public AudioFormat[] newArray(int size) {
            return new AudioFormat[size];
        }
    };
}
