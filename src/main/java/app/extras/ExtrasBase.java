/*
 * Wraps one value object, chosen by type, and exposes it through several interfaces. Some methods
 * throw UnsupportedOperationException, and the rest cast value to whatever interface or collection
 * they need and forward to it. The one-argument constructor builds value from type. The
 * two-argument constructor accepts any value, so callers must pair type and value with the methods
 * they will call. Two static helpers read SharedPreferences from a PreferenceStore and create a
 * MultiRoleHolder for it.
 */
package app.extras;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.graphics.Rect;

import com.talvelia.audio.App;

import f4.h;

import app.dispatch2.MultiRoleHolder;

import i4.d0_2;
import i4.s_2;
import i4.t_2;
import i4.z_2;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import cameracompat.CameraException;
import k5.Entry;
import app.speech2.RaasrEventListener;

import ne.f_2;

import s3.e_2;

import vc.a0_2;
import vc.b0_2;
import vc.c0_2;

import x.u_2;

import z.p_2;
import z.w0_2;

/**
 * What value holds depends on type: 1 holds a deque capped at 20, 3 a RaasrEventListener, 4 an
 * f_2, and any other type a LinkedHashMap. Each method casts value to the type it needs, so
 * calling one that doesn't match this instance's value throws ClassCastException.
 */
public abstract class ExtrasBase implements t_2, e_2, p_2 {
    /**
     * Static and non-final, so every instance shares one App reference, and any code can replace
     * it.
     */
    public static App app;
    /**
     * Selects which value the one-argument constructor builds, and whether toString uses the list
     * form.
     */
    public final int type;
    public final Object value;

    /**
     * Every stub from here through getTimestamp throws UnsupportedOperationException, so these
     * members are not usable on any instance.
     */
    public int getColumnCount() { throw new UnsupportedOperationException(); }

    public long getRowId() { throw new UnsupportedOperationException(); }

    public boolean isNull() { throw new UnsupportedOperationException(); }

    public byte readByte() throws c0_2 { throw new UnsupportedOperationException(); }

    public void close() { throw new UnsupportedOperationException(); }

    public app.profile.Counter getCounter() { throw new UnsupportedOperationException(); }

    public Entry getEntry() { throw new UnsupportedOperationException(); }

    public b0_2 readFooter() throws c0_2 { throw new UnsupportedOperationException(); }

    public vc.z_2 readHeader() throws c0_2 { throw new UnsupportedOperationException(); }

    public a0_2 peekValue() throws c0_2 { throw new UnsupportedOperationException(); }

    public a0_2 readValue() throws c0_2 { throw new UnsupportedOperationException(); }

    public ByteBuffer readBuffer() throws c0_2 { throw new UnsupportedOperationException(); }

    public boolean readBoolean() throws c0_2 { throw new UnsupportedOperationException(); }

    public double readDouble() throws c0_2 { throw new UnsupportedOperationException(); }

    public int readInt() throws c0_2 { throw new UnsupportedOperationException(); }

    public long readLong() throws c0_2 { throw new UnsupportedOperationException(); }

    public short readShort() throws c0_2 { throw new UnsupportedOperationException(); }

    public void reset() { throw new UnsupportedOperationException(); }

    public void rewind() throws c0_2 { throw new UnsupportedOperationException(); }

    public void setOffset(long offset) throws c0_2 { throw new UnsupportedOperationException(); }

    public void setPosition(int position) throws c0_2 { throw new UnsupportedOperationException(); }

    public String readString() throws CameraException { throw new UnsupportedOperationException(); }

    public void setName(String name) throws CameraException { throw new UnsupportedOperationException(); }

    public void writeBuffer(ByteBuffer buffer) throws c0_2 { throw new UnsupportedOperationException(); }

    public void writeFooter(b0_2 footer) throws c0_2 { throw new UnsupportedOperationException(); }

    public void writeHeader(vc.z_2 header) throws c0_2 { throw new UnsupportedOperationException(); }

    public void writeValue(a0_2 item) throws c0_2 { throw new UnsupportedOperationException(); }

    public void flush() { throw new UnsupportedOperationException(); }

    public int getCount() { throw new UnsupportedOperationException(); }

    public int getFlags() { throw new UnsupportedOperationException(); }

    public long getPosition() { throw new UnsupportedOperationException(); }

    public int getStatus() { throw new UnsupportedOperationException(); }

    public long getTimestamp() { throw new UnsupportedOperationException(); }

    /**
     * Forwards to value cast to p_2. This and each other p_2 override below throw
     * ClassCastException unless value implements p_2.
     */
    @Override
    public void k() {
        ((p_2) this.value).k();
    }

    @Override
    public List L() {
        // Returns the live value, not a copy, so changes made through the returned list alter this
        // instance.
        return (List) this.value;
    }

    @Override
    public s_2 R(z_2 factory) {
        // The factory argument is ignored. Each call returns a new i4.c_2 built from the constant
        // 2 and value cast to d0_2.
        return new i4.c_2(2, (d0_2) this.value);
    }

    @Override
    public void l(z.z_2 config) {
        ((p_2) this.value).l(config);
    }

    @Override
    public m8.a_2 a(u_2 action) {
        return ((p_2) this.value).a(action);
    }

    @Override
    public void e(int mode) {
        ((p_2) this.value).e(mode);
    }

    @Override
    public m8.a_2 c(float ratio) {
        return ((p_2) this.value).c(ratio);
    }

    @Override
    public Rect d() {
        return ((p_2) this.value).d();
    }

    @Override
    public z.z_2 g() {
        return ((p_2) this.value).g();
    }

    @Override
    public m8.a_2 f(boolean enabled) {
        return ((p_2) this.value).f(enabled);
    }

    @Override
    public void i(w0_2 builder) {
        ((p_2) this.value).i(builder);
    }

    // The pooled queue holds at most 20 entries; extra ones are dropped.
    public void offer(h key) {
        ArrayDeque queue = (ArrayDeque) this.value;
        // ArrayDeque(20) only sets the initial capacity and does not bound the deque, so this size
        // check is what enforces the limit.
        if (queue.size() < 20) {
            queue.offer(key);
        }
    }

    @Override
    public boolean M() {
        // True for an empty list, or for exactly one element whose c() is true. For example, []
        // gives true, [x] with x.c() false gives false, and any two elements give false.
        List list = (List) this.value;
        if (!list.isEmpty()) {
            if (list.size() != 1) {
                return false;
            }
            // Elements are cast to z3.a_2, so a list holding anything else throws
            // ClassCastException here.
            if (!((z3.a_2) list.get(0)).c()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        switch (this.type) {
            // Type 5 casts value to a List. The one-argument constructor would give type 5 a
            // LinkedHashMap, so type 5 needs the two-argument constructor.
            case 5:
                StringBuilder sb = new StringBuilder();
                List list = (List) this.value;
                if (!list.isEmpty()) {
                    sb.append("values=");
                    // A list of 1 and 2 yields "values=[1, 2]". An empty list yields the empty
                    // string.
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public ExtrasBase(int type) {
        this.type = type;
        // Each branch assigns the final value exactly once and then returns.
        switch (type) {
            case 1:
                this.value = new ArrayDeque(20);
                return;
            case 3:
                this.value = new RaasrEventListener();
                return;
            case 4:
                this.value = new f_2(pb.b_2.b);
                return;
            default:
                // Types 0 and 5, and any other unlisted type, get a fresh empty map. EMPTY and
                // ExtrasCopy both rely on this for type 0.
                this.value = new LinkedHashMap();
                return;
        }
    }

    public ExtrasBase(int type, Object value) {
        this.type = type;
        // The value is stored as given. It is not checked against type, so a mismatch surfaces
        // only when a method casts it.
        this.value = value;
    }

    public static final SharedPreferences getPreferences(app.callback.PreferenceStore store) {
        // Reads the store's delegate as an f_2 and takes its a() result as the preferences.
        Object obj = ((f_2) store.preferencesDelegate).a();
        // The Kotlin null check throws if a() returned null, so callers never get a null
        // SharedPreferences.
        Intrinsics.checkNotNullExpressionValue(obj, "<get-preferences>(...)");
        return (SharedPreferences) obj;
    }

    public static MultiRoleHolder newRequest(app.callback.PreferenceStore store) {
        // Passes the store with the fixed arguments 18 and an empty string.
        return new MultiRoleHolder(store, 18, "");
    }
}
