/*
 * Bundles the paging LoadState values for refresh, prepend and append with the source and an
 * optional mediator LoadStates, and computes isIncomplete once, in the constructor. equals and
 * hashCode cover the five stored inputs, and isIncomplete follows from them.
 */
package unnamed;

import androidx.paging.LoadState;

public final class CombinedLoadStates {
    public final LoadStates mediator;
    public final LoadStates source;
    public final LoadState append;
    public final LoadState prepend;
    public final LoadState refresh;
    public final boolean isIncomplete;

    public CombinedLoadStates(LoadState refresh, LoadState prepend, LoadState append, LoadStates source, LoadStates mediator) {
        // The getClass() calls reject null for the four required arguments; only mediator may be
        // null.
        refresh.getClass();
        prepend.getClass();
        append.getClass();
        source.getClass();
        this.refresh = refresh;
        this.prepend = prepend;
        this.append = append;
        this.source = source;
        this.mediator = mediator;

        boolean idle = source.e;
        boolean incomplete = true;
        if (idle && mediator != null) {
            boolean mediatorIdle = mediator.e;
        }

        // isIncomplete is false only when source.d is false and there is either no mediator or
        // mediator.d is false; any true d makes it true. Example: source.d false with a null
        // mediator gives false; source.d false with mediator.d true gives true.
        this.isIncomplete = !source.d && (mediator != null ? !mediator.d : true) ? false : incomplete;
    }

    public String toString() {
        return "CombinedLoadStates(refresh=" + this.refresh + ", prepend=" + this.prepend + ", append=" + this.append + ", source=" + this.source + ", mediator=" + this.mediator + ')';
    }

    public int hashCode() {
        // A 31-multiplier chain over refresh, prepend, append, source and mediator, with a null
        // mediator adding 0, matching the fields that equals compares.
        int h = this.refresh.hashCode();
        h = h * 31;
        h = h + this.prepend.hashCode();
        h = h * 31;
        h = h + this.append.hashCode();
        h = h * 31;
        h = h + this.source.hashCode();
        h = h * 31;
        LoadStates l = this.mediator;
        h = h + (l != null ? l.hashCode() : 0);
        return h;
    }

    public boolean equals(Object other) {
        boolean result;
        if (this != other) {
            if (other != null) {
                Class otherClass = other.getClass();
                // The test is an exact class match, not instanceof.
                if (CombinedLoadStates.class == otherClass) {
                    CombinedLoadStates loadStates = (CombinedLoadStates)other;
                    if (!Objects2.equalsNullSafe(this.refresh, loadStates.refresh)) {
                        return false;
                    }
                    if (!Objects2.equalsNullSafe(this.prepend, loadStates.prepend)) {
                        return false;
                    }
                    if (!Objects2.equalsNullSafe(this.append, loadStates.append)) {
                        return false;
                    }
                    if (!Objects2.equalsNullSafe(this.source, loadStates.source)) {
                        return false;
                    }
                    if (!Objects2.equalsNullSafe(this.mediator, loadStates.mediator)) {
                        return false;
                    }
                    return true;
                }
            }
            result = false;
        } else {
            result = true;
        }
        return result;
    }
}
