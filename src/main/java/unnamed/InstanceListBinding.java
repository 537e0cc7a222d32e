/*
 * Holds the root view of fragment_instance_list and its list view, looked up once by bind.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import social.ree.chudsky.R;

/** The views of fragment_instance_list: the hidden domains' list. */
public final class InstanceListBinding implements ViewBinding {
    public final View root;
    public final RecyclerView recyclerView;

    public InstanceListBinding(View root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /**
     * Finds the list by R.id.recyclerView; findViewById gives null if the layout has no such view,
     * and the binding stores that as is.
     */
    public static InstanceListBinding bind(View view) {
        return new InstanceListBinding(view, view.findViewById(R.id.recyclerView));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
