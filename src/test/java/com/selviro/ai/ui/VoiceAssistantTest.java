package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The voice assistant, opened as the AI home opens it once the licence check passes: a question gets a spoken answer, a command runs, a phrase opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantTest {
    @Rule
    public final Ai ai = new Ai();

    @Test
    public void questionIsAnsweredCommandRunsAndPhraseOpensItsScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        // The earphone plays the phone's audio (the assistant needs a headset).
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class).setup().get();
        home.showVoiceDialog(false);
        ai.mic.say("what is 3 + 4");
        Ai.await(() -> ai.played().contains("3 + 4 = 7.|"));
        AudioManager audio = (AudioManager) home.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        ai.mic.say("volume up");
        Ai.await(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 6);
        // A command closes the assistant; it opens again as the home opens it.
        Ai.await(() -> !home.voiceTipDialog.isAdded());
        home.showVoiceDialog(false);
        ai.mic.say("open the AI chat please");
        Ai.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AIChatActivity.class.getName(), next.getComponent().getClassName());
    }
}
