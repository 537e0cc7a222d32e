/*
 * Immutable pair of sets recording which content warnings and which media have been opened, with
 * value equality and a masked copy helper.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class Opened {
    public final Set warnings;
    public final Set media;

    public Opened(Set warnings, Set media) {
        warnings.getClass();
        media.getClass();
        this.warnings = warnings;
        this.media = media;
    }

    /**
     * Mask bit 1 keeps the old warnings and bit 2 keeps the old media. Mask 2, for example, takes
     * the new warnings and the old media. For each cleared bit the matching argument must be
     * non-null, or getClass throws.
     */
    public static Opened copy(Opened opened, LinkedHashSet warnings, LinkedHashSet media, int mask) {
        Set newWarnings = warnings;
        Set newMedia = media;
        if ((mask&1) != 0) newWarnings = opened.warnings;
        if ((mask&2) != 0) newMedia = opened.media;
        newWarnings.getClass();
        newMedia.getClass();
        return new Opened(newWarnings, newMedia);
    }

    public final boolean equals(Object here) {
        if (this == here) return true;
        if (!(here instanceof Opened)) return false;
        Opened there = (Opened)here;
        if (!DrawerUtils.equalsNullSafe(this.warnings, there.warnings)) return false;
        if (!DrawerUtils.equalsNullSafe(this.media, there.media)) return false;
        return true;
    }

    public final int hashCode() {
        // Computes warnings·31 + media, the same field order as equals.
        return this.media.hashCode() + (this.warnings.hashCode()*31);
    }

    public final String toString() {
        return "Opened(warnings=" + this.warnings + ", media=" + this.media + ")";
    }
}
