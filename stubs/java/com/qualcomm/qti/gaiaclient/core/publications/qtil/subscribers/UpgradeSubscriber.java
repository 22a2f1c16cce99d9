// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.UpgradeSubscriber: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.upgrade.data.ChunkSizeType;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeFail;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeProgress;
import com.qualcomm.qti.libraries.upgrade.messages.UpgradeAlert;

/** Receives the Upgrade publications; every callback is optional. */
public interface UpgradeSubscriber {
    default void onProgress(UpgradeProgress progress) { }
    default void onFailure(UpgradeFail fail) { }
    default void onAlert(UpgradeAlert alert, boolean raised) { }
    default void onChunkSize(ChunkSizeType type, int size) { }
}
