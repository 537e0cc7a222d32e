package unnamed;

/**
 * A chunk of a PNG (APNG) file: its length, and the parsing of its body from a reader.
 */
public abstract class Chunk {
    public int length;

    public Chunk(int length) {
        this.length = length;
    }

    /**
     * The type of a four-character chunk name as the file stores it, big-endian: "IHDR" is
     * 'I' << 24 | 'H' << 16 | 'D' << 8 | 'R'.
     */
    public static int typeCode(String name) {
        return (name.charAt(0) & 0xFF) << 24 | (name.charAt(1) & 0xFF) << 16 | (name.charAt(2) & 0xFF) << 8 | (name.charAt(3) & 0xFF);
    }

    public static int fourCc(String name) {
        return typeCode(name);
    }

    /** Parses the chunk's body; a chunk that keeps nothing of its body reads nothing. */
    public void parse(ByteReader reader) {
        readBody(reader);
    }

    public void readBody(ByteReader reader) {
    }
}
