package unnamed;

/** One loaded sequence of an emoji resource: its length and the value at each position. */
public interface GlyphReader {
    int length();

    int byteAt(int index);

    default int codepointsLength() {
        return length();
    }

    default int codepointAt(int index) {
        return byteAt(index);
    }
}
