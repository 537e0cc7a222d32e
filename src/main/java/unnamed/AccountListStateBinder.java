/*
 * Applies each PagedResult that the account list collects to the AccountListFragment's views, in
 * this order. The header rows go to the header adapter, with a DeferredAction5 that runs after
 * that submit. The load state header gets its description, and the error banner shows or hides.
 * Then the account rows replace the spinner, or the spinner replaces them.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import android.view.View;
import android.widget.HorizontalScrollView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import social.ree.chudsky.R;
import kotlin.coroutines.Continuation;

/**
 * The account list's paged state (ReactionFilterBinder's type 0, moved out of it): the header
 * rows, the load state header, the error banner and the list or its spinner.
 */
public final class AccountListStateBinder implements SuspendFunction2 {
    public final Object target;
    public final Ref.ObjectRef state;
    public final Object view;
    public final Object callback;

    /**
     * Each argument is kept under another name: target holds callback (the fragment), view holds
     * binding and callback holds accountList.
     */
    public AccountListStateBinder(Object callback, Ref.ObjectRef state, Object binding, Object accountList) {
        this.target = callback;
        this.state = state;
        this.view = binding;
        this.callback = accountList;
    }

    @Override
    public final Object invoke(Object value, Continuation continuation) {
            PagedResult pagedResult = (PagedResult)value;
            AccountListFragment fragment = (AccountListFragment)this.target;
            LoadState loadState = pagedResult.loadState;
            // Null header data is sent as an empty list, so the header adapter is never given
            // null.
            fragment.headerAdapter.submitListWithCallback((((List)loadState.data) == null ? EmptyList.INSTANCE : ((List)loadState.data)), new DeferredAction5(this.state, pagedResult, (View)this.view, (ListItemHandler)this.callback, fragment));

            fragment.getBinding9().loadStateHeader.setState(loadState.describe(fragment.getViewModel().session, ContentType.ACCOUNTS));

            RefreshFailure loadStateError = loadState.error;

            // An error state that carries no failure hides the banner, just as a success does.
            if(loadState.isError() && loadStateError != null) {
                CoroutineFlowUtils.showErrorBannerFromState(fragment.getBinding9().errorBanner, loadStateError, fragment.getViewModel().session, new ActionTask(fragment, (byte) 4));
                fragment.getBinding9().errorBanner.setVisibility(View.VISIBLE);
            }
            else {
                fragment.getBinding9().errorBanner.setVisibility(View.GONE);
            }
            List pagingData = pagedResult.items;
            if(pagingData == null) {
                // With no items the adapter is cleared, so old rows don't stay in the list while
                // only the spinner shows.
                fragment.accountsAdapter.submitList(EmptyList.INSTANCE);
                fragment.getBinding9().list.setVisibility(View.GONE);
                fragment.getBinding9().progress.setVisibility(View.VISIBLE);
            } else {
                fragment.accountsAdapter.submitList(pagingData);
                fragment.getBinding9().list.setVisibility(View.VISIBLE);
                fragment.getBinding9().progress.setVisibility(View.GONE);
            }
            return UnitObject.instance;
    }
}
