/*
 * Parses an AVC decoder configuration record into the NAL length-field size, the parameter sets,
 * and video properties decoded from the first SPS. parse reads the record in order: a fixed
 * header, the SPS list, then the PPS list, copying each set with a start-code prefix into
 * initializationData. It then decodes the first SPS for size, bit depth, color, reorder depth,
 * pixel aspect and an avc1 codecs string. With no SPS it falls back to fixed defaults.
 * Out-of-range array reads surface as a malformed-input ParseException2.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.NalUnitUtil;
import androidx.media3.container.NalUnitUtil.SpsData;

import java.util.ArrayList;

public final class AvcConfig {
    public final ArrayList initializationData;
    public final int nalUnitLengthFieldLength;
    public final int width;
    public final int height;
    public final int bitdepthLuma;
    public final int bitdepthChroma;
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final int maxNumReorderFrames;
    public final float pixelWidthHeightRatio;
    public final String codecs;

    public AvcConfig(ArrayList initializationData, int nalUnitLengthFieldLength, int width, int height, int bitdepthLuma, int bitdepthChroma, int colorSpace, int colorRange, int colorTransfer, int maxNumReorderFrames, float pixelWidthHeightRatio, String codecs) {
        this.initializationData = initializationData;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.width = width;
        this.height = height;
        this.bitdepthLuma = bitdepthLuma;
        this.bitdepthChroma = bitdepthChroma;
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.maxNumReorderFrames = maxNumReorderFrames;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.codecs = codecs;
    }

    public static AvcConfig parse(ParsableByteArray data) throws ParseException2 {
        try {
            // Skips four header bytes; the profile and level used in the codecs string come from
            // the parsed SPS instead.
            data.skipBytes(4);
            // The low two bits hold the length-field size minus one, so a byte 0xFF gives 4 and
            // 0xFC gives 1.
            int nalUnitLengthFieldLength = (data.readUnsignedByte() & 3) + 1;
            // A size of 3 throws IllegalStateException, which the catch below does not handle, so
            // it escapes unwrapped rather than as a ParseException2.
            if (nalUnitLengthFieldLength == 3) {
                throw new IllegalStateException();
            }
            ArrayList initializationData = new ArrayList<>();
            // Only the low five bits count SPS entries; for example, 0xE1 gives 1.
            int numSequenceParameterSets = data.readUnsignedByte() & 0x1f;
            for (int j = 0; j < numSequenceParameterSets; j++) {
                // Each entry is a 16-bit big-endian length followed by that many bytes; the
                // position is recorded, skipped past, and the bytes are copied from the backing
                // array at that offset.
                int length = data.readUnsignedShort();
                int offset = data.getPosition();
                data.skipBytes(length);
                byte[] source = data.getData();
                byte[] startCode = CodecsHelper.NAL_START_CODE;
                // Builds start code plus payload, so a 10-byte SPS becomes a 14-byte array.
                byte[] nalUnit = new byte[length + 4];
                System.arraycopy(startCode, 0, nalUnit, 0, 4);
                System.arraycopy(source, offset, nalUnit, 4, length);
                initializationData.add(nalUnit);
            }
            // Unlike the SPS count, the PPS count uses the whole byte; PPS arrays are appended
            // after all SPS arrays in initializationData.
            int numPictureParameterSets = data.readUnsignedByte();
            for (int j = 0; j < numPictureParameterSets; j++) {
                int length = data.readUnsignedShort();
                int offset = data.getPosition();
                data.skipBytes(length);
                byte[] source = data.getData();
                byte[] startCode = CodecsHelper.NAL_START_CODE;
                byte[] nalUnit = new byte[length + 4];
                System.arraycopy(startCode, 0, nalUnit, 0, 4);
                System.arraycopy(source, offset, nalUnit, 4, length);
                initializationData.add(nalUnit);
            }
            String codecs;
            int colorRange;
            int colorTransfer;
            int maxNumReorderFrames;
            float pixelWidthHeightRatio;
            int height;
            int bitdepthLuma;
            int bitdepthChroma;
            int colorSpace;
            int width;
            if (numSequenceParameterSets > 0) {
                Object[] codecArgs = new Object[3];
                // Index 0 is the first SPS because every SPS is added before any PPS; SPS parsing
                // starts at offset 4 to skip the start code.
                byte[] firstSps = (byte[]) initializationData.get(0);
                byte[] spsBytes = (byte[]) initializationData.get(0);
                SpsData spsData = NalUnitUtil.parseSpsNalUnit(spsBytes, 4, firstSps.length);
                width = spsData.width;
                height = spsData.height;
                // Bit depths are stored minus 8, so a stored 0 means 8-bit and 2 means 10-bit.
                bitdepthLuma = spsData.bitDepthLumaMinus8 + 8;
                bitdepthChroma = spsData.bitDepthChromaMinus8 + 8;
                colorSpace = spsData.colorSpace;
                colorRange = spsData.colorRange;
                colorTransfer = spsData.colorTransfer;
                maxNumReorderFrames = spsData.maxNumReorderFrames;
                pixelWidthHeightRatio = spsData.pixelWidthHeightRatio;
                int profileIdc = spsData.profileIdc;
                int constraintFlags = spsData.constraintsFlagsAndReservedZero2Bits;
                int levelIdc = spsData.levelIdc;
                byte[] startCode = CodecsHelper.NAL_START_CODE;
                codecArgs[0] = profileIdc;
                codecArgs[1] = constraintFlags;
                codecArgs[2] = levelIdc;
                // Formats profile, constraint byte and level as two-digit uppercase hex; for
                // example, profile 100, flags 0 and level 40 give avc1.640028.
                codecs = String.format("avc1.%02X%02X%02X", codecArgs);
            } else {
                // With no SPS, dimensions, bit depths and color fields are -1, reorder frames
                // default to 16, the aspect ratio to 1.0, and codecs stays null.
                codecs = null;
                width = -1;
                height = -1;
                bitdepthLuma = -1;
                colorRange = -1;
                colorTransfer = -1;
                maxNumReorderFrames = 16;
                pixelWidthHeightRatio = 1.0F;
                bitdepthChroma = -1;
                colorSpace = -1;
            }
            return new AvcConfig(initializationData, nalUnitLengthFieldLength, width, height, bitdepthLuma, bitdepthChroma, colorSpace, colorRange, colorTransfer, maxNumReorderFrames, pixelWidthHeightRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Reads past the end of the backing array throw ArrayIndexOutOfBoundsException, which
            // is rewrapped here as a malformed-data error.
            throw ParseException2.malformed(e, "Error parsing AVC config");
        }
    }
}
