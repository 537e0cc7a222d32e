package unnamed;

/**
 * Holds the given array itself; getItems returns that same array.
 */
public final class LayerArray implements LayerHolder {
    public final Layer[] items;

    public LayerArray(Layer[] items) {
        this.items = items;
    }

    public final Layer[] getItems() {
        return this.items;
    }
}
