package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;

import com.talvelia.audio.R;

/**
 * An app holder that R8 put in this package (it is not AppCompat's). Kind 8 holds the views of the
 * record-card summary sheet (b root, c start button, d language grid, e/f/g the three templates);
 * kind 9, made by o(inflater), the voice assistant sheet (b root, textView the heard text, d/e/f
 * the three shortcuts); kind 10 a plain GET request to url.
 */
public final class u_2 {

    public final int kind;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public View textView;
    public String url;

    public u_2(Object b, Object c, Object d, Object e, Object f, Object g, int kind) {
        this.kind = kind;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    /** A GET request of the url. */
    public u_2(String url) {
        this.kind = 10;
        this.url = url;
    }

    /** The voice assistant sheet. */
    public static u_2 o(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.ai_dialog_voice_assistant, null, false);
        u_2 binding = new u_2(root, null, root.findViewById(R.id.tv_conversation_translation),
                root.findViewById(R.id.tv_simultaneous_interpretation), root.findViewById(R.id.tv_text_translation), null, 9);
        binding.textView = root.findViewById(R.id.tv_voice_text);
        return binding;
    }
}
