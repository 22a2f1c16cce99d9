/*
 * Plain holder of a stream's language, subtitle infos and descriptor bytes.
 */
package app.dispatch2;

public class StreamInfo {
    public Object language;
    public Object subtitleInfos;
    public Object descriptorBytes;
}
