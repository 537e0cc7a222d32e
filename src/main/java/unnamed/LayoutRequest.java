package unnamed;

/**
 * A group of sizes to pick from: count of them, in sizes.
 */
public final class LayoutRequest {
    public final int count;
    public final Format2[] sizes;

    public LayoutRequest(Format2... sizes) {
        this.sizes = sizes;
        this.count = sizes.length;
    }
}
