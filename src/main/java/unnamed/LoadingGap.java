package unnamed;

/** A gap row of a chat's list (ChatReactionAdapter's load-more row): its gap's id, and whether it is loading. */
public final class LoadingGap extends Comparable11 {
    public final String id;
    public final boolean loading;

    public LoadingGap(String id, boolean loading) {
        id.getClass();
        this.id = id;
        this.loading = loading;
    }

    @Override
    public boolean isEqualTo(Comparable11 other) {
        return other instanceof LoadingGap && this.id.equals(((LoadingGap) other).id) && this.loading == ((LoadingGap) other).loading;
    }

    @Override
    public int hashValue() {
        return this.id.hashCode();
    }
}
