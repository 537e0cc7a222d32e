package unnamed;

import androidx.media3.container.NalUnitUtil;

/** Codec helpers of the copied player code. */
public final class CodecsHelper {
    /** The four-byte start code (0, 0, 0, 1) put in front of each NAL unit. */
    public static final byte[] NAL_START_CODE = NalUnitUtil.NAL_START_CODE;

    private CodecsHelper() {}
}
