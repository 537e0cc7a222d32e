package unnamed;

/** One item of a TrackSource's group; the group's mapping reads its value. */
public final class ValueItem {
    public final Object value;

    public ValueItem(Object value) {
        this.value = value;
    }
}
