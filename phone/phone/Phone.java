package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.QueuedWork;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import backend.Backend;
import com.iflytek.sparkchain.core.SpeechPcm;
import earphone.Earphone;
import earphone.Earphones;
import earphone.ShadowEarphoneDevice;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone's part of the start command. It boots the app under Robolectric from its manifest (the
 * Application, then the launcher activity), then takes the user's actions, one per line on standard
 * input, and after each prints the current screen and the texts on it:
 * <pre>
 *   tap NAME        taps the view with that id name, or the view (or link) showing that text;
 *                   NAME#N taps the N-th view with that id name
 *   type NAME TEXT  types TEXT into the field with that id name
 *   back            presses the back key
 *   wait MS         lets MS milliseconds pass
 *   shot FILE.png   saves a picture of the screen
 *   pick FILE       answers the gallery or camera that the app opened with the picture FILE
 *   show FILE       holds the picture FILE (a QR code) in front of the camera of the open scan screen
 *   press NAME      long-presses the view with that id name, or the view showing that text
 *   swipe NAME      drags the view (or the row) showing NAME to the left
 *   slide NAME N    drags the slider with that id name to N, or turns the wheel to its N-th option
 *   wheel N ITEM    turns the Nth wheel (picker) on top of the screen to the item ITEM
 *   allow / deny    answers the permission prompt the app opened
 *   bluetooth on|off          switches the phone's Bluetooth
 *   earphone NAME off|on      switches the stand-in earphone (model or name) off, or on again
 *                             (Tablet: the other phone that the S5-01 can also connect to)
 *   say TEXT        speaks TEXT into the microphone (see Microphone); what the app plays is shown as (speaker) TEXT
 *   network on|off            switches the phone's network (Wi-Fi)
 *   quit            ends the run
 * </pre>
 * Activities that the app starts are opened, and finished ones closed, as the phone would; the app's
 * data stays between starts (in app/target/phone-data; delete it for a fresh install). The backend
 * stand-in runs beside it on a free loopback port, which the app's setting points at; its log (with
 * the verification codes it sends) goes to the same output. The phone has Bluetooth and location
 * on, and the two stand-in earphones (stubs/earphone) are in reach; their state stays between
 * starts too (in app/target/earphone-data), and what they are asked to do goes to the output.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = {ShadowEarphoneDevice.class, earphone.ShadowEarphoneAdapter.class, ShadowGallery.class})
public class Phone {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The intent that opened each screen, to hand its result back to the screen below. */
    private final java.util.Map<Activity, Intent> opened = new java.util.HashMap<>();
    private Application app;
    /** The last screen opened outside the app (a gallery, a camera), and the activity that opened it. */
    private Intent outside;
    private Activity outsideFrom;
    private int toasts;
    /** The permission prompt the user answered last. */
    private ShadowActivity.PermissionsRequest answered;
    private Earphones earphones;
    private Microphone microphone;
    /** What each of the app's audio tracks played, read back as the stand-in voice carries text. */
    private final Map<AudioTrack, SpeechPcm.Decoder> speaker = new ConcurrentHashMap<>();
    private final Map<AudioTrack, String> spoken = new HashMap<>();

    /** Where the app's data (preferences, databases, files) stays between starts, as on a phone. */
    private static final File SAVED = new File("app/target/phone-data");
    /** The backend stand-in's accounts and uploads, kept between starts too. */
    private static final File BACKEND_DATA = new File("app/target/backend-data/backend.json");
    /** The stand-in earphones' state, kept between starts. */
    private static final File EARPHONE_DATA = new File("app/target/earphone-data/earphones.json");
    /** The permissions the user allowed, kept with the app's data as a phone keeps them. */
    private static final String GRANTED = "granted-permissions";

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Time passes only when the user waits: a running animation (a spinner) does not move the clock.
        ShadowChoreographer.setPaused(true);
        copy(SAVED, app.getDataDir());
        BACKEND_DATA.getParentFile().mkdirs();
        Backend backend = Backend.start(0, BACKEND_DATA);
        System.setProperty("talvelia.backend.url", backend.url());
        File granted = new File(app.getDataDir(), GRANTED);
        if (granted.exists()) {
            shadowOf(app).grantPermissions(Files.readString(granted.toPath()).split("\\s+"));
        }
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothAdapter.getDefaultAdapter().setName("Kai's phone");
        // The phone plays what the app plays (each sound lasts a minute).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        earphones = Earphones.install(EARPHONE_DATA);
        microphone = Microphone.install();
        // A service the app binds runs (the AI voice call's recording service).
        System.setProperty("robolectric.bindRealServices", "true");
        ShadowAudioTrack.addAudioDataListener((track, data, format) ->
                speaker.computeIfAbsent(track, t -> new SpeechPcm.Decoder()).feed(data, data.length));
        try {
            use();
        } finally {
            earphones.uninstall();
            backend.stop();
            shadowOf(Looper.getMainLooper()).idle();
            QueuedWork.waitToFinish();
            delete(SAVED);
            copy(app.getDataDir(), SAVED);
        }
    }

    private static void copy(File from, File to) throws IOException {
        File[] children = from.listFiles();
        if (children == null) {
            return;
        }
        to.mkdirs();
        for (File child : children) {
            File target = new File(to, child.getName());
            if (child.isDirectory()) {
                copy(child, target);
            } else {
                Files.copy(child.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private void use() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        settle();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (!stack.isEmpty() && (line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "tap":
                        tap(line.substring(4).trim());
                        break;
                    case "type":
                        type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "back":
                        back();
                        break;
                    case "wait":
                        pass(Long.parseLong(words[1]));
                        break;
                    case "shot":
                        shot(words[1]);
                        break;
                    case "pick":
                        pick(line.substring(5).trim());
                        break;
                    case "show":
                        hold(line.substring(5).trim());
                        break;
                    case "press":
                        find(line.substring(6).trim()).performLongClick();
                        break;
                    case "swipe":
                        swipe(line.substring(6).trim());
                        break;
                    case "slide":
                        slide(words[1], Integer.parseInt(words[2]));
                        break;
                    case "wheel":
                        wheel(Integer.parseInt(words[1]), words.length > 2 ? words[2] : "");
                        break;
                    case "allow":
                    case "deny":
                        answer(words[0].equals("allow"));
                        break;
                    case "bluetooth":
                        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(words[1].equals("on"));
                        if (!words[1].equals("on")) {
                            earphones.dropLinks();
                        }
                        break;
                    case "earphone": {
                        String[] parts = line.substring(9).trim().split("\\s+(?=\\S+$)");
                        Earphone earphone = earphones.find(parts[0]);
                        if (earphone != null) {
                            earphones.setInReach(earphone, parts[1].equals("on"));
                        } else if (!earphones.setPhoneInReach(parts[0], parts[1].equals("on"))) {
                            throw new IllegalArgumentException("no earphone called " + parts[0]);
                        }
                        break;
                    }
                    case "say":
                        microphone.say(line.substring(4).trim());
                        break;
                    case "network":
                        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(words[1].equals("on"));
                        break;
                    case "quit":
                        return;
                    default:
                        System.out.println("unknown action: " + words[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("failed: " + e);
            }
            settle();
            show();
        }
    }

    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            opened.put(stack.peek().get(), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is due on the main thread, opens started activities and closes finished ones. */
    private void settle() {
        settle(0);
    }

    /** As settle(), after frames already passed (a wait lets its own time pass). */
    private void settle(int frames) {
        for (int round = 0; round < 50; round++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (NullPointerException e) {
                // a screen the app recreates (a new language) waits for its first frame, which passes here only with time
                if (!Arrays.toString(e.getStackTrace()).contains("ActivityController.recreate")) {
                    throw e;
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next);
                } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    System.out.println("(opens outside the app: " + next + ")");
                    outside = next;
                    outsideFrom = stack.peek().get();
                }
                continue;
            }
            ActivityController<? extends Activity> top = stack.peek();
            if (top != null && top.get().isFinishing()) {
                // The result goes back as finish() left it (what the screen sets later is lost).
                int code = shadowOf(top.get()).getResultCode();
                Intent result = shadowOf(top.get()).getResultIntent();
                Intent request = opened.remove(top.get());
                stack.pop().pause().stop().destroy();
                if (stack.isEmpty()) {
                    System.out.println("(the app closed)");
                    return;
                }
                try {
                    shadowOf(stack.peek().get()).receiveResult(request, code, result);
                } catch (RuntimeException notForResult) {
                    // the screen was not started for a result
                }
                stack.peek().restart().resume();
                continue;
            }
            // an activity under the top one that finished (the splash, once home is open) goes too
            for (ActivityController<? extends Activity> below : new ArrayList<>(stack)) {
                if (below != top && below.get().isFinishing()) {
                    stack.remove(below);
                    below.destroy();
                }
            }
            if (frames < 2) {
                // Two frames pass (and a moment for the app's own threads), so what changed is laid out and drawn.
                frames++;
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
                continue;
            }
            return;
        }
    }

    private void pass(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(Math.min(50, millis - t) / 5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, millis - t)));
            settle(2);
        }
    }

    /** The windows of the current screen: the activity's own first, then its dialogs, the top one last. */
    private List<View> windows() {
        List<View> shown = new ArrayList<>();
        if (stack.isEmpty()) {
            return shown;
        }
        Activity top = stack.peek().get();
        shown.add(top.getWindow().getDecorView());
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View view : views) {
            Context context = view.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (view.isShown() && context == top && view != shown.get(0)) {
                shown.add(view);
            }
        }
        return shown;
    }

    private View find(String name) {
        if (name.matches("\\w+#\\d+")) {
            // NAME#N: the N-th shown view with that id (e.g. the second of two banners)
            List<View> found = new ArrayList<>();
            collect(windows().get(windows().size() - 1), app.getResources().getIdentifier(name.split("#")[0], "id", app.getPackageName()), found);
            return found.get(Integer.parseInt(name.split("#")[1]) - 1);
        }
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = id == 0 ? null : findId(windows.get(i), id);
            if (view != null) {
                return view;
            }
            View byText = findText(windows.get(i), name, true);
            if (byText == null) {
                byText = findText(windows.get(i), name, false);
            }
            if (byText != null) {
                return byText;
            }
        }
        throw new IllegalArgumentException("nothing on screen is called or shows \"" + name + "\"");
    }

    /** The shown view with that id that nothing covers (a row's swipe button shows only when swiped), else the first shown one. */
    private static View findId(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        for (View view : found) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            View hit = hit(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
            while (hit != null && hit != view && hit.getParent() instanceof View) {
                hit = (View) hit.getParent();
            }
            if (hit == view) {
                return view;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The innermost view drawn on top at the point (window coordinates). */
    private static View hit(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view;
    }

    private View findText(View view, String text, boolean exact) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = String.valueOf(((TextView) view).getText());
            if (exact ? shown.equals(text) : shown.contains(text)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void tap(String name) {
        View view = find(name);
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            int at = text.toString().indexOf(name);
            if (at >= 0) {
                ClickableSpan[] links = text.getSpans(at, at + name.length(), ClickableSpan.class);
                if (links.length > 0) {
                    links[0].onClick(view);
                    return;
                }
            }
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        // A finger's tap: the view is pressed while its click runs.
        View tapped = target.isClickable() ? target : view;
        tapped.setPressed(true);
        tapped.performClick();
        tapped.setPressed(false);
    }

    /** Drags the view showing name to the left, from its right edge, as a finger would. */
    private void swipe(String name) {
        View view = find(name);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        float from = at[0] + view.getWidth() - 4;
        float to = at[0] + 4;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 5; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, from + (to - from) * step / 5, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** Drags the slider's thumb to value, as a finger would. */
    private void slide(String name, int value) {
        View view = find(name);
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 && ((ViewGroup) view).getChildAt(0) instanceof NumberPicker) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        if (view instanceof NumberPicker) {
            // a wheel turns to its N-th option (0 the first)
            ((NumberPicker) view).setValue(value);
            return;
        }
        if (!(view instanceof SeekBar)) {
            throw new IllegalArgumentException(name + " is not a slider");
        }
        SeekBar bar = (SeekBar) view;
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float x = bar.getPaddingLeft() + width * (value - bar.getMin()) / (bar.getMax() - bar.getMin());
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        float start = bar.getPaddingLeft() + width * (bar.getProgress() - bar.getMin()) / (bar.getMax() - bar.getMin());
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start, y, 0));
        for (int step = 1; step <= 5; step++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, start + (x - start) * step / 5, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void wheel(int n, String item) {
        List<View> windows = windows();
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        collect(windows.get(windows.size() - 1), wheels);
        if (n < 1 || n > wheels.size()) {
            throw new IllegalArgumentException("there is no wheel " + n + " on top of the screen");
        }
        android.widget.NumberPicker wheel = wheels.get(n - 1);
        String[] labels = wheel.getDisplayedValues();
        for (int v = wheel.getMinValue(); v <= wheel.getMaxValue(); v++) {
            String label = labels != null ? labels[v - wheel.getMinValue()] : String.valueOf(v);
            if (label.equalsIgnoreCase(item)) {
                ReflectionHelpers.callInstanceMethod(android.widget.NumberPicker.class, wheel, "setValueInternal",
                        ReflectionHelpers.ClassParameter.from(int.class, v), ReflectionHelpers.ClassParameter.from(boolean.class, true));
                return;
            }
        }
        throw new IllegalArgumentException("wheel " + n + " has no item " + item);
    }

    private static void collect(View view, List<android.widget.NumberPicker> wheels) {
        if (view instanceof android.widget.NumberPicker && view.isShown()) {
            wheels.add((android.widget.NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    private void type(String name, String text) {
        View view = find(name);
        if (!(view instanceof EditText)) {
            throw new IllegalArgumentException(name + " is not a text field");
        }
        view.requestFocus();
        ((EditText) view).setText(text);
    }

    private void back() {
        List<View> windows = windows();
        View top = windows.get(windows.size() - 1);
        long now = SystemClock.uptimeMillis();
        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    /** Answers the gallery or camera that the app opened: the camera's output gets the file's bytes. */
    private void pick(String path) throws IOException {
        if (outside == null) {
            throw new IllegalStateException("no gallery or camera is open");
        }
        File file = new File(path).getAbsoluteFile();
        Intent data = new Intent();
        Uri output = outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                Files.copy(file.toPath(), out);
            }
        } else {
            data.setData(Uri.fromFile(file));
        }
        shadowOf(outsideFrom).receiveResult(outside, Activity.RESULT_OK, data);
        outside = null;
    }

    /** Shows the picture to the camera of the scan screen on top. */
    private void hold(String path) {
        Activity top = stack.peek().get();
        if (!(top instanceof com.king.zxing.BarcodeCameraScanActivity)) {
            throw new IllegalStateException("no camera scan screen is open");
        }
        android.graphics.Bitmap picture = android.graphics.BitmapFactory.decodeFile(new File(path).getAbsolutePath());
        if (picture == null) {
            throw new IllegalArgumentException("not a picture: " + path);
        }
        ((com.king.zxing.BarcodeCameraScanActivity) top).onFrame(picture);
    }

    private void shot(String file) throws Exception {
        List<View> windows = windows();
        View screen = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < windows.size(); i++) {
            View window = windows.get(i);
            canvas.save();
            if (i > 0) {
                canvas.drawColor(Color.argb(100, 0, 0, 0));
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            }
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    /** The permission prompt the app opened and the user has not answered yet, or null. */
    private ShadowActivity.PermissionsRequest prompt() {
        if (stack.isEmpty()) {
            return null;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(stack.peek().get()).getLastRequestedPermission();
        return request == answered ? null : request;
    }

    private void answer(boolean allow) throws IOException {
        ShadowActivity.PermissionsRequest request = prompt();
        if (request == null) {
            throw new IllegalStateException("no permission prompt is open");
        }
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            File granted = new File(app.getDataDir(), GRANTED);
            String before = granted.exists() ? Files.readString(granted.toPath()) : "";
            Files.writeString(granted.toPath(), before + String.join("\n", request.requestedPermissions) + "\n");
        } else {
            shadowOf(app).denyPermissions(request.requestedPermissions);
            Arrays.fill(results, -1);
        }
        // As the platform answers: the activity's own dispatch, which also ends the request in progress.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, stack.peek().get(), "dispatchRequestPermissionsResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, answer));
    }

    private void show() {
        for (Map.Entry<AudioTrack, SpeechPcm.Decoder> played : speaker.entrySet()) {
            String text = played.getValue().text();
            String before = spoken.getOrDefault(played.getKey(), "");
            if (text.length() > before.length()) {
                System.out.println("(speaker) " + text.substring(before.length()));
                spoken.put(played.getKey(), text);
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            String text = ShadowToast.getTextOfLatestToast();
            if (text == null && toast.getView() != null) {
                text = firstText(toast.getView());
            }
            System.out.println("(toast) " + text);
        }
        if (stack.isEmpty()) {
            return;
        }
        System.out.println("== " + stack.peek().get().getClass().getSimpleName());
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            if (i > 0) {
                System.out.println("  -- dialog");
            }
            print(windows.get(i));
        }
        ShadowActivity.PermissionsRequest request = prompt();
        if (request != null) {
            System.out.println("  -- permission prompt (allow / deny): " + String.join(", ", request.requestedPermissions));
        }
    }

    private void print(View view) {
        if (view instanceof WebView && view.isShown()) {
            System.out.println("  [" + name(view.getId()) + "] (web page " + shadowOf((WebView) view).getLastLoadedUrl() + ")");
            return;
        }
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) != 0 ? name(view.getId()) : null;
        if (view instanceof android.widget.NumberPicker) {
            android.widget.NumberPicker wheel = (android.widget.NumberPicker) view;
            String[] labels = wheel.getDisplayedValues();
            String current = labels != null ? labels[wheel.getValue() - wheel.getMinValue()] : String.valueOf(wheel.getValue());
            String range = labels != null ? String.join(", ", labels) : wheel.getMinValue() + ".." + wheel.getMaxValue();
            System.out.println("  (wheel) " + current + "   [" + range + "]");
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            String kind = view instanceof EditText ? " (field)" : state(view);
            System.out.println("  " + (id != null ? "[" + id + "] " : "") + text.getText().toString().replace('\n', ' ') + kind);
        } else if (view instanceof EditText) {
            System.out.println("  [" + id + "] (empty field" + hint((EditText) view) + ")");
        } else if (id != null && (view.isClickable() || view instanceof android.widget.SeekBar)) {
            System.out.println("  [" + id + "]" + state(view)
                    + (view instanceof android.widget.SeekBar ? " " + ((android.widget.SeekBar) view).getProgress() : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    /** A switch's or check box's state, a selected choice, and a control that can't be tapped now. */
    private static String state(View view) {
        String off = view.isClickable() && !view.isEnabled() ? " (disabled)" : "";
        if (view instanceof android.widget.Checkable) {
            return (((android.widget.Checkable) view).isChecked() ? " (on)" : " (off)") + off;
        }
        return (view.isSelected() ? " (selected)" : "") + off;
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return String.valueOf(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private static String hint(EditText field) {
        return field.getHint() == null ? "" : ": " + field.getHint();
    }

    private String name(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
