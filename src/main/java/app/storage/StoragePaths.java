package app.storage;

/** Folders under the app's files directory. */
public class StoragePaths {
    public static final String RECORD_AUDIO_PATH = config.Constants.recordDir;
}
