/*
 * Supplies, on demand, one of two objects for the preferences activity. The layout path looks up
 * six child views in a fixed order and stops at the first one that is missing. It wraps the found
 * views in a PreferencesBinding whose root is the inflated view cast to SettingsPanes. The id of
 * the missing view goes into the message given to ErrorReporter.fail.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import kotlin.jvm.internal.Reflection;

import com.fenbevex.tusky.components.preference.PreferencesActivity;
import com.fenbevex.tusky.components.preference.SettingsPanes;

import social.ree.chudsky.R;

/**
 * Type 0 resolves EventHub from the activity's Koin scope. Any other type inflates
 * activity_preferences and builds its binding.
 */
public final class PreferencesBindingFactory implements Provider2 {
    public final byte type;
    public final PreferencesActivity activity;

    public PreferencesBindingFactory(PreferencesActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        switch (type) {
            case 0: {
                // Looks EventHub up by its Kotlin class in the activity's Koin scope, with no
                // qualifier and no parameters.
                return ThemeUtils.getKoinScope(activity)
                        .get(Reflection.getOrCreateKotlinClass(EventHub.class), null, null);
            }
            default: {
                LayoutInflater inflater = activity.getLayoutInflater();
                // Inflated with a null parent and attach set to false, so the view is not added to
                // any parent here.
                View view = inflater.inflate(R.layout.activity_preferences, null, false);
                // id always holds the view being looked up, so the message names the first missing
                // one. Example: if detailPane is absent, id is R.id.detailPane when the chain
                // ends.
                int id = R.id.detailAppBar;
                View detailAppBar = DrawerUtils.findChildView(view, R.id.detailAppBar);
                if (detailAppBar != null) {
                    HeaderBinding2 detailAppBarBinding = HeaderBinding2.bind(detailAppBar);
                    id = R.id.detailPane;
                    CoordinatorLayout detailPane = (CoordinatorLayout) DrawerUtils.findChildView(view, R.id.detailPane);
                    if (detailPane != null) {
                        id = R.id.fragment_container;
                        FragmentContainerView fragmentContainer = (FragmentContainerView) DrawerUtils.findChildView(view, R.id.fragment_container);
                        if (fragmentContainer != null) {
                            id = R.id.hubAppBar;
                            View hubAppBar = DrawerUtils.findChildView(view, R.id.hubAppBar);
                            if (hubAppBar != null) {
                                HeaderBinding2 hubAppBarBinding = HeaderBinding2.bind(hubAppBar);
                                id = R.id.hub_container;
                                FragmentContainerView hubContainer = (FragmentContainerView) DrawerUtils.findChildView(view, R.id.hub_container);
                                if (hubContainer != null) {
                                    id = R.id.hubPane;
                                    CoordinatorLayout hubPane = (CoordinatorLayout) DrawerUtils.findChildView(view, R.id.hubPane);
                                    if (hubPane != null) {
                                        // The inflated root itself is cast, so a top view that is
                                        // not a SettingsPanes throws ClassCastException.
                                        SettingsPanes root = (SettingsPanes) view;
                                        return new PreferencesBinding(root, detailAppBarBinding, detailPane, hubAppBarBinding, hubPane, root);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; null is returned if
                // ErrorReporter.fail comes back normally.
                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                return null;
            }
        }
    }
}
