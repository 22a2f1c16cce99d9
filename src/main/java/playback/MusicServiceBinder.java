/*
 * Binder for a MusicService that builds the player on request. The cache size defaults to
 * 536870912, that is 512 × 1024 × 1024, with caching on. initPlayer builds the MediaCache from
 * these settings once, then creates a new PlayerImpl over it on every call, replacing the previous
 * player.
 */
package playback;

import android.media.AudioManager;
import android.os.Binder;

import cache.MediaCache;

import com.lzx.starrysky.service.MusicService;

import java.util.ArrayList;
import java.util.HashMap;

import app.audiofocus.Player;
import app.audiofocus.PlayerImpl;

public final class MusicServiceBinder extends Binder {
    public final MusicService service;
    public MediaCache cache;
    public String cacheDir;
    public long cacheSize;
    public boolean cacheEnabled;

    public Player player;

    public MusicServiceBinder(MusicService service) {
        super();
        this.service = service;
        this.cacheDir = "";
        this.cacheSize = 536870912L;
        this.cacheEnabled = true;
    }

    public final void initPlayer() {
        // The cache is kept after the first call, so later changes to cacheDir or cacheSize do not
        // reach it, while cacheEnabled is read on each call.
        MediaCache cache = this.cache;
        if (cache == null) {
            this.cache = new MediaCache(service, this.cacheDir, this.cacheSize);
        }

        Player player = new PlayerImpl(service, this.cache, this.cacheEnabled);
        this.player = player;
        new ArrayList();
        new HashMap();
        // With no service, audioManager stays null and both volume reads are skipped. Stream type
        // 3 is AudioManager.STREAM_MUSIC.
        AudioManager audioManager = (AudioManager) (service != null ? service.getSystemService("audio") : null);
        if (audioManager != null) {
            audioManager.getStreamMaxVolume(3);
        }

        if (audioManager != null) {
            audioManager.getStreamVolume(3);
        }
    }

}
