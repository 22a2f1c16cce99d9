package hash;

import java.security.MessageDigest;

/** A MessageDigest for one hashing job. */
public final class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }
}
