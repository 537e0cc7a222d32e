package unnamed;

/** Loads the sequence at an index of an emoji resource into a reusable buffer. */
public interface ResourceReader {
    void loadInto(GlyphReader buffer, int index);

    default void load(GlyphReader buffer, int index) {
        loadInto(buffer, index);
    }
}
