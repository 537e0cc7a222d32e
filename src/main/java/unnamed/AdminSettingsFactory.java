/*
 * Builds one of two objects for the admin settings screen, chosen by the byte given at
 * construction, and returns it from b(). Kind 0 inflates the settings layout and looks up nine
 * child views in a fixed order, binding the toolbar and save bar through their own binding
 * classes. It wraps eight of them, plus the root, into an AdminSettingsBinding. The first view
 * that is missing ends the chain: its resource name is reported and null is returned. Every other
 * kind asks Koin for a SettingsViewModel tied to the activity's view model store and scope.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.tusky.components.admin.ui.server.settings.AdminSettingsActivity;
import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;

import social.ree.chudsky.R;

// Lazy initializers for AdminSettingsActivity: kind 0 inflates the view binding,
// any other kind resolves the SettingsViewModel.
public final class AdminSettingsFactory implements NoArgFunction {
    /**
     * Only 0 has its own branch; every other value, negative ones included, falls to the view
     * model branch.
     */
    public final byte kind;
    /**
     * Source of the layout inflater, view model store, creation extras and Koin scope used by b().
     */
    public final AdminSettingsActivity activity;

    public AdminSettingsFactory(AdminSettingsActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0: {
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                // Inflated with no parent and not attached, so the root carries no layout params
                // from a container; it must be an AdaptiveContentLayout or the cast when building
                // the binding throws ClassCastException.
                View root = layoutInflater.inflate(R.layout.activity_admin_settings, null, false);
                // viewId is updated before every lookup so that, on failure, it names the view
                // that was not found; for example, if banners and coordinator are found but fields
                // is not, the report names R.id.fields.
                int viewId = R.id.banners;
                View view = jl3.h(root, R.id.banners);
                if (view != null) {
                    LinearLayout banners = (LinearLayout) view;
                    viewId = R.id.coordinator;
                    view = jl3.h(root, R.id.coordinator);
                    if (view != null) {
                        CoordinatorLayout coordinator = (CoordinatorLayout) view;
                        viewId = R.id.fields;
                        view = jl3.h(root, R.id.fields);
                        if (view != null) {
                            LinearLayout fields = (LinearLayout) view;
                            viewId = R.id.includedToolbar;
                            View toolbarView = jl3.h(root, R.id.includedToolbar);
                            if (toolbarView != null) {
                                ToolbarBinding includedToolbar = ToolbarBinding.bind(toolbarView);
                                viewId = R.id.messageView;
                                view = jl3.h(root, R.id.messageView);
                                if (view != null) {
                                    BackgroundMessageView messageView = (BackgroundMessageView) view;
                                    viewId = R.id.progressBar;
                                    view = jl3.h(root, R.id.progressBar);
                                    if (view != null) {
                                        ProgressBar progressBar = (ProgressBar) view;
                                        viewId = R.id.saveBar;
                                        View saveBarView = jl3.h(root, R.id.saveBar);
                                        if (saveBarView != null) {
                                            AdminBarBinding saveBar = AdminBarBinding.bind(saveBarView);
                                            viewId = R.id.scroll;
                                            // The scroll view must exist for the binding to be
                                            // built, but it is not passed into
                                            // AdminSettingsBinding.
                                            if ((NestedScrollView) jl3.h(root, R.id.scroll) != null) {
                                                viewId = R.id.swipeRefreshLayout;
                                                view = jl3.h(root, R.id.swipeRefreshLayout);
                                                if (view != null) {
                                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                                                    return new AdminSettingsBinding((AdaptiveContentLayout) root, banners, coordinator, fields, includedToolbar, messageView, progressBar, saveBar, swipeRefreshLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Reached only when a lookup returned null; viewId still holds the ID of that
                // lookup.
                String didntFindTheViews = "Missing required view with ID: ";
                // getResourceName turns the numeric ID into its resource name, so the message
                // reads as the prefix followed by that name.
                ErrorReporter.report(didntFindTheViews.concat(root.getResources().getResourceName(viewId)));
                // If the report returns, the caller gets null instead of a binding and must cope
                // with it.
                return null;
            }
            default: {
                ViewModelStore viewModelStore = activity.getViewModelStore();
                CreationExtras extras = activity.getDefaultViewModelCreationExtras();
                Scope scope = AndroidKoinScopeExtKt.getKoinScope(activity);
                // The nulls leave the key, qualifier and parameters unset, so Koin resolves the
                // view model only by its class inside the activity's scope.
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SettingsViewModel.class), viewModelStore, null, extras, null, scope, null);
            }
        }
    }
}
