/*
 * Holder that pairs a view with a map of captured values and a list of targets. Equality and
 * hashing use the view's identity and the map, but not the targets.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {
    public final HashMap values = new HashMap();
    public final ArrayList targets = new ArrayList();
    public View view;

    public TransitionValues(View view) {
        this.view = view;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof TransitionValues)) {
            return false;
        }
        TransitionValues transitionValues = (TransitionValues) obj;
        View view = this.view;
        // Views are compared by reference, so holders for two distinct but equal view objects are
        // not equal.
        if (view != transitionValues.view) {
            return false;
        }
        HashMap hashMap = this.values;
        HashMap hashMap2 = transitionValues.values;
        if (!hashMap.equals(hashMap2)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The view must be non-null here. The map's hash is added to the view's hash times 31.
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    public final String toString() {
        String str = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        String sb = str + "    view = " + this.view + "\n";
        String sb2 = sb + "    values:";
        HashMap hashMap = this.values;
        // Entries are listed in HashMap iteration order, which is not insertion order.
        for (String next : (Set<String>) hashMap.keySet()) {
            sb2 = sb2 + "    " + next + ": " + hashMap.get(next) + "\n";
        }
        return sb2;
    }
}
