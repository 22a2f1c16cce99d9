package androidx.emoji2.text;

import android.content.Context;

/** The background emoji loader for a context (a). */
public class m_2 {
    public Context a;
}
