/*
 * Binds the settings app bar by finding its toolbar under the given view; the view passed to bind
 * stands as both root and app bar, so it must be the included layout's top view.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import social.ree.chudsky.R;

/**
 * The settings screen's app bar (layout settings_app_bar, included twice in activity_preferences):
 * the app bar itself and its toolbar.
 */
public final class HeaderBinding2 implements ViewBinding {
    public final View root;
    public final View appbar;
    public final View toolbar;

    public HeaderBinding2(View root, View appbar, View toolbar) {
        this.root = root;
        this.appbar = appbar;
        this.toolbar = toolbar;
    }

    public static HeaderBinding2 bind(View view) {
        // Found by id among the view's descendants; when it is absent, the error names the
        // toolbar's full resource name.
        View toolbar = DrawerUtils.findChildView(view, R.id.toolbar);
        if (toolbar == null) {
            ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
        }
        // root and appbar are the same object.
        return new HeaderBinding2(view, view, toolbar);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
