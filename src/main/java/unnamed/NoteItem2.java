package unnamed;

/**
 * The admin hub's note on where the admin entries show: in the menus, or nowhere.
 */
public final class NoteItem2 implements HubItem {
    public final MenuVisibility a;

    public NoteItem2(MenuVisibility a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof NoteItem2 && this.a == ((NoteItem2) obj).a);
    }

    @Override
    public int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public String toString() {
        return "Note(visibility=" + this.a + ")";
    }
}
