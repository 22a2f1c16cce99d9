// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.response.ADVInfoResponse: only the members the app calls.
package com.jieli.bluetooth.bean.response;

import com.jieli.bluetooth.bean.base.CommonResponse;

import java.util.ArrayList;
import java.util.List;

/** The earphone's ADV settings: battery levels and key settings. */
public class ADVInfoResponse extends CommonResponse {
    private int leftDeviceQuantity;
    private int rightDeviceQuantity;
    private int chargingBinQuantity;
    private List<KeySettings> keySettingsList = new ArrayList<>();

    public int getLeftDeviceQuantity() { return leftDeviceQuantity; }
    public void setLeftDeviceQuantity(int value) { this.leftDeviceQuantity = value; }
    public int getRightDeviceQuantity() { return rightDeviceQuantity; }
    public void setRightDeviceQuantity(int value) { this.rightDeviceQuantity = value; }
    public int getChargingBinQuantity() { return chargingBinQuantity; }
    public void setChargingBinQuantity(int value) { this.chargingBinQuantity = value; }
    public List<KeySettings> getKeySettingsList() { return keySettingsList; }
    public void setKeySettingsList(List<KeySettings> list) { this.keySettingsList = list; }

    public static class KeySettings {
        private int keyNum;
        private int action;
        private int function;

        public int getKeyNum() { return keyNum; }
        public void setKeyNum(int keyNum) { this.keyNum = keyNum; }
        public int getAction() { return action; }
        public void setAction(int action) { this.action = action; }
        public int getFunction() { return function; }
        public void setFunction(int function) { this.function = function; }

        @Override
        public String toString() {
            return "KeySettings{keyNum=" + keyNum + ", action=" + action + ", function=" + function + '}';
        }
    }
}
