package com.selviro.ai.ui;

import static org.robolectric.Shadows.shadowOf;

import android.media.AudioTrack;
import android.os.Looper;
import android.view.View;

import com.iflytek.sparkchain.core.SpeechPcm;
import com.talvelia.audio.App;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

import backend.Backend;
import phone.Microphone;

/** The AI tests' rule: the app started past its privacy terms, the phone's microphone, and what the app's speaker played (read back as text). */
public final class Ai extends ExternalResource {
    Microphone mic;
    private Backend backend;
    private final Map<AudioTrack, SpeechPcm.Decoder> tracks = Collections.synchronizedMap(new LinkedHashMap<>());
    private final ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) ->
            tracks.computeIfAbsent(track, t -> new SpeechPcm.Decoder()).feed(data, data.length);

    @Override
    protected void before() {
        // What the app does once the privacy terms are agreed (the AI module's settings and stores).
        ((App) RuntimeEnvironment.getApplication()).initServices();
        mic = Microphone.install();
        // Services the app binds run for real (the voice call's recording service).
        System.setProperty("robolectric.bindRealServices", "true");
        ShadowAudioTrack.addAudioDataListener(speaker);
    }

    @Override
    protected void after() {
        ShadowAudioTrack.removeAudioDataListener(speaker);
        // Recorders this test left running (a call's service, a dialog's) stop hearing.
        mic.close();
        System.clearProperty("robolectric.bindRealServices");
        if (backend != null) {
            backend.stop();
            System.clearProperty("talvelia.backend.url");
        }
    }

    /** Starts a backend stand-in keeping its data in dataFile, which the app's setting points at until the test ends. */
    Backend backend(File dataFile) {
        backend = Backend.start(0, dataFile);
        System.setProperty("talvelia.backend.url", backend.url());
        return backend;
    }

    /** What the speaker played so far, one utterance (audio track) after another, each ending with |. */
    String played() {
        StringBuilder text = new StringBuilder();
        synchronized (tracks) {
            for (SpeechPcm.Decoder decoder : tracks.values()) {
                text.append(decoder.text()).append('|');
            }
        }
        return text.toString();
    }

    /** Taps the view as a user can: once it is shown and enabled, pressing it as a finger does. */
    static void tap(View view) {
        await(() -> view.isShown() && view.isEnabled());
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run, in short real sleeps, until done holds (at most 20 s). */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
