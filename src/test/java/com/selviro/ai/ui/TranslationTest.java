/*
 * Tests the translation screens under Robolectric by building each one through open, tapping its
 * views through tap and polling its text views with texts until the expected translation shows.
 * Every controller built through open is kept in the opened list, and closeScreens pauses, stops
 * and destroys those still alive after each test. Before each test, microphoneAllowed grants the
 * recording permission and stops the process-wide speech engine. Speech is fed by say, which waits
 * for a wanted text among the views of one id and, on failure, reports both the translations and
 * the source lines. Some result screens are built with Robolectric directly, so they are not in
 * opened.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selviro.ai.service.CallTransFloatWindowService;
import com.talvelia.audio.R;

import app.speech.TranscriptRepository;
import app.speech.TtsManagerHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * The AI module's translation jobs, each opened directly behind the licence check: typed text,
 * conversation, hold-to-talk, free talk, simultaneous interpretation with its saved sessions, and
 * the phone-call translation with its float window and saved record. Speech goes in through the
 * phone's microphone (the stand-in recognisers read it back); the translation stand-in translates
 * English and Chinese word by word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TranslationTest {
    @Rule
    public final Ai ai = new Ai();

    /**
     * The controllers that open built, in build order; screens built straight through
     * Robolectric.buildActivity are not listed here, so closeScreens leaves them alone.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen (with the intent that started it, or none); the test's end closes it. */
    private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start, resume and visible, so the returned
        // screen is resumed and laid out before the test touches it; callers pass null when no
        // intent is needed.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** Closes the screens, so that no recording of this test goes on listening in the next. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // A test may already have destroyed one of its screens, as the conversation test does
            // before reopening, so only screens still alive are taken down.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Idling the main looper runs the work posted during the teardown before the next test
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void microphoneAllowed() {
        // Granted on the application's shadow, so every screen's permission check for recording
        // passes without a prompt.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // The speech engine is shared by the whole process: nothing an earlier test spoke is still playing.
        TtsManagerHolder.instance.stop(null);
    }

    /** The texts of the views with that id under root, in order. */
    private static List<String> texts(View root, int id) {
        // Depth-first, a node before its children, so the list follows child order; only views
        // that are shown count, so a row inside a hidden parent is left out.
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView && root.isShown()) {
            out.add(((TextView) root).getText().toString());
        }
        // Children of a group are searched even when the group itself has the wanted id, so nested
        // matches are kept too.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private static List<String> texts(Activity screen, int id) {
        // The walk starts at the activity's decor view, so views in separate dialog or popup
        // windows are not seen.
        return texts(screen.getWindow().getDecorView(), id);
    }

    private static String text(Activity screen, int id) {
        // Unlike texts, this reads the first view with the id whether or not it is shown; a
        // missing id gives null and getText then throws a NullPointerException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the view, which a user sees (shown and enabled). */
    private static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        // performClick skips the touch path, so this check keeps taps to what a user could reach;
        // the message names the view, e.g. "tv_translation is not shown".
        assertTrue(screen.getResources().getResourceEntryName(id) + " is not shown", view.isShown() && view.isEnabled());
        view.performClick();
        // Idling runs what the click posted, such as toasts, before the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Says text, then waits until the screen shows want among the texts of id. */
    private void say(Activity screen, String text, int id, String want) {
        ai.mic.say(text);
        // If the wait fails with an AssertionError, it is replaced by one that lists what the view
        // id and tv_src show at that moment, so a timeout tells what was recognised and what was
        // translated.
        try {
            Ai.await(() -> texts(screen, id).contains(want));
        } catch (AssertionError e) {
            throw new AssertionError("shows " + texts(screen, id) + " " + texts(screen, R.id.tv_src));
        }
    }

    private static DialogFragment dialog(FragmentActivity screen) {
        // Returns the first DialogFragment whose dialog is non-null; a dismissed fragment with a
        // null dialog is passed over.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return (DialogFragment) f;
            }
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void typedTextTranslatesReadsAloudSwapsCopiesAndRefusesEmptyText() {
        MachineTranslationActivity screen = open(MachineTranslationActivity.class, null).get();
        // With the input field empty, tapping translate only shows the input tip toast.
        tap(screen, R.id.tv_translation);
        assertEquals(screen.getString(R.string.ysai_please_input_text_tip), ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_input_text)).setText("你好，世界");
        tap(screen, R.id.tv_translation);
        Ai.await(() -> text(screen, R.id.tv_output).equals("Hello, world"));
        // Playing the output must reach the list of spoken texts, checked by polling since
        // speaking is not immediate.
        tap(screen, R.id.iv_play);
        Ai.await(() -> ai.played().contains("Hello, world"));
        tap(screen, R.id.iv_copy);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy icon puts the output as the clipboard's first item.
        assertEquals("Hello, world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The swap exchanges languages and texts, and the pair is kept for the next visit.
        tap(screen, R.id.iv_change);
        assertEquals("English", text(screen, R.id.tv_language_in));
        ((EditText) screen.findViewById(R.id.et_input_text)).setText("thank you, my friend");
        tap(screen, R.id.tv_translation);
        Ai.await(() -> text(screen, R.id.tv_output).equals("谢谢，我的朋友"));
        // A second screen, opened while the first is still alive, shows the kept pair: English in
        // and Chinese (Simplified) out after the swap.
        MachineTranslationActivity again = open(MachineTranslationActivity.class, null).get();
        assertEquals("English", text(again, R.id.tv_language_in));
        assertEquals("Chinese (Simplified)", text(again, R.id.tv_language_out));

        // A pair that the engine can't translate (English -> Japanese) shows the engine's error.
        tap(again, R.id.ll_language_out);
        // The language tap opens a popup window, reached through the application's shadow as the
        // latest one.
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The text view reading "Japanese" is found first, and its parent row is what takes the
        // click; withText returns null when no shown view reads it, and getParent then throws.
        View japanese = (View) withText(popup, "Japanese").getParent();
        assertTrue(japanese.isShown());
        japanese.performClick();
        ((EditText) again.findViewById(R.id.et_input_text)).setText("thank you");
        tap(again, R.id.tv_translation);
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        Ai.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("ErrorMsg(tag=MTModelImplIf, code="));
    }

    /** The shown text view under root that reads text. */
    private static TextView withText(View root, String text) {
        // A match needs the view shown and the text equal in full, so "Japanese" does not match a
        // longer label.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The instanceof test sits in the loop condition, so a plain view ends the loop at once;
        // the first match in depth-first order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void conversationTakesTurnsReadsAloudAndComesBack() {
        ActivityController<ConvTranslationActivity> controller = open(ConvTranslationActivity.class, null);
        ConvTranslationActivity screen = controller.get();
        // The first tap on talk A starts listening; the second tap on the same icon ends that
        // turn.
        tap(screen, R.id.iv_talk_a);
        say(screen, "早上好", R.id.tv_trans, "Good morning");
        tap(screen, R.id.iv_talk_a);
        // Once a turn ends, its translation is read aloud.
        Ai.await(() -> ai.played().contains("Good morning"));
        tap(screen, R.id.iv_talk_b);
        say(screen, "where is the station", R.id.tv_trans, "哪里是车站");
        tap(screen, R.id.iv_talk_b);
        // tv_src keeps both turns in the order spoken, one line for each speaker.
        assertEquals(List.of("早上好", "where is the station"), texts(screen, R.id.tv_src));

        // The first screen is destroyed before reopening, so the turns shown by the new screen
        // come from what was stored, not from a live screen.
        controller.pause().stop().destroy();
        ConvTranslationActivity reopened = open(ConvTranslationActivity.class, null).get();
        Ai.await(() -> texts(reopened, R.id.tv_trans).equals(List.of("Good morning", "哪里是车站")));
    }

    @Test
    public void holdToTalkAddsTranslationsWhileHeld() {
        VoiceTranslationActivity screen = open(VoiceTranslationActivity.class, null).get();
        View talk = screen.findViewById(R.id.ll_talk);
        // MotionEvent.obtain with down and event time 0 at point (5, 5) and no meta state;
        // dispatching it sends the press through the view's touch handling, as a finger holding
        // the button does.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        say(screen, "我 想要 喝 咖啡", R.id.tv_trans, "I want drink coffee");
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Ai.await(() -> !screen.viewModel.asrEngine.isEnded());
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        say(screen, "谢谢", R.id.tv_trans, "Thank you");
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Ai.await(() -> !screen.viewModel.asrEngine.isEnded());
        // Each press adds a line, so both translations are shown in order.
        assertEquals(List.of("I want drink coffee", "Thank you"), texts(screen, R.id.tv_trans));
    }

    @Test
    public void freeTalkHearsEitherLanguage() {
        FreeTalkActivity screen = open(FreeTalkActivity.class, null).get();
        tap(screen, R.id.iv_free_talk);
        // Listening shows as soon as the microphone is on, and the loading tip is gone.
        Ai.await(() -> screen.findViewById(R.id.lav_free_talk).isShown() && !screen.voiceRecorder.isShowing());
        // Either language is heard in the same session: a Chinese line is turned into English and
        // the next English line into Chinese.
        say(screen, "你好世界", R.id.tv_trans, "Hello world");
        say(screen, "good night my friend", R.id.tv_trans, "晚安我的朋友");
        // A single word is heard too.
        say(screen, "hello", R.id.tv_trans, "你好");
        tap(screen, R.id.iv_free_talk);
        Ai.await(() -> !screen.findViewById(R.id.lav_free_talk).isShown());
        // English source lines end with a space while the Chinese one does not, e.g. "hello "
        // against "你好世界".
        assertEquals(List.of("你好世界", "good night my friend ", "hello "), texts(screen, R.id.tv_src));

        // Cleared, the talk stays gone when the screen opens again.
        tap(screen, R.id.iv_clear);
        // Clearing asks for confirmation first, and tv_ok on that dialog confirms it.
        dialog(screen).getDialog().findViewById(R.id.tv_ok).performClick();
        Ai.await(() -> texts(screen, R.id.tv_src).isEmpty());
        FreeTalkActivity again = open(FreeTalkActivity.class, null).get();
        // Idling lets the reopened screen finish loading before it is checked for an empty list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), texts(again, R.id.tv_src));
    }

    @Test
    public void simultaneousInterpretationIsSavedListedOpenedAndDeleted() {
        SimulInterpActivity screen = open(SimulInterpActivity.class, null).get();
        tap(screen, R.id.iv_record_start);
        say(screen, "今天 天气 很 好", R.id.tv_trans, "Today weather very good");
        say(screen, "谢谢", R.id.tv_trans, "Thank you");
        // Ending the recording is what shows the save icon the next tap needs, since tap fails on
        // a hidden or disabled view.
        tap(screen, R.id.lav_record_end);
        tap(screen, R.id.iv_save);
        assertEquals(screen.getString(R.string.ysai_saved), ShadowToast.getTextOfLatestToast());

        tap(screen, R.id.iv_list);
        // The list icon's started intent is taken and handed to the list screen, so any extras it
        // carries reach that screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        ActivityController<SimulInterpListActivity> list = open(SimulInterpListActivity.class, next);
        Ai.await(() -> texts(list.get(), R.id.tv_time).size() == 1);
        ((ViewGroup) list.get().findViewById(R.id.rv_content)).getChildAt(0).performClick();
        // Built directly rather than through open, so closeScreens does not tear it down.
        SimulInterpShowActivity saved = Robolectric.buildActivity(SimulInterpShowActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        Ai.await(() -> texts(saved, R.id.tv_trans).equals(List.of("Today weather very good", "Thank you")));

        tap(saved, R.id.iv_clear);
        dialog(saved).getDialog().findViewById(R.id.tv_ok).performClick();
        // Confirming the deletion finishes the session screen.
        Ai.await(saved::isFinishing);
        // Pausing and resuming the list runs its resume path again; the wait then expects no saved
        // session rows.
        list.pause().resume();
        Ai.await(() -> texts(list.get(), R.id.tv_time).isEmpty());
    }

    @Test
    public void callTranslationShowsTheFloatWindowAndSavesTheRecord() throws Exception {
        // Without the overlay permission the float window could not be drawn.
        ShadowSettings.setCanDrawOverlays(true);
        CallTranslationActivity screen = open(CallTranslationActivity.class, null).get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(screen, R.id.iv_record_start);
        tap(screen, R.id.iv_float_window);
        // The service is built from the intent the float icon started, and only create() runs on
        // it.
        CallTransFloatWindowService window = Robolectric.buildService(CallTransFloatWindowService.class,
                shadowOf(screen).getNextStartedService()).create().get();
        say(screen, "你好 我的 朋友", R.id.tv_trans, "Hello my friend");
        // The float view labels the user's own lines with the "Me: " prefix ahead of the source
        // text.
        Ai.await(() -> texts(window.floatView, R.id.tv_msg).contains("Me: 你好 我的 朋友"));

        tap(screen, R.id.lav_record_end);
        assertTrue(screen.findViewById(R.id.iv_record_start).isShown());
        // Ending the call both brings back the start icon and stops the float window service.
        assertEquals(CallTransFloatWindowService.class.getName(),
                shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        // Ending the call also opens a dialog that asks for the record's name.
        DialogFragment name = dialog(screen);
        ((EditText) name.getDialog().findViewById(R.id.tv_msg)).setText("Call with Lin");
        name.getDialog().findViewById(R.id.tv_ok).performClick();
        // The record is saved on the call engine's worker, then on the database's.
        screen.viewModel.recognizer.executor.submit(() -> { }).get();
        TranscriptRepository.executor.submit(() -> { }).get();
        tap(screen, R.id.iv_list);
        CallTransInfoListActivity records = Robolectric.buildActivity(CallTransInfoListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        Ai.await(() -> texts(records, R.id.tv_title).contains("Call with Lin"));

        // The next call begins empty and holds its own sentences only.
        tap(screen, R.id.iv_record_start);
        // Starting the next call clears the translations shown for the previous one.
        Ai.await(() -> texts(screen, R.id.tv_trans).isEmpty());
        say(screen, "谢谢", R.id.tv_trans, "Thank you");
        assertEquals(List.of("Thank you"), texts(screen, R.id.tv_trans));
    }
}
