// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers.UpgradePublisher: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.publishers;

import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.UpgradeSubscriber;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.ChunkSizeType;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeFail;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeProgress;
import com.qualcomm.qti.libraries.upgrade.messages.UpgradeAlert;

/** Hands each Upgrade publication to one subscriber. */
public final class UpgradePublisher {
    private UpgradePublisher() { }
    public static void publishProgress(UpgradeProgress progress, UpgradeSubscriber subscriber) { subscriber.onProgress(progress); }
    public static void publishFailure(UpgradeFail fail, UpgradeSubscriber subscriber) { subscriber.onFailure(fail); }
    public static void publishAlert(UpgradeAlert alert, boolean raised, UpgradeSubscriber subscriber) { subscriber.onAlert(alert, raised); }
    public static void publishChunkSize(ChunkSizeType type, int size, UpgradeSubscriber subscriber) { subscriber.onChunkSize(type, size); }
}
