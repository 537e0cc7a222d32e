package unnamed;

import android.view.View;

/** The view-binding lookup of a child by id (androidx ViewBindings.findChildViewById). */
public final class ViewLookup {
    private ViewLookup() {
    }

    /** The first child of root holding a view with this id, or null. */
    public static View findChildView(View root, int id) {
        return jl3.h(root, id);
    }
}
