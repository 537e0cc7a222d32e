package unnamed;

import android.util.Base64;
import java.math.BigInteger;
import java.security.interfaces.ECPublicKey;

/** Web Push's form of a P-256 public key: the uncompressed point (0x04, X, Y), base64 URL-safe without padding. */
public final class PushKeyEncoder {
    private PushKeyEncoder() {
    }

    public static String encodePublicKey(ECPublicKey key) {
        byte[] point = new byte[65];
        point[0] = 4;
        copyCoordinate(key.getW().getAffineX(), point, 1);
        copyCoordinate(key.getW().getAffineY(), point, 33);
        // 11 is URL_SAFE | NO_WRAP | NO_PADDING.
        return Base64.encodeToString(point, 11);
    }

    /** The coordinate as 32 bytes, big-endian (BigInteger's sign byte dropped, short values left-padded). */
    private static void copyCoordinate(BigInteger value, byte[] out, int offset) {
        byte[] bytes = value.toByteArray();
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, out, offset + 32 - length, length);
    }
}
