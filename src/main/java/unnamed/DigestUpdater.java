/*
 * Callback that feeds a byte buffer, with caller state, into a MessageDigest.
 */
package unnamed;

import java.security.MessageDigest;

public interface DigestUpdater {
    void updateDigest(byte[] buffer, Object state, MessageDigest digest);
}
