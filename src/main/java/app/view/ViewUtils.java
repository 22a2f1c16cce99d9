/*
 * Gathers static helpers for tinting text-field end icons, checking HTTP-style header names and
 * values, checking zoom bounds, mapping orientations to gradient points, reading a
 * transport-stream timestamp, and setting up status bars. headersOf trims its pairs and runs
 * checkHeaderName and checkHeaderValue on each one before building a HeaderList. The class is also
 * an abstract byte-stream base: subclasses supply read and write, and readFully loops over read.
 * The two static lock fields are shared by the whole process, not held per instance.
 */
package app.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.impl.model.WorkSpec;

import com.google.android.exoplayer2.util.ParsableByteArray;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.text.StringsKt;

import app.dispatch2.WorkGenerationalId;

import java.util.Arrays;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.events.StartStopListener;


import app.dispatch4.LoginTypeUtil;

import app.voice.HeaderList;

import rf.HeaderUtils;


import util.Logger2;

import app.media.ConnectedDeviceAdapter;

public abstract class ViewUtils implements StartStopListener {

    public static WifiManager.WifiLock wifiLock;
    public static PowerManager.WakeLock wakeLock;

    /**
     * The pool size is clamped to 2..4 threads. On 8 cores, min(7, 4) gives 4. On 2 cores, min(1,
     * 4) gives 1, which max raises to 2. The boolean is passed on to the thread factory.
     */
    public static final ExecutorService createExecutor(boolean taskExecutor) {
        ConnectedDeviceAdapter factory = new ConnectedDeviceAdapter(taskExecutor);
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), factory);
        return newFixedThreadPool;
    }

    public static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable icon = checkableImageButton.getDrawable();
        if (icon != null) {
            // Mutating first means the tint below does not change the state shared with other
            // drawables loaded from the same resource.
            icon = icon.mutate();

            // A stateful list is turned into one fixed color, picked from the layout's drawable
            // state followed by the button's. The tint therefore does not follow later state
            // changes unless this method is called again.
            if (colorStateList != null && colorStateList.isStateful()) {
                int[] drawableState = textInputLayout.getDrawableState();
                int[] drawableState2 = checkableImageButton.getDrawableState();
                int length = drawableState.length;
                int[] state = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
                System.arraycopy(drawableState2, 0, state, length, drawableState2.length);
                DrawableCompat.setTintList(icon, ColorStateList.valueOf(colorStateList.getColorForState(state, colorStateList.getDefaultColor())));
            } else {
                DrawableCompat.setTintList(icon, colorStateList);
            }

            if (mode != null) {
                DrawableCompat.setTintMode(icon, mode);
            }
        }

        // Mutate may return a new instance, so the button is pointed at it. With no drawable, both
        // sides are null and nothing is set.
        if (checkableImageButton.getDrawable() != icon) {
            checkableImageButton.setImageDrawable(icon);
        }
    }

    /**
     * Only 1, 2 and -1 are passed on to AppCompatDelegate. Any other value leaves the current
     * default night mode as it is.
     */
    public static void setNightMode(int mode) {
        if (mode == 1) {
            AppCompatDelegate.setDefaultNightMode(1);
        }

        if (mode == 2) {
            AppCompatDelegate.setDefaultNightMode(2);
        }

        if (mode == -1) {
            AppCompatDelegate.setDefaultNightMode(-1);
        }
    }

    public static void checkHeaderName(String name) {
        // An empty name is rejected. Every other character must be in 0x21..0x7E, so "Content
        // Type" fails at index 7, the space.
        if (name.length() <= 0) {
            throw new IllegalArgumentException("name is empty");
        }

        int length = name.length();
        for (int i = 0; i < length; i++) {
            char charAt = name.charAt(i);

            if ('!' > charAt || charAt >= '\u007f') {
                String message = HeaderUtils.format("Unexpected char %#04x at %d in header name: %s", Arrays.copyOf(new Object[]{Integer.valueOf(charAt), Integer.valueOf(i), name}, 3));
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    public static void checkHeaderValue(String value, String name) {
        int length = value.length();

        for (int i = 0; i < length; i++) {
            char charAt = value.charAt(i);

            // Tab and 0x20..0x7E are allowed. An empty value passes.
            if (charAt != '\t' && (' ' > charAt || charAt >= '\u007f')) {
                String message = HeaderUtils.format("Unexpected char %#04x at %d in %s value", Arrays.copyOf(new Object[]{Integer.valueOf(charAt), Integer.valueOf(i), name}, 3));
                // When HeaderUtils.isSensitive reports the name, the value is left out of the
                // exception message. Otherwise it is put in front as "value: ".
                String detail = HeaderUtils.isSensitive(name) ? "" : Intrinsics.stringPlus(value, ": ");
                throw new IllegalArgumentException(Intrinsics.stringPlus(detail, message).toString());
            }
        }
    }

    public static void checkZoomLevels(float minimumZoom, float mediumZoom, float maximumZoom) {
        // Both checks are strict, so equal values fail. For example, (1, 1, 3) fails the first
        // check.
        if (minimumZoom >= mediumZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        }
        if (mediumZoom >= maximumZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    // Start and end points inside the rect for the given orientation; directions 1/3, 7/9 and 11/13 swap when layoutDirection is 1.
    public static float[] resolvePoints(int layoutDirection, RectF rectF, float scale, int orientation) {
        // Each returned array is {startX, startY, endX, endY}, and scale multiplies only the end
        // coordinates. For example, the default case with rect (0, 0, 100, 200) and scale 0.5
        // gives {0, 0, 50, 100}.
        switch (LoginTypeUtil.ordinalOf(orientation)) {
            case 5:
                return new float[]{rectF.left, rectF.top, rectF.left, scale * rectF.bottom};
            case 0:
                return new float[]{rectF.left, rectF.top, scale * rectF.right, rectF.top};
            case 7:
                return resolvePoints(layoutDirection, rectF, scale, layoutDirection != 1 ? 7 : 9);
            case 1:
                return resolvePoints(layoutDirection, rectF, scale, layoutDirection != 1 ? 1 : 3);
            case 11:
                return resolvePoints(layoutDirection, rectF, scale, layoutDirection != 1 ? 11 : 13);
            case 3:
                return resolvePoints(layoutDirection, rectF, scale, layoutDirection == 1 ? 1 : 3);
            case 13:
                return resolvePoints(layoutDirection, rectF, scale, layoutDirection == 1 ? 11 : 13);
            case 9:
                return resolvePoints(layoutDirection, rectF, scale, layoutDirection == 1 ? 7 : 9);
            case 10:
                return new float[]{rectF.left, rectF.bottom, rectF.right * scale, scale * rectF.top};
            case 2:
                return new float[]{rectF.right, rectF.top, scale * rectF.left, rectF.top};
            case 4:
                return new float[]{rectF.left, rectF.bottom, rectF.left, scale * rectF.top};
            case 12:
                return new float[]{rectF.right, rectF.bottom, rectF.left * scale, scale * rectF.top};
            case 8:
                return new float[]{rectF.right, rectF.top, rectF.left * scale, scale * rectF.bottom};
            default:
                return new float[]{rectF.left, rectF.top, rectF.right * scale, scale * rectF.bottom};
        }
    }

    public static ImageView.ScaleType scaleTypeOf(int value) {
        // Any value not listed here, 4 included, maps to CENTER.
        switch (value) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
            default:
                return ImageView.ScaleType.CENTER;
        }
    }

    public static final WorkGenerationalId generationalId(WorkSpec spec) {
        return new WorkGenerationalId(spec.a, spec.t);
    }

    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & 0x30) == 32;
    }

    public static HeaderList headersOf(String... namesAndValues) {
        // The odd-length check runs before the null check. An odd array that holds a null
        // therefore reports the alternation error.
        if (namesAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values");
        }
        // The caller's array is cloned, so trimming does not change it.
        String[] copy = namesAndValues.clone();
        for (int i = 0; i < copy.length; i++) {
            String entry = copy[i];
            if (entry == null) {
                throw new IllegalArgumentException("Headers cannot be null");
            }
            // Trimming happens before validation, so leading or trailing whitespace around a name
            // or value is accepted and dropped. For example, " Accept " and " text/html " are
            // stored as "Accept" and "text/html".
            copy[i] = StringsKt.trim((CharSequence) entry).toString();
        }
        int last = Logger2.progressionLastElement(0, copy.length - 1, 2);
        // The loop steps over even indices, so each name at i is checked together with its value
        // at i + 1.
        for (int i = 0; i <= last; i += 2) {
            String name = copy[i];
            String value = copy[i + 1];
            checkHeaderName(name);
            checkHeaderValue(value, name);
        }
        return new HeaderList(copy);
    }

    // Returns -9223372036854775807L when the packet carries no matching timestamp.
    public static long readPcr(ParsableByteArray buffer, int position, int pid) {
        // The position is reset before reading, and each read below advances it.
        buffer.setPosition(position);
        if (buffer.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = buffer.readInt();
        // The header is read as one 4-byte int. A set 0x800000 bit rejects the packet. Bits 8..20
        // must equal pid.
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        if ((0x1fff00 & header) >> 8 != pid) {
            return -9223372036854775807L;
        }
        // The && chain reads bytes only while earlier tests pass. It needs the 0x20 header bit, a
        // length byte of at least 7, at least 7 bytes left, and 0x10 set in the next byte.
        if ((header & 0x20) != 0 && buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7 && (buffer.readUnsignedByte() & 0x10) == 16) {
            byte[] bytes = new byte[6];
            buffer.readBytes(bytes, 0, 6);
            // This packs a 33-bit value from bytes 0..3 plus the top bit of byte 4. For example,
            // bytes 00 00 00 01 80 give (1 << 1) | (0x80 >> 7) = 3. Byte 5 is read but not used.
            return (bytes[0] & 0xffL) << 25 | (bytes[1] & 0xffL) << 17 | (bytes[2] & 0xffL) << 9 | (bytes[3] & 0xffL) << 1
                    | (bytes[4] & 0xffL) >> 7;
        }
        return -9223372036854775807L;
    }

    public static void refreshIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable icon = checkableImageButton.getDrawable();

        // Nothing happens unless there is a drawable and the list is stateful. Unlike
        // applyIconTint, no tint mode is applied, and the button is always given the mutated
        // drawable.
        if (checkableImageButton.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            int[] drawableState = textInputLayout.getDrawableState();
            int[] drawableState2 = checkableImageButton.getDrawableState();
            int length = drawableState.length;
            int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
            System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
            int colorForState = colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor());
            icon = icon.mutate();
            DrawableCompat.setTintList(icon, ColorStateList.valueOf(colorForState));
            checkableImageButton.setImageDrawable(icon);
        }
    }

    public static void updateIconClickability(CheckableImageButton button, View.OnLongClickListener listener) {
        boolean hasOnClickListeners = button.hasOnClickListeners();
        boolean hasOnLongClickListener = listener != null;
        // The button stays focusable if either kind of listener exists. Click and press follow
        // only the button's own click listeners, while long-click follows only the listener passed
        // in.
        boolean focusable = hasOnClickListeners || hasOnLongClickListener;
        button.setFocusable(focusable);
        button.setClickable(hasOnClickListeners);
        button.setPressable(hasOnClickListeners);
        button.setLongClickable(hasOnLongClickListener);
        // Accessibility importance is 2 when the button has no listener of either kind, and 1
        // otherwise.
        button.setImportantForAccessibility(!focusable ? 2 : 1);
    }

    public static void applyLightStatusBars(Window window, boolean light) {
        // A null window is ignored here, while makeStatusBarTransparent would fail on one.
        if (window == null) {
            return;
        }
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }

    // Names the AI screens call for the two status bar helpers.
    public static void setTransparentStatusBar(Window window) { makeStatusBarTransparent(window); }
    public static void setupStatusBar(Window window) { makeStatusBarTransparent(window); }
    public static void setupWindow(Window window) { makeStatusBarTransparent(window); }
    public static void setLightStatusBar(Window window, boolean light) { applyLightStatusBars(window, light); }

    public static void makeStatusBarTransparent(Window window) {
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        // The new visibility bits are ORed with the current ones, so bits set earlier are kept.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 1280);
        // A color int of 0 has zero alpha, so the status bar shows fully transparent.
        window.setStatusBarColor(0);
    }

    /**
     * The StartStopListener callbacks are empty here.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    public void consumeBuffer(int length) {
    }

    public int readFully(int length, byte[] buffer) throws DelayedTask {
        int total;
        int read;
        // read may return fewer bytes than asked for, so the loop asks again for the remainder at
        // offset total. A length of 0 returns 0 without calling read.
        for (total = 0; total < length; total += read) {
            read = read(buffer, total, length - total);
            // Any result of 0 or less ends the loop with a DelayedTask that reports how many bytes
            // arrived before the failure.
            if (read <= 0) {
                throw new DelayedTask("Cannot read. Remote side has closed. Tried to read " + length + " bytes, but only got " + total + " bytes. (This is often indicative of an internal error on the server side. Please check your server logs.)");
            }
        }
        return total;
    }

    /**
     * These are default answers for subclasses that keep no readable buffer. Subclasses that do
     * can override them.
     */
    public byte[] getBuffer() {
        return null;
    }

    public int getBufferPosition() {
        return 0;
    }

    public int getBytesRemaining() {
        return -1;
    }

    /**
     * Must return the number of bytes placed at offset, because readFully adds that count to its
     * running total.
     */
    public abstract int read(byte[] buffer, int offset, int length) throws DelayedTask;

    public abstract void write(byte[] buffer, int offset, int length) throws DelayedTask;
}
