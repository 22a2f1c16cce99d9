/*
 * Drives the voice call screen under Robolectric through two spoken turns, then checks the chat
 * rows, the single notification, mute and close. The Ai rule provides the microphone that speaks
 * and the record of played audio; every check that depends on a reply goes through Ai.await first.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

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

/** The hands-free voice call (opened directly, as the chat screen opens it): speech in, subtitles and spoken replies out, mute, finish. */
@RunWith(RobolectricTestRunner.class)
public class AIChatCallTest {
    @Rule
    public final Ai ai = new Ai();

    /**
     * Flattens the adapter list into role:message strings, e.g. 0:good morning for what was said
     * and 1 for the reply.
     */
    private static List<String> rows(AIChatCallActivity screen) {
        List<String> rows = new ArrayList<>();
        for (Object item : screen.adapter.getCurrentList()) {
            rows.add(((AIChatListItem) item).getRole() + ":" + ((AIChatListItem) item).getMsg());
        }
        return rows;
    }

    @Test
    public void callExchangesTwoTurnsThenFinishes() {
        ActivityController<AIChatCallActivity> controller = Robolectric.buildActivity(AIChatCallActivity.class).setup();
        AIChatCallActivity screen = controller.get();
        ai.mic.say("good morning");
        Ai.await(() -> rows(screen).size() == 2);
        ai.mic.say("what is 6 * 7");
        // Also waits for the spoken reply, so the notification and mute checks start only after
        // the reply audio has been played.
        Ai.await(() -> rows(screen).size() == 4 && ai.played().contains("6 * 7 = 42.|"));
        assertEquals(List.of("0:good morning", "1:You said: good morning (2 words).", "0:what is 6 * 7", "1:6 * 7 = 42."), rows(screen));
        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());

        screen.findViewById(R.id.view_record_or_mute).performClick();
        // The notification is read only once the button's selected state has cleared, so it
        // reflects the muted call.
        Ai.await(() -> !screen.findViewById(R.id.view_record_or_mute).isSelected());
        Notification muted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(screen.getString(R.string.ysai_cancel_mute), muted.actions[0].title.toString());
        screen.findViewById(R.id.view_close).performClick();
        assertTrue(screen.isFinishing());
        // Runs the remaining lifecycle so the activity is destroyed at the end of the test.
        controller.pause().stop().destroy();
    }
}
