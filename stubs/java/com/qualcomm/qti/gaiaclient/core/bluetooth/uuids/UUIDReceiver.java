// Stand-in for the Qualcomm GAIA SDK's UUID broadcast receiver: receives the answer to an SDP query.
package com.qualcomm.qti.gaiaclient.core.bluetooth.uuids;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UUIDReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
