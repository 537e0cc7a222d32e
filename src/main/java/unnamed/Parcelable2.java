package unnamed;

/** Takes one value (a listener, an item) and acts on it. */
public interface Parcelable2 {
    void accept(Object value);
}
