package app.voice;

import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import java.lang.reflect.Type;

/** R8-merged app interface: wraps a request for its executor, and names a value type. */
public interface PlaybackListener {
    Object wrapRequest(Request request);

    Type getType();
}
