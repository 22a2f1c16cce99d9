/*
 * Plain mutable holder for an offset, a length and a flags byte, with no methods of its own.
 */
package app.device2;

public final class StatusBlock {
    public int  offset;
    public int  length;
    public byte flags;
}
