/*
 * Immutable value holding a searchable flag, a sentences flag and a list of types, with
 * value-based equality, hashing and text output.
 */
package unnamed;

import java.util.List;

public final class LogFeatures {
    public final boolean searchable;
    public final boolean sentences;
    public final List types;

    public LogFeatures(boolean searchable, List types, boolean sentences) {
        // A null types list throws here, so equals and hashCode never see null.
        types.getClass();
        this.searchable = searchable;
        this.types = types;
        this.sentences = sentences;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogFeatures)) {
            return false;
        }
        LogFeatures logFeatures = (LogFeatures) obj;
        if (this.searchable != logFeatures.searchable) {
            return false;
        }

        // The flags are compared first; the list is compared by its own equals, so two distinct
        // lists with equal contents match.
        return Objects2.areEqual(this.types, logFeatures.types) && this.sentences == logFeatures.sentences;
    }

    @Override
    public final int hashCode() {
        List list = this.types;
        // The hash covers the same three fields that equals compares: searchable and types are
        // folded in by HashUtils.combine, and sentences is added on top.
        return Boolean.hashCode(this.sentences) + HashUtils.combine(Boolean.hashCode(this.searchable) * 31, 31, list);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("LogFeatures(searchable=");
        sb.append(this.searchable);
        sb.append(", types=");
        sb.append(this.types);
        sb.append(", sentences=");
        // Gives text such as LogFeatures(searchable=true, types=[...], sentences=false).
        return TextBuilders.finish(sb, this.sentences, ")");
    }
}
