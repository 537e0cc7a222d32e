/*
 * Content state for finished loading, flagging whether the result was empty; equality, hash and
 * text depend only on that flag.
 */
package unnamed;

public final class Loaded implements ContentState {
    public final boolean empty;

    public Loaded(boolean empty) {
        this.empty = empty;
    }

    public final boolean equals(Object k) {
        if (this == k) return true;
        if (!(k instanceof Loaded)) return false;
        Loaded l = (Loaded)k;
        if (this.empty != l.empty) return false;
        return true;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false.
     */
    @Override public final int hashCode() {
        return Boolean.hashCode(this.empty);
    }

    @Override public final String toString() {
        return "Loaded(empty=" + this.empty + ")";
    }
}
