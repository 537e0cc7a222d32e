package unnamed;

/**
 * Keeps only the play count from the animation control chunk.
 */
public final class AnimationControlChunk extends Chunk {
    public static final int ACTL_TYPE = Chunk.fourCc("acTL");
    public int numPlays;

    public AnimationControlChunk() {
        super(0);
    }

    @Override // unnamed.Chunk
    public final void parse(ByteReader byteReader) {
        // The frame count comes first and is skipped.
        byteReader.readInt();
        // numPlays is the second int read.
        this.numPlays = byteReader.readInt();
    }
}
