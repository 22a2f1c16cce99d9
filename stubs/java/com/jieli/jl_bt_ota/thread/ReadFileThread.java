// Stand-in for the Jieli OTA SDK's firmware-file reader thread: it collects the read bytes or the error.
package com.jieli.jl_bt_ota.thread;

import com.jieli.bluetooth.bean.base.BaseError;
import java.io.ByteArrayOutputStream;

public class ReadFileThread {
    public final ByteArrayOutputStream data = new ByteArrayOutputStream();
    public BaseError error;

    public static void b(ReadFileThread thread, byte[] bytes) {
        thread.data.write(bytes, 0, bytes.length);
    }

    public static void a(ReadFileThread thread, BaseError error) {
        thread.error = error;
    }
}
