/*
 * Holds seven nullable Long counters for an instance (note, user and instance counts, plus local
 * and remote drive usage), with value equality, hashing and a text form. Each field starts as
 * null, and getters expose every counter except driveUsageRemote.
 */
package unnamed;

@SuppressWarnings("SpellCheckingInspection")
public final class InstanceStats {

    private final Long notesCount = null;
    private final Long originalNotesCount = null;
    private final Long usersCount = null;
    private final Long originalUsersCount = null;
    private final Long instances = null;
    private final Long driveUsageLocal = null;
    private final Long driveUsageRemote = null;

    public final Long getDriveUsageLocal ( ) {
        return driveUsageLocal;
    }

    public final Long getInstances ( ) {
        return instances;
    }

    public final Long getNotesCount ( ) {
        return notesCount;
    }

    public final Long getOriginalNotesCount ( ) {
        return originalNotesCount;
    }

    public final Long getOriginalUsersCount ( ) {
        return originalUsersCount;
    }

    @Override
    @SuppressWarnings({"RedundantIfStatement" })
    public boolean equals ( Object other ) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InstanceStats)) {
            return false;
        }

        InstanceStats that = (InstanceStats) other;

        if (!DrawerUtils.equalsNullSafe(this.notesCount, that.notesCount)) {
            return false;
        }

        if (!DrawerUtils.equalsNullSafe(originalNotesCount, that.originalNotesCount)) {
            return false;
        }

        if (!DrawerUtils.equalsNullSafe(usersCount, that.usersCount)) {
            return false;
        }

        if (!DrawerUtils.equalsNullSafe(originalUsersCount, that.originalUsersCount)) {
            return false;
        }

        if (!DrawerUtils.equalsNullSafe(instances, that.instances)) {
            return false;
        }

        if (!DrawerUtils.equalsNullSafe(driveUsageLocal, that.driveUsageLocal)) {
            return false;
        }

        if (!DrawerUtils.equalsNullSafe(driveUsageRemote, that.driveUsageRemote)) {
            return false;
        }

        return true;
    }

    public final Long getUsersCount ( ) {
        return usersCount;
    }

    @Override
    @SuppressWarnings("MagicNumber")
    public int hashCode ( ) {
        int result = this.notesCount == null ? 0 : this.notesCount.hashCode();
        result = 31 * result + (originalNotesCount == null ? 0 : originalNotesCount.hashCode());
        result = 31 * result + (usersCount == null ? 0 : usersCount.hashCode());
        result = 31 * result + (originalUsersCount == null ? 0 : originalUsersCount.hashCode());
        result = 31 * result + (instances == null ? 0 : instances.hashCode());
        result = 31 * result + (driveUsageLocal == null ? 0 : driveUsageLocal.hashCode());
        result = 31 * result + (driveUsageRemote == null ? 0 : driveUsageRemote.hashCode());
        return result;
    }

    @Override
    public String toString ( ) {
        // The text is labelled MkStats rather than with the class name, and it prints null for
        // unset fields.
        return "MkStats(" + "notesCount=" + this.notesCount + ", originalNotesCount=" + this.originalNotesCount + ", usersCount=" + this.usersCount + ", originalUsersCount=" + this.originalUsersCount + ", instances=" + this.instances + ", driveUsageLocal=" + this.driveUsageLocal + ", driveUsageRemote=" + this.driveUsageRemote + ')';
    }

}
