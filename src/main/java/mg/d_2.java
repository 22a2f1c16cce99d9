/*
 * Gives the compressor a content Uri as an image source: each open() asks the ContentResolver of
 * builder.b, cast to Context, for a fresh stream, and getPath() reports the Uri string.
 */
package mg;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** An image source behind a content Uri, read through the builder's Context. */
public final class d_2 extends b_2 {
    public final i3.a_2 builder;
    public final Uri uri;

    public d_2(i3.a_2 builder, Uri uri, int index) {
        super(index);
        this.builder = builder;
        this.uri = uri;
    }

    @Override
    public InputStream open() throws IOException {
        InputStream in = ((Context) builder.b).getContentResolver().openInputStream(uri);
        // A null stream from the resolver becomes FileNotFoundException, so callers only ever deal
        // with an IOException.
        if (in == null) throw new FileNotFoundException(uri.toString());
        return in;
    }

    @Override
    public String getPath() {
        return uri.toString();
    }
}
