// Stand-in for the JPEG XL coder (io.github.awxkee jxl-coder), which no registry serves: the signature check the app calls, and a
// decode that fails (no native coder here), so the media viewer shows a JPEG XL file through its other path.
package com.awxkee.jxlcoder;

import android.graphics.Bitmap;

public final class JxlCoder {
    public static final JxlCoder INSTANCE = new JxlCoder();

    private static final byte[] CODESTREAM = {(byte) 0xff, 0x0a};
    private static final byte[] CONTAINER = {0x00, 0x00, 0x00, 0x0c, 0x4a, 0x58, 0x4c, 0x20, 0x0d, 0x0a, (byte) 0x87, 0x0a};

    private JxlCoder() {
    }

    /** True when the data starts with a JPEG XL codestream or container signature. */
    public boolean isJXL(byte[] data) {
        return startsWith(data, CODESTREAM) || startsWith(data, CONTAINER);
    }

    /** The image the data holds; this stand-in has no native coder, so it fails. */
    public Bitmap decode(byte[] data) {
        throw new UnsupportedOperationException("no JPEG XL coder in this build");
    }

    private static boolean startsWith(byte[] data, byte[] signature) {
        if (data.length < signature.length) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            if (data[i] != signature[i]) {
                return false;
            }
        }
        return true;
    }
}
