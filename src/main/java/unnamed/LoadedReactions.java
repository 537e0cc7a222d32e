/*
 * Reactions state that holds a loaded list and takes its equality, hash and text form all from
 * that list.
 */
package unnamed;

import java.util.ArrayList;

public final class LoadedReactions implements ReactionsState {
    public final ArrayList reactions;

    public LoadedReactions(ArrayList arrayList) {
        this.reactions = arrayList;
    }

    /**
     * Two instances are equal when their lists are equal element by element; equals and hashCode
     * dereference the list, so it must not be null.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LoadedReactions) {
            LoadedReactions loadedReactions = (LoadedReactions) obj;
            if (this.reactions.equals(loadedReactions.reactions)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.reactions.hashCode();
    }

    public final String toString() {
        return "Loaded(reactions=" + this.reactions + ")";
    }
}
