/*
 * An APNG chunk type tagged with the four-character code "fdAT", whose write only tells the writer
 * to finish.
 */
package unnamed;

public final class FdatChunk extends ApngChunk {
    public static final int FDAT_CHUNK_TYPE = fourCc("fdAT");

    public FdatChunk() {
        super(0);
    }

    @Override
    public final void write(final ChunkWriter writer) {
        writer.finish();
    }
}
