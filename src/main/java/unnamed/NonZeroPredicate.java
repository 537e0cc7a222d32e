package unnamed;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

/**
 * The app's sort orders, one per kind. Kind 14 puts crash reports (pairs of the report's time and
 * its file) newest first. The orders of the other kinds (15, 22) are written as their
 * callers join the build.
 */
public final class NonZeroPredicate implements Comparator {
    public final int kind;

    public NonZeroPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 14:
                return ComparisonsKt.compareValues((Comparable) ((Pair) b).getFirst(), (Comparable) ((Pair) a).getFirst());
            case 4:
                // A restriction's options in their declared order (MediaFlag).
                return ((MediaFlag) a).compareTo((MediaFlag) b);
            case 5:
                // Server rules by priority (RulesViewModel.sortIfNeeded: none is null there).
                return ComparisonsKt.compareValues(((Repository) a).priority, ((Repository) b).priority);
            case 15:
                // The emoji picker's groups by their emoji's shortcode, ignoring case (FilterRulesComputation).
                return String.CASE_INSENSITIVE_ORDER.compare(java.util.Objects.toString(((EmojiGroup) a).emoji.getShortcode(), ""),
                        java.util.Objects.toString(((EmojiGroup) b).emoji.getShortcode(), ""));
            case 22:
                // The federated emoji catalogue's instances by domain (ReplaceCatalogueEntry).
                return ((CatalogueEntry) a).getDomain().compareTo(((CatalogueEntry) b).getDomain());
            default:
                throw new UnsupportedOperationException("sort order " + this.kind);
        }
    }
}
