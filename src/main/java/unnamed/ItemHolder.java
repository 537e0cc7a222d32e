package unnamed;

/** Holds a list item and hands it back as the item it stands for. */
public abstract class ItemHolder {
    public abstract DiffItem getSource();
}
