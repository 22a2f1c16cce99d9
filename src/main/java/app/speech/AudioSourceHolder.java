package app.speech;

public abstract class AudioSourceHolder {
    public static final AudioSourceManager manager = new AudioSourceManager();
}
