/*
 * A paging event carrying source load states and optional mediator load states, with value
 * equality over both. sourceLoadStates must be non-null, since equals and hashCode call methods on
 * it, while a null mediatorLoadStates compares null-safely and adds 0 to the hash.
 */
package unnamed;

import androidx.paging.LoadStates;

public final class PageEventLoadStateUpdate extends qt5 {
    public final LoadStates sourceLoadStates;
    public final LoadStates mediatorLoadStates;

    public PageEventLoadStateUpdate(LoadStates sourceLoadStates, LoadStates mediatorLoadStates) {
        this.sourceLoadStates = sourceLoadStates;
        this.mediatorLoadStates = mediatorLoadStates;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PageEventLoadStateUpdate) {
                PageEventLoadStateUpdate update = (PageEventLoadStateUpdate) other;
                return sourceLoadStates.equals(update.sourceLoadStates) && DrawerUtils.equalsNullSafe(mediatorLoadStates, update.mediatorLoadStates);
            }

            return false;
        }

        return true;
    }

    public int hashCode() {
        int ret = sourceLoadStates.hashCode() * 31;
        LoadStates v = mediatorLoadStates;
        if (v == null)
            return ret;

        return ret + v.hashCode();
    }

    public String toString() {
        // Each line carries a "|" margin after its indentation so stripMarginPrefix can drop
        // everything up to it; the mediator line appears only when mediator states exist.
        String ret = "PageEvent.LoadStateUpdate (\n                    "
                + "|   sourceLoadStates: " + sourceLoadStates
                + "\n                    ";

        LoadStates v = mediatorLoadStates;
        if (v != null)
            ret += "|   mediatorLoadStates: " + v + '\n';

        return TextBlockFormatter.stripMarginPrefix(ret + "|)");
    }
}
