package unnamed;

/**
 * One size of a request's group as ReactionActionHandler's create sizes it up: its group's index,
 * the request and its position there, the bounds it was fitted in, what it supports, its label, what
 * the group supports, and whether it fits within the bounds.
 */
public final class ItemSlot {
    public final int groupIndex;
    public final LayoutRequest request;
    public final int position;
    public final SizeSpec spec;
    public final int support;
    public final String label;
    public final int groupSupport;
    public final boolean fitsWithinBounds;

    public ItemSlot(int groupIndex, LayoutRequest request, int position, SizeSpec spec, int support, String label, int groupSupport, boolean fitsWithinBounds) {
        this.groupIndex = groupIndex;
        this.request = request;
        this.position = position;
        this.spec = spec;
        this.support = support;
        this.label = label;
        this.groupSupport = groupSupport;
        this.fitsWithinBounds = fitsWithinBounds;
    }
}
