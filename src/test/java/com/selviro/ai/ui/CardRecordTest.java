/*
 * Checks that a card recording is listed, transcribed and summarised, and that the results are
 * kept. The test writes a sentence as encoded PCM to a temporary file and inserts a record entity
 * pointing at it. It opens the list, then opens the summary screen with the id the insert
 * returned. On that screen it starts transcription through the loading dialog and asks for the
 * summary. Building the screen again checks that the transcript is shown without asking, with the
 * backend started in @Before serving the requests.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;

import com.iflytek.sparkchain.core.SpeechPcm;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.talvelia.audio.R;


import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Record card recordings (behind the licence check, so the list is opened directly): a saved card recording is listed, transcribed and summarised. */
@RunWith(RobolectricTestRunner.class)
public class CardRecordTest {
    @Rule
    public final Ai ai = new Ai();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    @Before
    public void startBackend() throws Exception {
        ai.backend(folder.newFile("backend.json"));
    }

    @Test
    public void cardRecordingIsTranscribedAndSummarised() throws Exception {
        File audio = folder.newFile("card.pcm");
        // SpeechPcm.encode produces audio that the test speech stack turns back into this text,
        // which is why the transcript checked later is exactly this sentence.
        Files.write(audio.toPath(), SpeechPcm.encode("the card heard a long talk about birds."));
        RecordInfoEntity entity = new RecordInfoEntity();
        entity.title = "Card talk";
        entity.addTime = System.currentTimeMillis();
        entity.duration = 3000;
        entity.filePath = audio.getPath();
        // insertRecord returns the new row id, which later goes to the summary screen as the "id"
        // extra; get() makes sure the row exists before the list is built.
        long id = TranscriptRepository.executor.submit(() -> RepositoryHolder.repository.database.getRecordDao().insertRecord(entity)).get();
        CardRecordListActivity list = Robolectric.buildActivity(CardRecordListActivity.class).setup().get();
        // A non-empty adapter shows the inserted recording reached the list.
        Ai.await(() -> list.adapter.getItemCount() > 0);
        CardRecordSummaryActivity screen = Robolectric.buildActivity(CardRecordSummaryActivity.class, new Intent().putExtra("id", id)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_transcribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The transcribe button only opens the loading dialog; this button in it starts the
        // transcription, and the looper idle above lets the dialog exist first.
        screen.loadingDialog.findViewById(R.id.btn_start_transcribe).performClick();
        Ai.await(() -> screen.viewModel.suffix != null && !screen.viewModel.suffix.isEmpty());
        // The transcript ends with a space after the sentence.
        assertEquals("the card heard a long talk about birds. ", screen.viewModel.suffix);
        // The summary is asked for once the transcript is in.
        screen.findViewById(R.id.tv_text_summary).performClick();
        Ai.await(() -> String.valueOf(((TextView) screen.findViewById(R.id.tv_summary)).getText()).contains("Key words"));
        // The summary repeats the sentence and adds three key words taken from it.
        assertEquals("the card heard a long talk about birds. Key words: card, heard, long.", String.valueOf(((TextView) screen.findViewById(R.id.tv_summary)).getText()));
        // Kept: the screen opened again shows the transcript and the summary without asking.
        CardRecordSummaryActivity again = Robolectric.buildActivity(CardRecordSummaryActivity.class, new Intent().putExtra("id", id)).setup().get();
        // No button is tapped on the reopened screen, so a non-null suffix here can only come from
        // the kept transcript.
        Ai.await(() -> again.viewModel.busy && again.viewModel.suffix != null);
        assertEquals("the card heard a long talk about birds. ", again.viewModel.suffix);
    }
}
