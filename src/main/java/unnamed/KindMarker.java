/*
 * Diff item with two shared instances, ZERO and ONE, that compares markers only by reference.
 */
package unnamed;

public final class KindMarker extends DiffableItem {
    public static final KindMarker ZERO = new KindMarker((byte) 0);
    public static final KindMarker ONE = new KindMarker((byte) 1);
    public final byte kind;

    public KindMarker(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean isSameItem(DiffableItem other) {
        // Both branches test identity, so a marker matches only itself whatever its kind, and a
        // fresh KindMarker(0) does not match ZERO.
        switch (kind) {
            case 0 -> {
                return other == this;
            }
            default -> {
                return other == this;
            }
        }
    }
}
