/*
 * Writes 16-bit and 32-bit values one byte at a time in a byte order that can be switched, through
 * a DataOutputStream over the same underlying stream. The unsigned variants check the upper bound
 * and then narrow to the signed writers. Byte arrays pass through unchanged.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class EndianDataOutputStream extends FilterOutputStream {
    /**
     * The byte-level writes defined in this class go through this wrapper rather than through the
     * out field of the superclass.
     */
    public final DataOutputStream dataStream;
    /**
     * Mutable through setByteOrder; a change affects the next multi-byte write.
     */
    public ByteOrder byteOrder;

    public EndianDataOutputStream(OutputStream outputStream, ByteOrder byteOrder) {
        super(outputStream);
        this.dataStream = new DataOutputStream(outputStream);
        this.byteOrder = byteOrder;
    }

    public final void setByteOrder(ByteOrder byteOrder) {
        this.byteOrder = byteOrder;
    }

    public final void writeByte(int i) throws IOException {
        this.dataStream.write(i);
    }

    public final void writeInt(int i) throws IOException {
        ByteOrder byteOrder = this.byteOrder;
        ByteOrder byteOrder2 = ByteOrder.LITTLE_ENDIAN;
        DataOutputStream dataOutputStream = this.dataStream;
        // Little-endian emits the lowest byte first, so 0x12345678 becomes 78 56 34 12.
        if (byteOrder == byteOrder2) {
            dataOutputStream.write(i & 255);
            dataOutputStream.write((i >>> 8) & 255);
            dataOutputStream.write((i >>> 16) & 255);
            dataOutputStream.write((i >>> 24) & 255);
            return;
        }
        // If byteOrder is neither constant, for example null, nothing is written.
        if (byteOrder == ByteOrder.BIG_ENDIAN) {
            // Big-endian emits the highest byte first, so 0x12345678 becomes 12 34 56 78.
            dataOutputStream.write((i >>> 24) & 255);
            dataOutputStream.write((i >>> 16) & 255);
            dataOutputStream.write((i >>> 8) & 255);
            dataOutputStream.write(i & 255);
        }
    }

    public final void writeShort(short s) throws IOException {
        ByteOrder byteOrder = this.byteOrder;
        ByteOrder byteOrder2 = ByteOrder.LITTLE_ENDIAN;
        DataOutputStream dataOutputStream = this.dataStream;
        if (byteOrder == byteOrder2) {
            dataOutputStream.write(s & 255);
            // The short is sign-extended to int before the shift, but masking with 255 keeps only
            // bits 8 to 15, so -2 (0xFFFE) is written as FE FF.
            dataOutputStream.write((s >>> 8) & 255);
        } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
            dataOutputStream.write((s >>> 8) & 255);
            dataOutputStream.write(s & 255);
        }
    }

    public final void writeUnsignedInt(long j) throws IOException {
        // Values up to 0xFFFFFFFF are narrowed to int, keeping the low 32 bits, so 4294967295
        // becomes -1 and is written as FF FF FF FF; negative values also pass this check and are
        // written as their low 32 bits.
        if (j <= 4294967295L) {
            writeInt((int) j);
        } else {
            CollectionFactory.throwIllegalArgumentMessage("val is larger than the maximum value of a 32-bit unsigned integer");
        }
    }

    public final void writeUnsignedShort(int i) throws IOException {
        // 65535 is cast to the short -1 and is written as FF FF.
        if (i <= 65535) {
            writeShort((short) i);
        } else {
            CollectionFactory.throwIllegalArgumentMessage("val is larger than the maximum value of a 16-bit unsigned integer");
        }
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public final void write(byte[] bArr) throws IOException {
        this.dataStream.write(bArr);
    }

    @Override // java.io.FilterOutputStream, java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        this.dataStream.write(bArr, i, i2);
    }
}
