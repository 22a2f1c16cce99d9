// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeProgress: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public final class UpgradeProgress {
    public final double percentage;
    public UpgradeProgress(double percentage) { this.percentage = percentage; }
}
