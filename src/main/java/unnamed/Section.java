/*
 * Value item holding an AnnouncementStatus group and a count, usable as both a timeline item and
 * an announcement list item.
 */
package unnamed;

public final class Section implements TimelineItem, AnnouncementListItem {
    public final AnnouncementStatus group;
    public final int count;

    public Section(AnnouncementStatus group, int count) {
        group.getClass();
        this.group = group;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Section)) {
            return false;
        }
        Section section = (Section) obj;
        // Groups are compared by identity rather than equals, and then the counts must match.
        if (this.group != section.group) {
            return false;
        }
        return this.count == section.count;
    }

    @Override
    public final int hashCode() {
        // Group hash times 31 plus the count's hash, consistent with equals for the same group
        // instance.
        return Integer.hashCode(this.count) + (this.group.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Section(group=" + this.group + ", count=" + this.count + ")";
    }
}
