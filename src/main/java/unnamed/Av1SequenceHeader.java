/*
 * Parses a sequence-header payload bit by bit with a BitReader and keeps a few flags and small
 * numbers from it. The constructor copies the payload's remaining bytes and walks the fields in a
 * fixed order. Most fields are read only to move the reader forward and are then discarded. Every
 * later read depends on the bits consumed before it, so reordering or resizing any step shifts
 * every field that follows.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class Av1SequenceHeader {
    public final int seqProfile;
    public final boolean reducedStillPicture;
    public final boolean decoderModelInfoPresent;
    public final boolean frameIdNumbersPresent;
    public final int operatingPointIdc;
    public final boolean operatingPointsPresent;
    public final boolean timingInfoPresent;
    public final boolean initialDisplayDelayPresent;

    public Av1SequenceHeader(SequenceHeaderData sequenceHeaderData) {
        CheckUtils.l(sequenceHeaderData.version == 1);
        // The copy goes through asReadOnlyBuffer, so the payload's own position stays where it
        // was; the array holds the bytes from position to limit.
        byte[] bArr = new byte[sequenceHeaderData.payload.remaining()];
        sequenceHeaderData.payload.asReadOnlyBuffer().get(bArr);
        BitReader bitReader = new BitReader(bArr.length, bArr);
        this.seqProfile = bitReader.readBits(3);
        bitReader.alignToByte();
        boolean bit = bitReader.readBit();
        this.reducedStillPicture = bit;
        // On this path only 5 more bits are read here, and both the timing and decoder-model flags
        // are forced to false.
        if (bit) {
            bitReader.readBits(5);
            this.timingInfoPresent = false;
            this.decoderModelInfoPresent = false;
        } else {
            if (bitReader.readBit()) {
                bitReader.skipBits(64);
                if (bitReader.readBit()) {
                    // Counts zero bits up to and including the first 1: bits 0,0,1 give i = 2, and
                    // then 2 more bits are skipped. A count of 32 or more skips nothing further.
                    int i = 0;
                    while (!bitReader.readBit()) {
                        i++;
                    }
                    if (i < 32) {
                        bitReader.skipBits(i);
                    }
                }
                // When this next bit is set, 47 bits are skipped.
                this.timingInfoPresent = bitReader.readBit();
                if (this.timingInfoPresent) {
                    bitReader.skipBits(47);
                }
            } else {
                this.timingInfoPresent = false;
            }
            this.decoderModelInfoPresent = bitReader.readBit();
            // A 5-bit count n gives n+1 passes: 0 means one pass and 31 means 32.
            int bits = bitReader.readBits(5);
            for (int i2 = 0; i2 <= bits; i2++) {
                bitReader.skipBits(12);
                // Each pass skips 12 bits and reads a 5-bit value. Above 7, the first pass reads
                // one more bit, while later passes align to the next byte instead.
                if (i2 == 0) {
                    if (bitReader.readBits(5) > 7) {
                        bitReader.readBit();
                    }
                } else if (bitReader.readBits(5) > 7) {
                    bitReader.alignToByte();
                }
                if (this.timingInfoPresent) {
                    bitReader.alignToByte();
                }
                // With decoder-model info on, a set bit here adds 4 more bits for each pass.
                if (this.decoderModelInfoPresent && bitReader.readBit()) {
                    if (i2 == 0) {
                        bitReader.readBits(4);
                    } else {
                        bitReader.skipBits(4);
                    }
                }
            }
        }
        // Two 4-bit widths, each plus one (so 1 to 16), set the sizes of the next two skips; for
        // example, fields 0111 and 1001 skip 8 and then 10 bits.
        int bits2 = bitReader.readBits(4) + 1;
        int bits3 = bitReader.readBits(4) + 1;
        bitReader.skipBits(bits2);
        bitReader.skipBits(bits3);
        // Reduced still pictures never read this flag, so it stays false and its 7 bits are not
        // skipped.
        boolean bit2 = !this.reducedStillPicture ? bitReader.readBit() : false;
        this.initialDisplayDelayPresent = bit2;
        if (bit2) {
            bitReader.skipBits(4);
            bitReader.skipBits(3);
        }
        bitReader.skipBits(3);
        // Reduced still pictures fix these three fields without reading: both flags are true and
        // operatingPointIdc is 0.
        if (this.reducedStillPicture) {
            this.frameIdNumbersPresent = true;
            this.operatingPointsPresent = true;
            this.operatingPointIdc = 0;
        } else {
            bitReader.skipBits(4);
            boolean bit3 = bitReader.readBit();
            if (bit3) {
                bitReader.skipBits(2);
            }
            // A set first bit makes frameIdNumbersPresent true without reading its own bit;
            // otherwise the next bit decides.
            if (bitReader.readBit()) {
                this.frameIdNumbersPresent = true;
            } else {
                this.frameIdNumbersPresent = bitReader.readBit();
            }
            if (this.frameIdNumbersPresent) {
                this.operatingPointsPresent = bitReader.readBit() ? true : bitReader.readBit();
            } else {
                this.operatingPointsPresent = true;
            }
            if (bit3) {
                // The stored value is 1 to 8 when bit3 was set, and 0 otherwise; a 3-bit value of
                // 5 stores 6.
                this.operatingPointIdc = bitReader.readBits(3) + 1;
            } else {
                this.operatingPointIdc = 0;
            }
        }
        bitReader.skipBits(3);
        boolean bit4 = bitReader.readBit();
        // bit5 is read only for profile 2 with bit4 set; bit6 is read for every profile except 1.
        boolean bit5 = this.seqProfile == 2 && bit4 ? bitReader.readBit() : false;
        boolean bit6 = this.seqProfile != 1 ? bitReader.readBit() : false;
        byte b;
        byte b2;
        byte b3;
        // Three optional bytes; when they are absent, all three count as 0.
        if (bitReader.readBit()) {
            byte bits4 = (byte) bitReader.readBits(8);
            byte bits5 = (byte) bitReader.readBits(8);
            b = bits4;
            b2 = bits5;
            b3 = (byte) bitReader.readBits(8);
        } else {
            b = 0;
            b2 = 0;
            b3 = 0;
        }
        // With bit6 set, or with the byte triple exactly 1, 13, 0, only alignment follows; any
        // other triple goes through the profile-dependent branch.
        if (bit6) {
            bitReader.alignToByte();
        } else if (b != 1 || b2 != 13 || b3 != 0) {
            bitReader.alignToByte();
            int i3 = this.seqProfile;
            boolean z = false;
            boolean z2 = true;
            // Profile 0 sets both flags and profile 1 leaves z2 false. Other profiles read bits
            // only when bit5 is set: bits 1,0 give z=false, z2=true, and a first bit of 0 gives
            // z=true, z2=false.
            if (i3 == 0) {
                z = true;
            } else if (i3 == 1) {
                z = true;
                z2 = false;
            } else if (bit5) {
                boolean bit7 = bitReader.readBit();
                if (bit7) {
                    z2 = bitReader.readBit();
                }
                z = z2;
                z2 = bit7;
            }
            // Both flags end up true only for profile 0, or on the bit5 path with bits 1,1.
            if (z2 && z) {
                bitReader.readBits(2);
            }
        }
        bitReader.alignToByte();
    }
}
