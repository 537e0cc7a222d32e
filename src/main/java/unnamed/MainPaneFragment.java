/*
 * Abstract base for an admin screen with a list pane and one detail fragment held in
 * adminDetailContainer. initPane must run first: it keeps the binding's views, wires the toolbar
 * height listener, the title icon, the split listener and the back callback, and starts a
 * coroutine in the lifecycle scope. showDetail replaces the detail and onFinished removes it. Both
 * commit at once and then call updateDetailState, which syncs the compact detail visibility, the
 * back callback, the title, the toolbar height and the toolbar title. getScope reports whether a
 * detail sits beside or over the list.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenbevex.tusky.view.MainPaneLayout;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import com.mikepenz.iconics.utils.IconicsDrawableExtensionsKt;
import androidx.fragment.app.Fragment;

public abstract class MainPaneFragment extends AdminActivity2 implements Subscriber {
    /**
     * These four view fields stay null until initPane runs. updateDetailState checks them before
     * use.
     */
    public CoordinatorLayout coordinatorLayout;
    public MainPaneLayout mainPane;
    public TextView titleView;
    public Toolbar toolbar;
    /**
     * Enabled by updateDetailState only while a detail fragment is present, so back closes the
     * detail first.
     */
    public final ViewTransition backCallback2 = new ViewTransition(this, (byte) 0);

    @Override // unnamed.Subscriber
    public final void onFinished() {
        FragmentHost detailFragment = getDetailFragment();
        // Uses the same state-saved guard as showDetail, so nothing is removed while it is true.
        if (detailFragment != null && !getSupportFragmentManager().isStateSaved()) {
            FragmentManager dispatcher = getSupportFragmentManager();
            FragmentTransaction transaction = dispatcher.beginTransaction();
            transaction.setReorderingAllowed(true);
            transaction.remove(detailFragment);
            // commitNow makes the removal take effect before updateDetailState looks up the
            // container again.
            transaction.commitNow();
            updateDetailState();
        }
    }

    /**
     * Any fragment in the container that is not a FragmentHost counts as no detail, and the method
     * returns null.
     */
    public final FragmentHost getDetailFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(social.ree.chudsky.R.id.adminDetailContainer);
        if (fragment instanceof FragmentHost) {
            return (FragmentHost) fragment;
        }
        return null;
    }

    public final void initPane(AdminPaneBinding binding, String str, IIcon iconResource) {
        binding.getClass();
        iconResource.getClass();
        MainPaneLayout mainPaneLayout = binding.mainPane;
        this.mainPane = mainPaneLayout;
        this.coordinatorLayout = binding.coordinatorLayout;
        TextView textView = binding.title;
        this.titleView = textView;
        Toolbar toolbar = (Toolbar) binding.toolbarLayout.toolbar;
        this.toolbar = toolbar;
        // LayoutChangeListener2's kind 1 (a detail beside the list follows the toolbar's height),
        // written out until that class compiles.
        toolbar.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only a change in height matters. A move that keeps the height, such as top 0 to 10
            // with bottom 56 to 66, is ignored.
            if (bottom - top != oldBottom - oldTop) {
                FragmentHost host = getDetailFragment();
                if (host != null) {
                    int heightNow = v.getHeight();
                    if (heightNow != host.minBesideHeight) {
                        host.minBesideHeight = heightNow;
                        host.updateToolbarAppearance();
                    }
                }
            }
        });
        textView.setText(str);
        IconicsDrawable iconDrawable = new IconicsDrawable(this, iconResource);
        // Invalidation is off while the size and colour are set, so only the single invalidateSelf
        // below redraws the icon.
        iconDrawable.setInvalidationEnabled(false);
        IconicsConvertersKt.setSizeDp(iconDrawable, 48);
        IconicsDrawableExtensionsKt.setColorInt(iconDrawable, CompatUtils2.resolveThemeColor(this, android.R.attr.textColorSecondary));
        iconDrawable.setInvalidationEnabled(true);
        iconDrawable.invalidateSelf();
        // The icon goes in the relative top slot, above the title text.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, iconDrawable, null, null);
        // ConsumerDispatcher's kind 8: the pane state follows a change of split.
        mainPaneLayout.setOnSplitChanged(new ConsumerDispatcher(this, (byte) 8));
        // Registered with this activity as the lifecycle owner, so the callback is removed when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, this.backCallback2);
        CoroutineBuilders.launch(LifecycleScopes.scopeOf(this), null, null, new FlowObserverCoroutine(this, binding, null, (byte) 1), 3);
        // Brings the pane, back callback and title in line with any detail already in the
        // container when the pane is set up.
        updateDetailState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        // The home button finishes the activity instead of passing the item on.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Does nothing once the state is saved. Otherwise it replaces whatever detail is in the
     * container.
     */
    public final void showDetail(FragmentHost fragmentHost) {
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        this.backCallback2.release();
        FragmentManager dispatcher = getSupportFragmentManager();
        FragmentTransaction transaction = dispatcher.beginTransaction();
        transaction.setReorderingAllowed(true);
        transaction.replace(social.ree.chudsky.R.id.adminDetailContainer, fragmentHost, null);
        // commitNow ensures that getDetailFragment inside updateDetailState already returns the
        // new fragment.
        transaction.commitNow();
        updateDetailState();
    }

    public final void updateDetailState() {
        MainPaneLayout mainPaneLayout = this.mainPane;
        // Before initPane there is no pane to update, so the call does nothing.
        if (mainPaneLayout == null) {
            return;
        }
        FragmentHost detailFragment = getDetailFragment();
        // With a detail present the compact detail is shown, back handling is on and the title is
        // GONE. With none, all three are reversed.
        mainPaneLayout.setCompactDetailVisible(detailFragment != null);
        this.backCallback2.setEnabled(detailFragment != null);
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setVisibility(detailFragment != null ? View.GONE : View.VISIBLE);
        }
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            int height = toolbar.getHeight();
            // A toolbar that has not been laid out yet reports no usable height.
            if (height > 0 && detailFragment != null && height != detailFragment.minBesideHeight) {
                detailFragment.minBesideHeight = height;
                detailFragment.updateToolbarAppearance();
            }
        }
        // Runs on every update, so a detail whose height did not change still gets its toolbar
        // appearance refreshed.
        if (detailFragment != null) {
            detailFragment.updateToolbarAppearance();
        }
        // A null title is passed when no detail is shown.
        setToolbarTitle(detailFragment != null ? detailFragment.getAdminItemId() : null);
    }

    @Override // unnamed.Subscriber
    public final LayoutMode getScope() {
        MainPaneLayout mainPaneLayout = this.mainPane;
        // Before initPane, or whenever the pane is not split, a detail is treated as covering the
        // list.
        return (mainPaneLayout == null || !mainPaneLayout.isSplit) ? LayoutMode.OVER_LIST : LayoutMode.BESIDE_LIST;
    }

    /**
     * Receives the shown detail's admin item id, or null when no detail is present.
     */
    public abstract void setToolbarTitle(String title);
}
