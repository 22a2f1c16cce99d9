// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.auracast.transmitter.TransmitterSettings: only the members the app calls.
package com.jieli.bluetooth.bean.auracast.transmitter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TransmitterSettings {
    /** The setting type a SetResult refers to. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SettingType {
    }
}
