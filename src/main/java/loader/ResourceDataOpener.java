package loader;

import android.content.res.Resources;

/** Opens a resource id as data of one class and closes it again. */
public interface ResourceDataOpener {
    Object open(Resources resources, int id, Resources.Theme theme);

    void close(Object data);

    Class getDataClass();
}
