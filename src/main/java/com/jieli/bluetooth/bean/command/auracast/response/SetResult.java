/*
 * Holds one setting outcome as a type and a result code. It converts to and from a two-byte record
 * for the broadcast-settings reply and can be passed between Android components as a Parcelable.
 * The no-argument constructor starts with type 0 and result -1.
 */
package com.jieli.bluetooth.bean.command.auracast.response;

import outline.StringBuilderOutline;

import android.os.Parcel;
import android.os.Parcelable;

import com.jieli.bluetooth.bean.auracast.transmitter.TransmitterSettings;
import com.jieli.bluetooth.interfaces.IDataOp;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;

/**
 * @ClassName: SetResult
 * @Description: 设置结果
 */
public class SetResult implements IDataOp, Parcelable {

    @TransmitterSettings.SettingType
    private int type;
    private int result;

    public static final Creator<SetResult> CREATOR = new Creator<SetResult>() {
        @Override
        public SetResult createFromParcel(Parcel in) {
            return new SetResult(in);
        }

        @Override
        public SetResult[] newArray(int size) {
            return new SetResult[size];
        }
    };

    public SetResult() {
        this(0, -1);
    }


    /**
     * 获取result
     *
     * @return result
     */
    public int getResult() {
        return result;
    }

    /**
     * 获取类型
     *
     * @return type
     */
    @TransmitterSettings.SettingType
    public int getType() {
        return type;
    }

    @Override
    public int parseData(byte[] data) {
        // Reads the type from the first byte and the result from the second, and returns 2 as the
        // bytes consumed. Fewer than two bytes returns 0, which the list parser treats as the end
        // of the records.
        if (data == null || data.length < 2) return 0;
        this.type = CHexConver.byteToInt(data[0]);
        this.result = CHexConver.byteToInt(data[1]);
        return 2;
    }

    @Override
    public byte[] toData() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // ByteArrayOutputStream.write(int) keeps only the low eight bits, so a result of -1 is
        // sent as 0xFF.
        baos.write(type);
        baos.write(result);
        return baos.toByteArray();
    }

    @Override
    public String toString() {
        return StringBuilderOutline.appendAndClose(new StringBuilder("SetResult{type=").append(type)
                .append(", result="), result, '}');
    }

    public SetResult(@TransmitterSettings.SettingType int type, int result) {
        this.type = type;
        this.result = result;
    }

    public SetResult(Parcel in) {
        // Fields are read in the same order writeToParcel writes them, and changing either order
        // alone swaps the two values.
        type = in.readInt();
        result = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(result);
    }
}
