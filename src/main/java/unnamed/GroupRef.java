package unnamed;

/**
 * A group heading of the admin hub's list: the group whose title it shows.
 */
public final class GroupRef implements HubItem {
    public final Group a;

    public GroupRef(Group a) {
        a.getClass();
        this.a = a;
    }

    /** A group of the hub's sections, under its title. */
    public static final class Group {
        public final String title;

        public Group(String title) {
            title.getClass();
            this.title = title;
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Group && this.title.equals(((Group) obj).title));
        }

        @Override
        public int hashCode() {
            return this.title.hashCode();
        }
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof GroupRef && this.a.equals(((GroupRef) obj).a));
    }

    @Override
    public int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public String toString() {
        return "Group(title=" + this.a.title + ")";
    }
}
