/*
 * Robolectric tests that drive the AI chat screen through its views and check two outputs: the
 * chat adapter's rows, flattened to "role:message" strings, and the text the shared Ai rule
 * decoded from the speaker. In the expected rows, role 0 marks the asked text and role 1 the
 * reply. The first test sends a typed question and waits for the answer row and its audio. It then
 * destroys the screen, opens a new one to check that the history came back, and clears it through
 * the confirmation dialog. The other tests tap the listen button and feed speech to the rule's
 * microphone, once and then twice in a row.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.selviro.ai.data.AIChatListItem;
import com.talvelia.audio.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** AI chat (behind the licence check, so the screen is opened directly): typed and spoken questions, the kept history. */
@RunWith(RobolectricTestRunner.class)
public class AIChatTest {
    @Rule
    public final Ai ai = new Ai();

    /**
     * Builds one string per row so a whole conversation can be compared with a single equals or
     * contains; a question row with role 0 and message "What is 12 * 4?" becomes "0:What is 12 *
     * 4?".
     */
    private static List<String> rows(AIChatActivity screen) {
        List<String> rows = new ArrayList<>();
        for (Object item : screen.chatAdapter.getCurrentList()) {
            rows.add(((AIChatListItem) item).getRole() + ":" + ((AIChatListItem) item).getMsg());
        }
        return rows;
    }

    @Test
    public void typedQuestionIsAnsweredReadAloudKeptAndCleared() {
        ActivityController<AIChatActivity> controller = Robolectric.buildActivity(AIChatActivity.class).setup();
        AIChatActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_input)).setText("What is 12 * 4?");
        screen.findViewById(R.id.iv_send).performClick();
        // The trailing "|" that played() puts after each utterance means the spoken answer must
        // end exactly at "48.", not merely contain it.
        Ai.await(() -> rows(screen).contains("1:12 * 4 = 48.") && ai.played().contains("12 * 4 = 48.|"));
        assertEquals("0:What is 12 * 4?", rows(screen).get(0));
        // Ending this screen fully means the rows the next screen shows come from what was kept,
        // not from this instance.
        controller.pause().stop().destroy();

        AIChatActivity again = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        Ai.await(() -> rows(again).equals(List.of("0:What is 12 * 4?", "1:12 * 4 = 48.")));
        again.findViewById(R.id.iv_clear).performClick();
        // Running the main looper lets the clear confirmation dialog be created and shown before
        // its OK button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        again.messageQueue.getDialog().findViewById(R.id.tv_ok).performClick();
        Ai.await(() -> rows(again).isEmpty());
    }

    @Test
    public void spokenQuestionIsRecognisedAndAnswered() {
        AIChatActivity screen = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        screen.findViewById(R.id.iv_listen).performClick();
        ai.mic.say("tell me about the sea");
        // "(5 words)" is the reply's count of the five spoken words "tell me about the sea".
        Ai.await(() -> rows(screen).contains("1:You said: tell me about the sea (5 words)."));
        assertTrue(rows(screen).contains("0:tell me about the sea"));
    }

    @Test
    public void twoSpokenQuestionsInARowAreBothAnswered() {
        AIChatActivity screen = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        // Ai.tap waits until the button is shown and enabled, so the second tap below only fires
        // once the screen offers listening again after the first answer.
        Ai.tap(screen.findViewById(R.id.iv_listen));
        ai.mic.say("tell me about the sea");
        Ai.await(() -> rows(screen).contains("1:You said: tell me about the sea (5 words)."));
        Ai.tap(screen.findViewById(R.id.iv_listen));
        ai.mic.say("what is 2 + 3");
        Ai.await(() -> rows(screen).contains("1:2 + 3 = 5."));
    }
}
