/*
 * One shared loader adapter in a static field, null until assigned.
 */
package images;

import app.bridge.CallbackAdapter;

public class ImageLoaderHolder {
    public static CallbackAdapter loader;
}
