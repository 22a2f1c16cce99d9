package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.selviro.ai.data.AIChatImageUnderstandingListItem;
import com.selviro.ai.data.AIChatListItem;
import com.talvelia.audio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import permission.GrantedAction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Image understanding (behind the licence check, so the screen is opened directly): a picked picture is described and the answer read aloud; one over 4 MB is refused; the settings' automatic broadcast. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AIImageUnderstandingTest {
    @Rule
    public final Ai ai = new Ai();

    private static List<String> rows(AIImageUnderstandingActivity screen) {
        List<String> rows = new ArrayList<>();
        for (Object item : screen.chatAdapter.getCurrentList()) {
            AIChatImageUnderstandingListItem row = (AIChatImageUnderstandingListItem) item;
            rows.add(row.getRole() + ":" + (row.getType() == 1 ? "picture" : row.getMsg()));
        }
        return rows;
    }

    /** Taps the album button (opening the more options first if they are closed) and answers the picker with the file. */
    private static void pick(AIImageUnderstandingActivity screen, File file) {
        if (!screen.findViewById(R.id.btn_album).isShown()) {
            Ai.tap(screen.findViewById(R.id.iv_more_opt));
        }
        Ai.tap(screen.findViewById(R.id.btn_album));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 40 x 30 green picture in the screen's cache. */
    private static File greenPicture(Activity screen) throws IOException {
        File picture = new File(screen.getCacheDir(), "green.png");
        Bitmap green = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.rgb(30, 140, 40));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    @Test
    public void pickedPictureIsDescribedReadAloudAndAnOversizedOneRefused() throws IOException {
        AIImageUnderstandingActivity screen = Robolectric.buildActivity(AIImageUnderstandingActivity.class).setup().get();
        // The screen checks the device licence itself; the test begins behind it, where a licensed device goes.
        new GrantedAction(17, screen).onFinish();
        pick(screen, greenPicture(screen));
        Ai.await(() -> rows(screen).equals(List.of("0:picture")));

        ask(screen, "What is in it?");
        Ai.await(() -> rows(screen).size() == 3 && rows(screen).get(2).endsWith("."));
        // The picture is sent as the copy the screen saved (a JPEG), so its size and exact colour may vary a little.
        assertTrue(rows(screen).get(2), rows(screen).get(2).matches("1:About \"What is in it\": the picture is 40 x 30 pixels "
                + "\\(\\d+ bytes\\), mostly green \\(average colour #[0-9A-F]{6}\\), dark\\."));
        Ai.await(() -> ai.played().contains(rows(screen).get(2).substring(2) + "|"));

        File big = new File(screen.getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(big)) {
            out.write(new byte[4 * 1024 * 1024 + 1]);
        }
        pick(screen, big);
        assertEquals(3, rows(screen).size());
    }

    /** Automatic broadcast off in the AI settings: chat and picture answers are shown but not read aloud; on again, they are. */
    @Test
    public void answersAreReadAloudOnlyWithAutomaticBroadcastOn() throws IOException {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Ai.tap(settings.findViewById(R.id.sw_automatic_broadcast));
        AIChatActivity chat = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        ask(chat, "What is 36 * 14?");
        Ai.await(() -> chatRows(chat).contains("36 * 14 = 504."));
        AIImageUnderstandingActivity screen = Robolectric.buildActivity(AIImageUnderstandingActivity.class).setup().get();
        new GrantedAction(17, screen).onFinish();
        pick(screen, greenPicture(screen));
        ask(screen, "What is in it?");
        Ai.await(() -> rows(screen).size() == 3 && rows(screen).get(2).endsWith("."));

        Ai.tap(settings.findViewById(R.id.sw_automatic_broadcast));
        ask(chat, "What is 2 + 3?");
        Ai.await(() -> ai.played().contains("2 + 3 = 5.|"));
        assertEquals("2 + 3 = 5.|", ai.played());
    }

    private static void ask(Activity screen, String question) {
        ((EditText) screen.findViewById(R.id.et_input)).setText(question);
        Ai.tap(screen.findViewById(R.id.iv_send));
    }

    private static List<String> chatRows(AIChatActivity screen) {
        List<String> rows = new ArrayList<>();
        for (Object item : screen.chatAdapter.getCurrentList()) {
            rows.add(((AIChatListItem) item).getMsg());
        }
        return rows;
    }
}
