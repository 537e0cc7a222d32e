/*
 * Runs when the host activity is created: it takes the host's theme delegate, which must be an
 * ActivityDelegate, hooks it into the inflater for that delegate's context, and then applies the
 * theme.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.view.LayoutInflater;

// Sets the activity delegate as layout inflater factory and consumes its saved state on creation
public final class LayoutFactoryInstaller implements ActivityCreateCallback {

    public final FragmentActivity host;

    public LayoutFactoryInstaller(FragmentActivity host) {
        this.host = host;
    }

    @Override
    public final void onCreate(BaseActivity activity) {
        ThemeModes delegate = host.getThemeModes();

        final ActivityDelegate activityDelegate = (ActivityDelegate) delegate;
        final Context ctx = activityDelegate.context;

        LayoutInflater inflater = LayoutInflater.from(ctx);

        // LayoutInflater accepts a factory only once, so the delegate is installed only when none
        // is set yet.
        if (inflater.getFactory() == null) {
            inflater.setFactory2(activityDelegate);
        } else {
            inflater.getFactory2();
        }

        ((SavedStateStore) host.savedState.registry).consumeRestoredState("androidx:appcompat");

        delegate.applyTheme();
    }
}
