/*
 * Keeps the fragments of a ViewPager2-backed FragmentPageAdapter in step with the visible page.
 * The current item's fragment is capped at RESUMED and every other added fragment at STARTED, all
 * in one transaction committed immediately. primaryItemId remembers the last resumed item, so
 * repeated calls do nothing unless the page changed or dataSetChanged is true. viewPager must be
 * set before updateFragmentMaxLifecycle runs, and findViewPager resolves it from a RecyclerView's
 * parent.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import androidx.fragment.app.FragmentManager;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MaxLifecycleEnforcer {
    public ItemDataObserver adapterDataObserver;
    public final FragmentPageAdapter adapter;
    public LifecycleWatcher lifecycleObserver;
    public long primaryItemId;
    public PageChangeListener pageChangeCb;
    public ViewPager2 viewPager;

    public MaxLifecycleEnforcer(FragmentPageAdapter fragmentAdapter) {
        this.adapter = fragmentAdapter;
        // -1 means no item has been made primary yet, so the first valid call always proceeds.
        this.primaryItemId = -1L;
    }

    public static ViewPager2 findViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        // Any other parent is reported through TypeChecks.failUnexpected with this message prefix.
        TypeChecks.failUnexpected(parent, "Expected ViewPager2 instance. Got: ");
        return null;
    }

    public final void updateFragmentMaxLifecycle(boolean dataSetChanged) {
        final FragmentPageAdapter fragmentAdapter = this.adapter;
        final LifecycleCallbackRegistry fragmentMaxLifecycleEnforcer = fragmentAdapter.lifecycleCallbacks;
        final LongSparseMap fragments = fragmentAdapter.fragments;
        FragmentManager fragmentManager = fragmentAdapter.fragmentManager;

        // FragmentManager rejects commits once state is saved, so nothing changes until it is
        // restored. The scroll check limits changes to an idle pager.
        if (fragmentManager.isStateSaved()) return;
        if (viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) return;
        if (fragments.size() == 0 || fragmentAdapter.getPageCount() == 0) return;

        int currentItem = viewPager.getCurrentItem();
        if (currentItem >= fragmentAdapter.getPageCount()) return;

        long itemId = fragmentAdapter.getPageId(currentItem);
        if (itemId == primaryItemId && !dataSetChanged) return;

        BaseFragment currentPrimaryItemFragment = (BaseFragment) fragments.get(itemId);
        // primaryItemId is left unchanged here, so a later call retries once the fragment is
        // added.
        if (currentPrimaryItemFragment == null || !currentPrimaryItemFragment.isAdded()) return;

        this.primaryItemId = itemId;
        final TaggedWrapper transaction = new TaggedWrapper(fragmentManager);
        BaseFragment toResume = null;
        ArrayList toStart = new ArrayList();

        for (int ix = 0; ix < fragments.size(); ix++) {
            long currentItemId = fragments.keyAt(ix);
            BaseFragment currentItemFragment = (BaseFragment) fragments.valueAt(ix);
            if (!currentItemFragment.isAdded()) continue;

            if (currentItemId != this.primaryItemId) {
                transaction.setMaxLifecycle(currentItemFragment, Lifecycle.State.STARTED);
                ArrayList mapsList = new ArrayList();
                // The registry's list must be empty at this point; any element makes
                // unexpectedElement throw, so toStart only gathers empty lists.
                Iterator iterator = ((CopyOnWriteArrayList) fragmentMaxLifecycleEnforcer.target).iterator();
                if (iterator.hasNext()) {
                    throw StringFormatter.unexpectedElement(iterator);
                }
                toStart.add(mapsList);
            } else {
                toResume = currentItemFragment;
            }
            boolean isPrimary = currentItemId == this.primaryItemId;
            // Only the primary fragment ends up with its menu visible.
            if (currentItemFragment.menuVisible != isPrimary) {
                currentItemFragment.menuVisible = isPrimary;
            }
        }

        if (toResume != null) {
            transaction.setMaxLifecycle(toResume, Lifecycle.State.RESUMED);
            ArrayList mapsList = new ArrayList();
            Iterator iterator = ((CopyOnWriteArrayList) fragmentMaxLifecycleEnforcer.target).iterator();
            if (iterator.hasNext()) {
                throw StringFormatter.unexpectedElement(iterator);
            }
            toStart.add(mapsList);
        }

        // No ops means no added fragments were found, so nothing is committed.
        if (transaction.ops.isEmpty()) return;

        transaction.commitNow();
        // Post events run in reverse of collection order, so the resumed fragment's entry, added
        // last, is dispatched first.
        Collections.reverse(toStart);
        for (Object maps : toStart) {
            LifecycleCallbackRegistry.dispatchPostEvents((List) maps);
        }
    }
}
