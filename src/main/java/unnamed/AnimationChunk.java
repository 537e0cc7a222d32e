/*
 * Parses the chunk body: a 32-bit duration through the reader, then two bytes combined
 * little-endian into loopCount, e.g. bytes 0x02, 0x01 give 258.
 */
package unnamed;

public final class AnimationChunk extends ChunkBase {
    public static final int ANIM_ID = ChunkBase.fourCc("ANIM");

    public int duration;
    public int loopCount;

    public AnimationChunk() {
        super(0);
    }

    @Override
    public final void parse(ChunkReader chunkReader) {
        duration = chunkReader.readInt();
        byte[] temp = ChunkReader.ensureBytes();
        chunkReader.read(temp, 0, 2);
        // little-endian 16-bit value
        loopCount = (((int) temp[0] & 0xFF)) | (((int) temp[1] & 0xFF) << 8);
    }
}
