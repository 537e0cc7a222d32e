package unnamed;

/** An entry of the navigation drawer, known by its identifier (ValueMapper's key and value). */
public class DrawerEntry {
    public final long identifier;

    public DrawerEntry(long identifier) {
        this.identifier = identifier;
    }
}
