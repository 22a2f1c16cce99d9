/*
 * Reports the path of the cached recording to an AudioSaveCallback, or null when the app context
 * is missing or the file does not exist. Each run calls the callback exactly once.
 */
package app.speech2;

import android.content.Context;

import java.io.File;

import app.core.AppContext;
import app.format.FileNames;
import app.viewmodel.AudioSaveCallback;

public final class CachedRecordingLookup implements Runnable {

    public final int mode;
    public final AudioSaveCallback callback;

    public CachedRecordingLookup(PlaybackController playbackController, AudioSaveCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = AppContext.context;
        AudioSaveCallback callback = this.callback;
        if (context == null) {
            callback.saveAndConvert(null);
            return;
        }

        // The path is the cache directory, a separator and temp_card_record_audio.pcm; only the
        // file's existence is checked, not its size or content.
        String string = FileNames.concat(new StringBuilder().append(context.getCacheDir()), File.separator, "temp_card_record_audio.pcm");

        if (new File(string).exists()) {
            callback.saveAndConvert(string);
        } else {
            callback.saveAndConvert(null);
        }
    }
}
