// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.upgrade.data.UpdateOptions: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

import android.net.Uri;

public final class UpdateOptions {
    /** The upgrade file. */
    public final Uri fileLocation;
    public UpdateOptions(Uri fileLocation) { this.fileLocation = fileLocation; }
}
