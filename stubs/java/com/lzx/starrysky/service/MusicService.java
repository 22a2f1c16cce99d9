// Stand-in for the StarrySky music player's com.lzx.starrysky.service.MusicService: only what the app uses.
package com.lzx.starrysky.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The music player's foreground service; the app binds to it and shows its notification. */
public class MusicService extends Service {
    /** Id of the playback notification. */
    public static int g = 10000;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
