/*
 * An immutable chapter marker with start and end times in milliseconds, a hidden flag and an
 * optional Language title. It has value equality, a matching hash and a readable toString. Times
 * equal to -9223372036854775807 are printed as UNSET, or left out, by toString.
 */
package unnamed;

import java.util.Objects;

public final class Chapter implements Marker {
    public final long startTimeMs;
    public final long endTimeMs;
    public final boolean hidden;
    public final Language title;

    public Chapter(long j, long j2, boolean z, Language language) {
        // Start must not exceed end unless either one is the unset value: (5000, 2000) fails the
        // check, while (unset, 2000) passes it.
        Checks.checkArgument(j == -9223372036854775807L || j2 == -9223372036854775807L || j <= j2);
        this.startTimeMs = j;
        this.endTimeMs = j2;
        this.hidden = z;
        this.title = language;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && Chapter.class == obj.getClass() && startTimeMs == ((Chapter) obj).startTimeMs && endTimeMs == ((Chapter) obj).endTimeMs && hidden == ((Chapter) obj).hidden && Objects.equals(title, ((Chapter) obj).title)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Starts from 17 * 31 = 527 and multiplies by 31 before adding each of start, end, hidden
        // (as 1 or 0) and title, the same fields that equals compares.
        return ((((ImageViewModel.hashLong(endTimeMs) + ((ImageViewModel.hashLong(startTimeMs) + 527) * 31)) * 31) + (hidden ? 1 : 0)) * 31) + Objects.hashCode(title);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("Chapter: startTimeMs=");
        sb.append(startTimeMs == -9223372036854775807L ? "UNSET" : Long.valueOf(startTimeMs));
        // An unset end is left out entirely, so (unset, unset, false, null) prints as "Chapter:
        // startTimeMs=UNSET".
        sb.append(endTimeMs == -9223372036854775807L ? "" : ", endTimeMs=" + endTimeMs);
        sb.append(hidden ? ", hidden" : "");
        sb.append(title != null ? ", title=" + title : "");
        return sb.toString();
    }
}
