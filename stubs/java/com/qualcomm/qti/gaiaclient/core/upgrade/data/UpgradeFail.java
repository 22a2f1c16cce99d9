// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeFail: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public final class UpgradeFail {
    public final String reason;
    public UpgradeFail(String reason) { this.reason = reason; }
}
