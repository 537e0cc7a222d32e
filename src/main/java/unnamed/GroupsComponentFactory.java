/*
 * Lazily supplies one of three objects for a GroupsActivity, chosen by kind. Kind 0 gets a
 * StreamHandle from the activity's Koin scope. Kind 1 inflates the groups layout and binds its
 * views. Any other kind resolves the GroupsViewModel through the activity's view model store and
 * Koin scope.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevex.tusky.components.groups.GroupsActivity;
import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

import social.ree.chudsky.R;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;

public final class GroupsComponentFactory implements Provider2 {
    public final byte kind;
    public final GroupsActivity activity;

    public GroupsComponentFactory(GroupsActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Looks up a StreamHandle in the activity's Koin scope with no qualifier or
                // parameters.
                return ThemeUtils.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(StreamHandle.class), null, null);
            case 1:
                LayoutInflater layoutInflater = this.activity.getLayoutInflater();
                layoutInflater.getClass();
                // Inflated without a parent, so the root view is returned detached and the
                // activity attaches it.
                View inflate = layoutInflater.inflate(R.layout.activity_groups, null, false);
                // i always holds the ID being looked up, so after a failed lookup it names the
                // first missing view.
                int i = R.id.createGroupButton;
                FloatingActionButton floatingActionButton = (FloatingActionButton) DrawerUtils.findChildView(inflate, R.id.createGroupButton);
                if (floatingActionButton != null) {
                    i = R.id.groupsRecycler;
                    RecyclerView recyclerView = (RecyclerView) DrawerUtils.findChildView(inflate, R.id.groupsRecycler);
                    if (recyclerView != null) {
                        i = R.id.includedToolbar;
                        View findChildView = DrawerUtils.findChildView(inflate, R.id.includedToolbar);
                        if (findChildView != null) {
                            // The toolbar is an included layout, so its own binding is built from
                            // the found child.
                            ToolbarBinding bind = ToolbarBinding.bind(findChildView);
                            i = R.id.loadMoreProgress;
                            ProgressBar progressBar = (ProgressBar) DrawerUtils.findChildView(inflate, R.id.loadMoreProgress);
                            if (progressBar != null) {
                                i = R.id.messageView;
                                BackgroundMessageView backgroundMessageView = (BackgroundMessageView) DrawerUtils.findChildView(inflate, R.id.messageView);
                                if (backgroundMessageView != null) {
                                    i = R.id.progressBar;
                                    ProgressBar progressBar2 = (ProgressBar) DrawerUtils.findChildView(inflate, R.id.progressBar);
                                    if (progressBar2 != null) {
                                        i = R.id.storedContentBanner;
                                        StoredContentBanner storedContentBanner = (StoredContentBanner) DrawerUtils.findChildView(inflate, R.id.storedContentBanner);
                                        if (storedContentBanner != null) {
                                            i = R.id.swipeRefresh;
                                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) DrawerUtils.findChildView(inflate, R.id.swipeRefresh);
                                            if (swipeRefreshLayout != null) {
                                                // The root is cast to AdaptiveContentLayout, so the
                                                // layout's root must be of that type.
                                                return new GroupsBinding((AdaptiveContentLayout) inflate, floatingActionButton, recyclerView, bind, progressBar, backgroundMessageView, progressBar2, storedContentBanner, swipeRefreshLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // For example, a layout without groupsRecycler stops at that check, and the
                // message names that resource.
                String concat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                ErrorReporter.report(concat);
                // Reports the problem and returns null instead of throwing, so callers must handle
                // a missing binding.
                return null;
            default:
                // Resolves the view model against the activity's store and default creation
                // extras, so it survives configuration changes.
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(GroupsViewModel.class), this.activity.getViewModelStore(), null, this.activity.getDefaultViewModelCreationExtras(), null, ThemeUtils.getKoinScope(this.activity), null);
        }
    }
}
