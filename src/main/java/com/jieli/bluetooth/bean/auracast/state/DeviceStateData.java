/*
 * Holds device state reported as type-length-value entries, at present only a login state, and
 * converts it to and from bytes and Parcels. A value of -1 marks the field as absent, and
 * getTypeArray, merge and toData all skip absent values. parseData fills the object from a
 * length-prefixed LTV block, toData emits the LTV entries, and merge folds a newer partial update
 * into an existing instance.
 */
package com.jieli.bluetooth.bean.auracast.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.jieli.bluetooth.bean.base.LtvData;
import com.jieli.bluetooth.interfaces.IDataOp;
import com.jieli.bluetooth.utils.CHexConver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备状态数据
 */
public class DeviceStateData implements IDataOp, Parcelable {
    /**
     * 登录状态
     */
    public static final int TYPE_LOGIN_STATE = 1;
    /**
     * -1 means not reported; any other value is a real state.
     */
    private int loginState;

    public DeviceStateData() {
        this(-1);
    }

    public DeviceStateData(int loginState) {
        this.loginState = loginState;
    }

    /**
     * Returns an independent copy, so later merge or setLoginState calls on either object do not
     * affect the other.
     */
    public DeviceStateData cloneObject() {
        return new DeviceStateData(loginState);
    }

    public int getLoginState() {
        return loginState;
    }

    /**
     * Lists the type codes that carry a value: [1] when loginState is set, and an empty array when
     * it is -1.
     */
    public int[] getTypeArray() {
        List<Integer> list = new ArrayList<>();
        if (loginState != -1) {
            list.add(TYPE_LOGIN_STATE);
        }
        int[] types = new int[list.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = list.get(i);
        }
        return types;
    }

    public void merge(DeviceStateData statusInfo){
        if (statusInfo == null){
            return;
        }
        // Only a set value that differs replaces the current one, so an incoming -1 never clears a
        // known state.
        if (statusInfo.getLoginState() != -1 && statusInfo.getLoginState() != loginState){
            loginState = statusInfo.getLoginState();
        }
    }

    /**
     * Example: data {0x03, b0, b1, b2} reads a length of 3, copies b0 to b2 as the LTV block and
     * returns 4, the number of bytes consumed. A declared length larger than what follows returns
     * 0 and leaves the state unchanged.
     */
    @Override
    public int parseData(byte[] data) {
        if (data == null || data.length < 1) return 0;
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int len = CHexConver.byteToInt(buffer.get());
        if (len > buffer.remaining()) {
            return 0;
        }
        byte[] infoData = new byte[len];
        buffer.get(infoData);
        List<LtvData> ltvList = LtvData.parseLTVData(infoData);
        // A block with no decodable entries still counts as consumed.
        if (ltvList.isEmpty()) return buffer.position();
        for (LtvData ltvData : ltvList) {
            byte[] value = ltvData.getData();
            if (ltvData.getType() == TYPE_LOGIN_STATE) {
                // A login-state entry with no value byte fails the whole parse with 0, though any
                // entry handled before it has already been applied.
                if (value == null || value.length < 1) return 0;
                loginState = CHexConver.byteToInt(value[0]);
            }
        }
        return buffer.position();
    }

    public DeviceStateData setLoginState(int loginState) {
        this.loginState = loginState;
        return this;
    }


    /**
     * Writes only the LTV entries, with no leading length byte, and returns an empty array when
     * loginState is -1.
     */
    @Override
    public byte[] toData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (loginState != -1) {
                out.write(new LtvData(TYPE_LOGIN_STATE, new byte[]{CHexConver.intToByte(loginState)}).toData());
            }
        } catch (IOException e) {
        }
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return "StatusInfo{" +
                "loginState=" + loginState +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only loginState is parcelled, and the Parcel constructor reads it back the same way.
        dest.writeInt(this.loginState);
    }

    public DeviceStateData(Parcel in) {
        this.loginState = in.readInt();
    }

    public static final Parcelable.Creator<DeviceStateData> CREATOR = new Parcelable.Creator<DeviceStateData>() {
        @Override
        public DeviceStateData createFromParcel(Parcel source) {
            return new DeviceStateData(source);
        }

        @Override
        public DeviceStateData[] newArray(int size) {
            return new DeviceStateData[size];
        }
    };
}
