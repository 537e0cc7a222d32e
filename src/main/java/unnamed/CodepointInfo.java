package unnamed;

/** A sequence already held in memory, so it need not be loaded through the ResourceReader. */
public interface CodepointInfo {
    GlyphReader getBuffer();
}
