/*
 * Supplies one of four objects for the scheduled-posts activity, with mode choosing what invoke
 * produces. Modes 0 and 1 fetch a ServerInfoRepository or a StreamHandle from the activity's Koin
 * scope. Mode 2 inflates the activity layout and binds its views, and any other value resolves the
 * ScheduledViewModel. Nothing is cached here, so each invoke call builds or fetches again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.tusky.components.scheduled.ScheduledTootActivity;
import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

import social.ree.chudsky.R;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;

public final class ScheduledTootInitializer implements Provider2 {
    /**
     * Fixed at construction; the values 0, 1 and 2 each pick a case, and every other byte falls
     * through to the view-model case.
     */
    public final byte mode;
    public final ScheduledTootActivity activity;

    public ScheduledTootInitializer(final ScheduledTootActivity activity, final byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        ScheduledTootActivity activity = this.activity;

        switch (mode) {
            case 0:
                // A Koin lookup by Kotlin class, with no qualifier and no parameters.
                return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
            case 1:
                return ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(StreamHandle.class), null, null);
            case 2:
                // Inflated without a parent; the caller gets the binding and decides where its
                // root goes.
                LayoutInflater layoutInflater = activity.getLayoutInflater();
                layoutInflater.getClass();
                View inflate = layoutInflater.inflate(social.ree.chudsky.R.layout.activity_scheduled_toot, null, false);
                // i follows the ID being checked, so the error below names the first missing view;
                // the checks run in this fixed order.
                int i = social.ree.chudsky.R.id.activityScheduledToot;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) DrawerUtils.findChildView(inflate, social.ree.chudsky.R.id.activityScheduledToot);
                if (coordinatorLayout != null) {
                    i = social.ree.chudsky.R.id.errorMessageView;
                    BackgroundMessageView backgroundMessageView = (BackgroundMessageView) DrawerUtils.findChildView(inflate, social.ree.chudsky.R.id.errorMessageView);
                    if (backgroundMessageView != null) {
                        i = social.ree.chudsky.R.id.includedToolbar;
                        View findChildView = DrawerUtils.findChildView(inflate, social.ree.chudsky.R.id.includedToolbar);
                        if (findChildView != null) {
                            // The included toolbar is bound through its own binding class.
                            ToolbarBinding bind = ToolbarBinding.bind(findChildView);
                            i = social.ree.chudsky.R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) DrawerUtils.findChildView(inflate, social.ree.chudsky.R.id.progressBar);
                            if (progressBar != null) {
                                i = social.ree.chudsky.R.id.scheduledTootList;
                                RecyclerView recyclerView = (RecyclerView) DrawerUtils.findChildView(inflate, social.ree.chudsky.R.id.scheduledTootList);
                                if (recyclerView != null) {
                                    i = social.ree.chudsky.R.id.storedContentBanner;
                                    StoredContentBanner storedContentBanner = (StoredContentBanner) DrawerUtils.findChildView(inflate, social.ree.chudsky.R.id.storedContentBanner);
                                    if (storedContentBanner != null) {
                                        i = social.ree.chudsky.R.id.swipeRefreshLayout;
                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) DrawerUtils.findChildView(inflate, social.ree.chudsky.R.id.swipeRefreshLayout);
                                        if (swipeRefreshLayout != null) {
                                            // The inflated root, cast to AdaptiveContentLayout,
                                            // becomes the binding's root.
                                            return new ScheduledTootBinding((AdaptiveContentLayout) inflate, backgroundMessageView, bind, progressBar, recyclerView, storedContentBanner, swipeRefreshLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups above returns null.
                ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                return null;
            default:
                // Resolves through the activity's ViewModelStore, so repeated calls on the same
                // activity return the same ScheduledViewModel while that store lives. Its
                // dependencies come from the activity's Koin scope.
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ScheduledViewModel.class), activity.getViewModelStore(), null, activity.getDefaultViewModelCreationExtras(), null, ThemeUtils.getKoinScope(activity), null);
        }
    }
}
