/*
 * Walks call translation records through their screens against a backend started fresh for each
 * test. The test inserts one call straight into the database on the repository's executor and
 * finds it on the list screen. Clicking its row opens the summary screen with the intent the list
 * started. There it asks for the text summary and the mind map, each checked against exact
 * expected text. It then deletes the record from the more-options popup, confirms the error
 * dialog, drains the executor and checks that a reopened list no longer holds the call.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.speech.RepositoryHolder;

import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.talvelia.audio.R;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Call translation records (behind the licence check, so the list is opened directly): list, transcript, summary, mind map, delete. */
@RunWith(RobolectricTestRunner.class)
public class CallTransRecordsTest {
    @Rule
    public final Ai ai = new Ai();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * The backend keeps its data in a temporary file; the Ai rule stops it and clears its URL
     * property after the test.
     */
    @Before
    public void startBackend() throws Exception {
        ai.backend(folder.newFile("backend.json"));
    }

    private static java.util.List<String> titles(CallTransInfoListActivity list) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (Object item : list.adapter.getCurrentList()) {
            titles.add(((com.selviro.ai.data.CallTransInfoListItem) item).getTitle());
        }
        return titles;
    }

    @Test
    public void savedCallIsListedSummarisedAndDeleted() throws Exception {
        CallTransInfoEntity call = new CallTransInfoEntity();
        call.title = "Call with Ana";
        call.addTime = 1_700_000_000_000L;
        call.duration = 9000;
        call.langOur = "en";
        call.langOther = "cn";
        call.listData = "[]";
        call.textData = "we ship the parcel on monday. the parcel holds two boxes.";
        // The insert runs on the repository's executor and get() blocks until it finishes, so the
        // list built next already sees the row; a failed insert surfaces here as an
        // ExecutionException.
        app.speech.TranscriptRepository.executor.submit(() -> RepositoryHolder.repository.database.getSimulInterpDao().insertCallRecord(call)).get();
        CallTransInfoListActivity list = Robolectric.buildActivity(CallTransInfoListActivity.class).setup().get();
        Ai.await(() -> titles(list).contains("Call with Ana"));
        // Measuring and laying out the RecyclerView makes it bind child views under Robolectric;
        // the 4000 px height lets the rows fit, so the adapter index found below can be used as
        // the child index.
        list.binding.rvContent.measure(0, 0);
        list.binding.rvContent.layout(0, 0, 1000, 4000);
        int row = titles(list).indexOf("Call with Ana");
        assertEquals("Call with Ana", String.valueOf(((TextView) list.binding.rvContent.getChildAt(row).findViewById(R.id.tv_title)).getText()));
        list.binding.rvContent.getChildAt(row).performClick();
        // The click only starts the summary activity; its intent is taken here and used to build
        // that screen, as the system would.
        Intent opened = shadowOf(list).getNextStartedActivity();
        CallTransSummaryActivity screen = Robolectric.buildActivity(CallTransSummaryActivity.class, opened).setup().get();
        Ai.await(() -> screen.viewModel.transcript != null);

        screen.findViewById(R.id.tv_text_summary).performClick();
        Ai.await(() -> String.valueOf(((TextView) screen.findViewById(R.id.tv_summary)).getText()).contains("Key words"));
        // The expected summary is the first sentence, the sentence count of the two-sentence text
        // and three key words; "parcel" occurs twice in the text and leads the list.
        assertEquals("we ship the parcel on monday. (2 sentences) Key words: parcel, ship, monday.", String.valueOf(((TextView) screen.findViewById(R.id.tv_summary)).getText()));
        screen.findViewById(R.id.tv_text_mind_map).performClick();
        Ai.await(() -> screen.viewModel.summaryReady);
        // Only the end of the mind map is fixed: a Sentences heading listing both sentences of the
        // text in order.
        assertTrue(((String) screen.viewModel.getSummaryLive().getValue()).endsWith("## Sentences\n- we ship the parcel on monday.\n- the parcel holds two boxes.\n"));
        screen.findViewById(R.id.iv_more).performClick();
        // The more button shows a PopupWindow, which is reached through the application's shadow
        // rather than through the activity's views.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's OK confirms the delete; the screen finishes afterwards, which the next line
        // waits for.
        screen.errorDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        Ai.await(() -> screen.isFinishing());
        // The delete is queued on the database's worker by a lookup that runs there first.
        app.speech.TranscriptRepository.executor.submit(() -> { }).get();
        // The second empty task is submitted only after the first returns, so it queues behind the
        // delete that the lookup put on the executor.
        app.speech.TranscriptRepository.executor.submit(() -> { }).get();
        CallTransInfoListActivity again = Robolectric.buildActivity(CallTransInfoListActivity.class).setup().get();
        // Loaded: the observer shows the list, or hides it (INVISIBLE) when it is empty.
        Ai.await(() -> again.adapter.getItemCount() > 0 || again.binding.rvContent.getVisibility() == android.view.View.INVISIBLE);
        // This holds both when other rows remain and when the list was hidden as empty.
        assertTrue(!titles(again).contains("Call with Ana"));
    }
}
