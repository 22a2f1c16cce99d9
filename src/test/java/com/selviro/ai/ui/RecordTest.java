/*
 * Exercises recordings from the list screen through to the summary screen, with a backend started
 * per test whose data file outlives a restart. The first test imports a PCM file after choosing
 * English in the language dialog, names it and checks the title and transcript. It sets a shared
 * config flag only while importing. saveLiveRecording() records microphone speech on the live
 * screen, saves it under a name and returns a controller for the summary screen that follows. The
 * other tests use it: one stops the app and the backend mid-summary and restarts both, the other
 * checks playback and the saved WAV.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talvelia.audio.R;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/** Recordings (behind the licence check, so the list is opened directly): live recording saved under a name, its transcript, summary and mind map. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    @Rule
    public final Ai ai = new Ai();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * Kept so the restart test can stop this backend before starting another on the same data
     * file.
     */
    private Backend backend;
    @Before
    public void startBackend() throws Exception {
        backend = ai.backend(folder.newFile("backend.json"));
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the language row that shows name in the open language dialog, then its OK. */
    static void chooseLanguage(app.voiceassistant.LanguageSelectDialog dialog, String name) {
        // Lets the dialog be shown before its views are looked up; layout then makes the
        // RecyclerView bind its rows.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView rows = dialog.getDialog().findViewById(R.id.rv_content);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        // A row is clicked whenever any of its views shows text containing name, and
        // findViewsWithText matches ignoring case, so more than one row can be clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            rows.getChildAt(i).findViewsWithText(found, name, android.view.View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                rows.getChildAt(i).performClick();
            }
        }
        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void importedFileIsTranscribedAndSaved() throws Exception {
        java.io.File file = folder.newFile("talk.pcm");
        java.io.ByteArrayOutputStream pcm = new java.io.ByteArrayOutputStream();
        pcm.write(com.iflytek.sparkchain.core.SpeechPcm.encode("good morning everyone."));
        // 32,000 zero bytes sit between the two encoded sentences; the transcript expected below
        // joins both, with a space after each.
        pcm.write(new byte[16000 * 2]);
        pcm.write(com.iflytek.sparkchain.core.SpeechPcm.encode("the plan is ready."));
        java.nio.file.Files.write(file.toPath(), pcm.toByteArray());
        // The oversea engine (RaasrUrlTranscriber): it must send the picked file, not a sample.
        app.speech.ConfigHolder.config.domesticServer = true;
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        list.findViewById(R.id.tv_import_audio).performClick();
        chooseLanguage(list.recordHelper, "English");
        Intent picker = shadowOf(list).getNextStartedActivity();
        shadowOf(list).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        // Importing ends by showing the naming dialog, whose text field takes the record's title.
        Ai.await(() -> list.permissionHelper.getDialog() != null && list.permissionHelper.getDialog().isShowing());
        ((EditText) list.permissionHelper.getDialog().findViewById(R.id.tv_msg)).setText("Morning plan");
        list.permissionHelper.getDialog().findViewById(R.id.tv_ok).performClick();
        // peek does not consume the started intent, so getNextStartedActivity below still returns
        // it.
        Ai.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        // ConfigHolder.config is shared static state, so the flag is set back to false once the
        // import has started the summary screen.
        app.speech.ConfigHolder.config.domesticServer = false;
        RecordSummaryActivity summary = Robolectric.buildActivity(RecordSummaryActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Ai.await(() -> summary.adapter.getItemCount() == 2);
        assertEquals("Morning plan", text(summary, R.id.tv_title));
        assertEquals("good morning everyone. the plan is ready. ", summary.viewModel.sourceText);
    }

    /** Records speech on the live recording screen, saves it as name and opens the summary screen that follows. */
    private ActivityController<RecordSummaryActivity> saveLiveRecording(String speech, String name) {
        // The "lang" extra gives the recording screen its language, English here.
        RecordActivity rec = Robolectric.buildActivity(RecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("lang", "en")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Save shows once a recording has started.
        assertFalse(rec.findViewById(R.id.ll_save).isShown());
        Ai.tap(rec.findViewById(R.id.iv_control));
        ai.mic.say(speech);
        // A filled level list shows the microphone audio reached the recorder before save is
        // tapped.
        Ai.await(() -> rec.levelAdapter.getItemCount() > 0);
        Ai.tap(rec.findViewById(R.id.ll_save));
        ((EditText) rec.recordHelper.getDialog().findViewById(R.id.tv_msg)).setText(name);
        Ai.tap(rec.recordHelper.getDialog().findViewById(R.id.tv_ok));
        Ai.await(() -> shadowOf(rec).peekNextStartedActivity() != null);
        // The summary screen is built from the intent the recording screen started, so it opens
        // the record just saved.
        ActivityController<RecordSummaryActivity> summary = Robolectric.buildActivity(RecordSummaryActivity.class, shadowOf(rec).getNextStartedActivity()).setup();
        Ai.await(() -> summary.get().adapter.getItemCount() > 0);
        return summary;
    }

    @Test
    public void liveRecordingIsSavedTranscribedAndSummarisedAcrossARestart() {
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        list.findViewById(R.id.tv_start_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<RecordSummaryActivity> first = saveLiveRecording("the meeting starts at nine. bring the meeting notes.", "Sea talk");
        Ai.tap(first.get().findViewById(R.id.tv_text_summary));
        // The app and the backend end while the summary task runs, then both start again.
        Ai.await(() -> first.get().viewModel.transPolling);
        // Destroying the screen and stopping the backend while the view model polls leaves the
        // summary task unfinished.
        first.pause().stop().destroy();
        backend.stop();
        // The new backend reads the same data file, so the pending summary task is still known
        // after the restart.
        ai.backend(new java.io.File(folder.getRoot(), "backend.json"));
        // The intent of the destroyed screen is reused so the new screen opens the same record.
        RecordSummaryActivity summary = Robolectric.buildActivity(RecordSummaryActivity.class, first.get().getIntent()).setup().get();
        Ai.tap(summary.findViewById(R.id.tv_text_summary));
        Ai.await(() -> text(summary, R.id.tv_summary).contains("Key words"));
        // "(2 sentences)" counts the two spoken sentences, and "meeting", said twice, leads the
        // key words.
        assertEquals("the meeting starts at nine. (2 sentences) Key words: meeting, starts, nine.", text(summary, R.id.tv_summary));
        summary.findViewById(R.id.iv_copy).performClick();
        // Copy must put exactly the shown summary text on the clipboard as its first item.
        assertEquals(text(summary, R.id.tv_summary), ((android.content.ClipboardManager) summary.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText().toString());
        summary.findViewById(R.id.tv_text_mind_map).performClick();
        Ai.await(() -> summary.viewModel.translationFinished);
        assertTrue(((String) summary.viewModel.getSummaryData().getValue()).startsWith("# the meeting starts at nine.\n## Key words\n- meeting\n"));
    }

    @Test
    public void liveRecordingKeepsItsAudioAndItsSummaryPlaysIt() throws Exception {
        // The shadow MediaPlayer only prepares sources it has media info for; this gives every
        // source a 60,000 ms duration.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
        RecordSummaryActivity summary = saveLiveRecording("good evening everyone.", "Evening").get();
        // the saved record's audio reaches the summary's player, which plays it when tapped
        Ai.await(() -> summary.audioPlayer.mediaPlayer != null && shadowOf((android.media.MediaPlayer) summary.audioPlayer.mediaPlayer).getState() == org.robolectric.shadows.ShadowMediaPlayer.State.PREPARED);
        Ai.tap(summary.findViewById(R.id.iv_play_or_pause));
        assertTrue(((android.media.MediaPlayer) summary.audioPlayer.mediaPlayer).isPlaying());
        // and the audio file carries what was said
        byte[] wav = java.nio.file.Files.readAllBytes(new java.io.File(summary.getFilesDir(), "record").listFiles()[0].toPath());
        com.iflytek.sparkchain.core.SpeechPcm.Decoder heard = new com.iflytek.sparkchain.core.SpeechPcm.Decoder();
        // Skips the 44-byte header of a canonical WAV file so only the PCM samples reach the
        // decoder.
        heard.feed(java.util.Arrays.copyOfRange(wav, 44, wav.length), wav.length - 44);
        assertEquals("good evening everyone.", heard.text());
    }
}
