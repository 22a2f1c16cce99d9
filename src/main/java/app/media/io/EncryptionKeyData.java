package app.media.io;

/** How the samples of a track are encrypted, and with which key. */
public final class EncryptionKeyData {
    public final int cryptoMode;
    public final int encryptedBlocks;
    public final int clearBlocks;
    public final byte[] keyId;

    public EncryptionKeyData(int cryptoMode, int encryptedBlocks, int clearBlocks, byte[] keyId) {
        this.cryptoMode = cryptoMode;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
        this.keyId = keyId;
    }
}
