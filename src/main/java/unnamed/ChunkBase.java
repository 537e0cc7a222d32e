package unnamed;

/**
 * A chunk of a RIFF (WebP) file: its payload size and a parser for its payload.
 */
public abstract class ChunkBase {
    public int payloadSize;

    public ChunkBase(int payloadSize) {
        this.payloadSize = payloadSize;
    }

    /**
     * The chunk id of a four-character code as the file stores it, little-endian: "ANIM" is
     * 'A' | 'N' << 8 | 'I' << 16 | 'M' << 24.
     */
    public static int fourCc(String code) {
        return (code.charAt(0) & 0xFF) | (code.charAt(1) & 0xFF) << 8 | (code.charAt(2) & 0xFF) << 16 | (code.charAt(3) & 0xFF) << 24;
    }

    public abstract void parse(ChunkReader chunkReader);
}
