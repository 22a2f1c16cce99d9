// Stand-in for the native audio codec library com.galvozo.abaudiotool (not served): the codec
// handles the app releases. No native codec is loaded here, so there is nothing to free.
package com.galvozo.abaudiotool;

public class AudioTool {
    public static void destroyEncoder(long handle) {
    }

    public static void destroyDecoder(long handle) {
    }
}
