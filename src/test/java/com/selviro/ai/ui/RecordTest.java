package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talvelia.audio.R;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recordings (behind the licence check, so the list is opened directly): live recording saved under a name, its transcript, summary and mind map. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    @Rule
    public final Ai ai = new Ai();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0, folder.newFile("backend.json"));
        System.setProperty("talvelia.backend.url", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("talvelia.backend.url");
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void liveRecordingIsSavedTranscribedAndSummarised() {
        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        list.findViewById(R.id.tv_start_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("dialog items " + list.recordHelper.isShowing());
        RecordActivity rec = Robolectric.buildActivity(RecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("lang", "en")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        rec.findViewById(R.id.iv_control).performClick();
        ai.mic.say("the meeting starts at nine. bring the meeting notes.");
        Ai.await(() -> rec.levelAdapter.getItemCount() > 0);
        rec.findViewById(R.id.ll_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) rec.recordHelper.getDialog().findViewById(R.id.tv_msg)).setText("Sea talk");
        rec.recordHelper.getDialog().findViewById(R.id.tv_ok).performClick();
        Ai.await(() -> shadowOf(rec).peekNextStartedActivity() != null);
        Intent opened = shadowOf(rec).getNextStartedActivity();
        RecordSummaryActivity summary = Robolectric.buildActivity(RecordSummaryActivity.class, opened).setup().get();
        Ai.await(() -> summary.adapter.getItemCount() > 0);
        System.out.println("title " + text(summary, R.id.tv_title));
        summary.findViewById(R.id.tv_text_summary).performClick();
        Ai.await(() -> text(summary, R.id.tv_summary).contains("Key words"));
        System.out.println("summary " + text(summary, R.id.tv_summary));
        summary.findViewById(R.id.tv_text_mind_map).performClick();
        Ai.await(() -> summary.viewModel.translationFinished);
    }
}
