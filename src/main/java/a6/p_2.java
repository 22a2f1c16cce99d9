/*
 * Holds the settings an H.264 stream reader is built with, all fixed at construction.
 */
package a6;

/** The H.264 elementary-stream reader (captions from seiReader). */
public class p_2 {
    /**
     * Typed Object, so any caption reader fits; nothing in this class reads it.
     */
    public final Object seiReader;
    public final boolean allowNonIdrKeyframes;
    public final boolean detectAccessUnits;

    public p_2(Object seiReader, boolean allowNonIdrKeyframes, boolean detectAccessUnits) {
        this.seiReader = seiReader;
        this.allowNonIdrKeyframes = allowNonIdrKeyframes;
        this.detectAccessUnits = detectAccessUnits;
    }
}
