package util;

import com.google.gson.Gson;

/**
 * The app's one Gson instance. Callers reach it under several names; they are all the same object.
 */
public final class JsonUtils {
    public static final Gson gson = new Gson();
    public static final Gson GSON = gson;
    public static final Gson INSTANCE = gson;
    public static final Gson instance = gson;
    public static final Gson a = gson;
    public static final Gson converter = gson;
    public static final Gson mapper = gson;
    public static final Gson parser = gson;

    private JsonUtils() {
    }
}
