package services;

import android.os.Binder;

import com.selviro.ai.service.AudioRecordService;

/** The local binder of AudioRecordService: bound clients reach the service through d. */
public final class AudioRecordBinder extends Binder {
    public final AudioRecordService d;

    public AudioRecordBinder(AudioRecordService service) {
        this.d = service;
    }
}
