package unnamed;

/** A list item: its id, its position and its text (PlaceholderItem: empty, at -1). */
public abstract class ItemBase {
    public final String id;
    public final int position;
    public final String text;

    public ItemBase(String id, int position, String text) {
        this.id = id;
        this.position = position;
        this.text = text;
    }
}
