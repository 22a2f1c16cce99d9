/*
 * Lock, byte buffer with length, and outcome fields for one transfer.
 */
package app.device2;

public final class TransferState {
    public final Object lock = new Object();
    public byte[] buffer = new byte[0];
    public int length;
    public boolean success;
    public String errorMessage;
}
