/*
 * Assigns transition names to pairs of views for a shared-element transition. For each of the
 * first count positions, views[i] gets names[i] and targetViews[i] gets targetNames[i].
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class SharedElementRunnable implements Runnable {
    public final int count;
    public final ArrayList views;
    public final ArrayList names;
    public final ArrayList targetViews;
    public final ArrayList targetNames;

    public SharedElementRunnable(int i, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4) {
        this.count = i;
        this.views = arrayList;
        this.names = arrayList2;
        this.targetViews = arrayList3;
        this.targetNames = arrayList4;
    }

    @Override
    public final void run() {
        // All four lists must hold at least count entries, or get throws IndexOutOfBoundsException
        // partway through, leaving the earlier names already set. With count zero, nothing
        // changes.
        for (int i = 0; i < this.count; i++) {
            View view = (View) this.views.get(i);
            String name = (String) this.names.get(i);
            // WeakHashMap weakHashMap = ViewSupport.viewMap; (ViewCompat's private view map, which the copy read: not public)
            view.setTransitionName(name);
            ((View) this.targetViews.get(i)).setTransitionName((String) this.targetNames.get(i));
        }
    }
}
