/*
 * Result of entering upgrade mode: acceptance, CRC flag, start offset, block size.
 */
package app.device2;

public final class UpgradeModeInfo {
    public boolean accepted;
    public boolean crcEnabled;
    public int offset;
    public int blockSize;
}
