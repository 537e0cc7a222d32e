/*
 * Hub list entry wrapping one EmojiGroup. equals compares the group by reference while hashCode
 * uses the group's own hash, which stays consistent because the same reference always hashes the
 * same.
 */
package unnamed;

public final class HubGroupItem implements HubItem {
    public final EmojiGroup group;

    public HubGroupItem(EmojiGroup group) {
        this.group = group;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HubGroupItem)) return false;

        HubGroupItem that = (HubGroupItem) o;
        return group == that.group;
    }

    @Override
    public int hashCode() {
        return group.hashCode();
    }

    @Override
    public String toString() {
        return "Group(group=" + group + ")";
    }
}
