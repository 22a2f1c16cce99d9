package z;

import android.hardware.camera2.CaptureResult;

/** A camera capture result: its tag bundle (a), timestamp (b), AWB (c), AE (n), AF (p) states and the raw result (o). */
public interface m_2 {
    d1_2 a();

    long b();

    l_2 c();

    j_2 n();

    CaptureResult o();

    k_2 p();
}
