package unnamed;

/**
 * Whether an ID3 frame is one to decode, given the tag's major version and the frame id's four
 * character codes (a version 2 id has three).
 */
public interface MarkerPredicate {
    boolean matchesMarker(int majorVersion, int id0, int id1, int id2, int id3);
}
