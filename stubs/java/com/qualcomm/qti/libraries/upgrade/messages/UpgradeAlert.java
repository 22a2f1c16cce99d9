// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.libraries.upgrade.messages.UpgradeAlert: only the members the app calls.
package com.qualcomm.qti.libraries.upgrade.messages;

public enum UpgradeAlert { TRANSFER_COMPLETE, COMMIT, IN_PROGRESS, BATTERY_LOW }
