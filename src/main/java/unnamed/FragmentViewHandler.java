/*
 * Click-style callback for an InstanceListFragment: given a View, it asks the fragment's view
 * model to reload and returns the shared UnitObject instance.
 */
package unnamed;

import kotlin.reflect.KProperty;
import android.view.View;

public final class FragmentViewHandler implements Function1 {
    public final byte kind;
    public final InstanceListFragment fragment;

    public FragmentViewHandler(InstanceListFragment instanceListFragment, byte kind) {
        this.kind = kind;
        this.fragment = instanceListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        final byte kind = this.kind;
        final UnitObject unitObject = UnitObject.instance;
        final InstanceListFragment fragment = this.fragment;
        final View view = (View) obj;
        // Both kinds run the same steps, so the kind byte does not change the outcome.
        switch(kind) {
            case 0:
                final KProperty[] kProperty = InstanceListFragment.delegatedProperties;
                // getClass() on the argument throws NullPointerException for a null view before
                // any reload starts.
                view.getClass();
                fragment.getViewModel().reload();
                return unitObject;
            default:
                final KProperty[] kProperty2 = InstanceListFragment.delegatedProperties;
                view.getClass();
                fragment.getViewModel().reload();
                return unitObject;
        }
    }
}
