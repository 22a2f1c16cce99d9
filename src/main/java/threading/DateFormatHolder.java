package threading;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/** Per-thread date formats by pattern (SimpleDateFormat is not thread-safe). */
public final class DateFormatHolder {

    public static final ThreadLocal<Map<String, SimpleDateFormat>> formatCache = ThreadLocal.withInitial(HashMap::new);

    private DateFormatHolder() {
    }
}
