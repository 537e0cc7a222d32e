/*
 * Reads a PNG IHDR chunk body: the width, the height, then the five single-byte fields into
 * buffer.
 */
package unnamed;

public final class PngHeaderChunk extends Chunk {

    public static final int TYPE = Chunk.typeCode("IHDR");

    public PngHeaderChunk() {
        super(0);
    }

    @Override
    public final void readBody(ByteReader reader) {
        this.width = reader.readInt();
        this.height = reader.readInt();
        reader.read(this.buffer, 0, this.buffer.length);
    }

    public int width, height;
    public final byte[] buffer = new byte[5];
}
