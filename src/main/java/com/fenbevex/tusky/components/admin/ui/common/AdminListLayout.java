/*
 * Builds an admin list screen: a vertical stack holding a search box, a row of filter chips and a
 * swipe-to-refresh RecyclerView, plus a frame for the first load and a message view for empty and
 * error states. The constructor inflates the layout, checks that each required child exists, and
 * wires up the list, its divider, the refresh gesture and the message picture. Callers bind an
 * adapter. After that, paging load states or ViewState values go to showLoadState or showState,
 * which switch between the loading frame, the refresh spinner, the message view and an error
 * snackbar. Only one snackbar is kept, in pendingSnackbar, and it is dismissed before any new one
 * is shown.
 */
package com.fenbevex.tusky.components.admin.ui.common;

import unnamed.DispatchingLambda;

import unnamed.NavigationClickListener2;
import kotlin.jvm.internal.Ref;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.ConcatAdapter;
import unnamed.ActionDispatcher;
import unnamed.AdminActionTask;
import unnamed.ViewModelCreator;
import unnamed.RecyclerDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import social.ree.chudsky.R;

import unnamed.AdminListBinding;
import unnamed.AdminScrollListener;
import unnamed.AliasClickListener;
import unnamed.ApiError2;
import unnamed.AppUtils;
import unnamed.ClickListener;
import unnamed.ClickActionListener2;
import unnamed.DrawerUtils;
import unnamed.EditorActionHandler;
import unnamed.ErrorReporter;
import unnamed.ErrorState;
import unnamed.ErrorStateBinder;
import unnamed.DomainRowAdapter;
import unnamed.ExceptionUtils;
import unnamed.Function1;
import unnamed.Loaded;
import unnamed.PagedDataHolder;
import unnamed.PagingAdapterBase;
import unnamed.PagingRetryClick;
import unnamed.AppHelpers2;
import unnamed.Provider2;
import unnamed.RecyclerRefresher;
import unnamed.ReauthorizeMarker;
import unnamed.RetryClickListener;
import unnamed.SearchTextWatcher;
import unnamed.ViewState;
import unnamed.ViewStateIdle;
import unnamed.NoArgFunction;

public final class AdminListLayout extends LinearLayout {

    public static final int DEFAULT_INDEX;

    /**
     * Holds the children found in the constructor. Each cast on its fields below relies on the
     * type that was looked up there.
     */
    public final AdminListBinding binding;
    /**
     * Main-looper handler. Its queued callbacks are dropped each time showSearch runs and when the
     * view leaves the window.
     */
    public final Handler handler;
    /**
     * The same decoration instance is kept so that setShowDividers can add and remove exactly this
     * object. The constructor attaches it once, which matches showDividers starting as true.
     */
    public final RecyclerDecoration dividerDecoration;

    /**
     * Runs as the snackbar's retry action when showState gets an error while rows are already
     * shown. It starts as a no-op.
     */
    public Provider2 onRefresh;
    public Provider2 onReauthorize;

    /**
     * Mirrors the last value passed to setClearsFab. Writing the field directly leaves the
     * paddings unchanged.
     */
    public boolean clearsFab;
    /**
     * Filled into the message view together with emptyText when a load finishes with no rows. The
     * constructor sets both defaults.
     */
    public int emptyImageRes;
    public String emptyText;
    /**
     * The snackbar currently shown, or null. Each path that shows a new one dismisses this one
     * first.
     */
    public Snackbar pendingSnackbar;
    /**
     * The last load states passed to showLoadState, reused when it is called with null. It stays
     * null until the first call.
     */
    public CombinedLoadStates loadState;

    /**
     * The watcher installed by the latest showSearch call. It is kept so that the next call can
     * remove it instead of stacking a second watcher on the field.
     */
    public SearchTextWatcher textWatcher;
    /**
     * True exactly when dividerDecoration is attached, as long as only setShowDividers changes it.
     */
    public boolean showDividers;

    /**
     * Inserts the view at the filter scroll's current index, so it lands directly above the filter
     * chips and pushes them and everything below down one place. A null view throws
     * NullPointerException.
     */
    public final void addViewBeforeFilters(View view) {
        view.getClass();
        addView(view, indexOfChild((HorizontalScrollView) this.binding.filterScroll));
    }

    /**
     * Makes the list's adapter a concatenation of the paging holder and an ErrorStateBinder, then
     * registers two load-state listeners and a refresh listener on the holder. The binder gets its
     * own listener, and the second listener and the refresh task both receive this layout and the
     * holder.
     */
    public final void bindAdapter(PagedDataHolder pagedDataHolder) {
        pagedDataHolder.getClass();
        // The binder is given a reference to the holder's retry() method as its callback.
        ErrorStateBinder errorStateBinder = new ErrorStateBinder(new RecyclerRefresher(0, pagedDataHolder, PagedDataHolder.class, "retry", "retry()V", 0, (byte) 2));
        pagedDataHolder.addLoadStateListener(new ActionDispatcher(errorStateBinder, (byte) 21));
        RecyclerView recyclerView = (RecyclerView) this.binding.recyclerView;
        // ConcatAdapter lists the holder's rows first and the binder's rows after them.
        recyclerView.setAdapter(new ConcatAdapter(pagedDataHolder, errorStateBinder));
        pagedDataHolder.addLoadStateListener((kotlin.jvm.functions.Function1) new DispatchingLambda(this, pagedDataHolder, (byte) 9));
        pagedDataHolder.addRefreshListener(new AdminActionTask(this, pagedDataHolder, (byte) 13));
    }

    /**
     * Passes the recycler, the adapter and a task built from the adapter and onItems to
     * ExceptionUtils.bindRecycler. This is the PagingAdapterBase variant of the overload below.
     */
    public final void observePagingData(PagingAdapterBase pagingAdapterBase, Function1 onItems) {
        pagingAdapterBase.getClass();
        RecyclerView recyclerView = (RecyclerView) this.binding.recyclerView;
        ExceptionUtils.bindRecycler(recyclerView, pagingAdapterBase, new AdminActionTask(pagingAdapterBase, onItems, (byte) 19));
    }

    /** Scrolls to the first row of a plain list that onItems accepts, once its rows change. */
    public final void observePagingData(DomainRowAdapter adapter, kotlin.jvm.functions.Function1 onItems) {
        RecyclerView recyclerView = (RecyclerView) this.binding.recyclerView;
        // The callback returns the index of the first current row for which onItems returns true,
        // or -1 when no row matches or the list is empty. For rows [a, b, c] where only b matches,
        // it returns 1.
        ExceptionUtils.bindRecycler(recyclerView, adapter, () -> {
            List rows = adapter.getCurrentList();
            for (int i = 0; i < rows.size(); i++) {
                // onItems must return a Boolean, because any other result fails this cast with
                // ClassCastException.
                if (((Boolean) onItems.invoke(rows.get(i))).booleanValue()) {
                    return Integer.valueOf(i);
                }
            }
            return Integer.valueOf(-1);
        });
    }

    /**
     * Does the same binding as the overloads above, but for a PagedDataHolder, with an
     * AdminActionTask built from the holder and onItems.
     */
    public final void observeItems(PagedDataHolder pagedDataHolder, kotlin.jvm.functions.Function1 onItems) {
        pagedDataHolder.getClass();
        RecyclerView recyclerView = (RecyclerView) this.binding.recyclerView;
        ExceptionUtils.bindRecycler(recyclerView, pagedDataHolder, new AdminActionTask(pagedDataHolder, onItems, (byte) 20));
    }

    /** Loads the list again and scrolls to the first loaded row onItems accepts. */
    public final void refresh(PagedDataHolder pagedDataHolder, Function1 onItems) {
        // Binding happens before refresh(), so the callback is registered before the reload
        // starts.
        observeItems(pagedDataHolder, onItems);
        pagedDataHolder.refresh();
    }

    // Scrolls only when the position is not already completely visible.
    public final void scrollToPositionIfHidden(int position) {
        LinearLayoutManager asLayoutManager;
        // Negative positions are ignored, including the -1 that the position callback returns when
        // nothing matches.
        if (position >= 0) {
            RecyclerView recyclerView = (RecyclerView) this.binding.recyclerView;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // With any other kind of layout manager, nothing scrolls.
            if (layoutManager instanceof LinearLayoutManager) {
                asLayoutManager = (LinearLayoutManager) layoutManager;
            } else {
                asLayoutManager = null;
            }
            if (asLayoutManager != null) {
                // Only completely visible children count. If none is fully visible, firstPosition
                // stays -1 and the list always scrolls.
                // The layout manager finds the first and last completely visible children itself.
                int firstPosition = asLayoutManager.findFirstCompletelyVisibleItemPosition();
                int lastPosition = asLayoutManager.findLastCompletelyVisibleItemPosition();
                // For example, with rows 3 to 8 fully visible, position 5 stays put, while
                // positions 2 or 10 cause a scroll.
                if (firstPosition == -1 || position < firstPosition || position > lastPosition) {
                    ((RecyclerView) this.binding.recyclerView).scrollToPosition(position);
                }
            }
        }
    }

    /**
     * Applies a ViewState. Idle shows the loading frame on an empty list, or the spinner over
     * existing rows. Loaded clears loading and then either shows the empty message or hides the
     * message. ErrorState shows a full-view error on an empty list, or a snackbar over existing
     * rows. Any other state throws NoWhenBranchMatchedException.
     */
    public final void showState(ViewState viewState) {
        ApiError2 error;
        viewState.getClass();
        // Idle is detected by equality with its singleton. Visibility 8 is View.GONE and 0 is
        // View.VISIBLE throughout this class.
        boolean equals = viewState.equals(ViewStateIdle.INSTANCE);
        AdminListBinding adminListBinding = this.binding;
        if (equals) {
            ((BackgroundMessageView) adminListBinding.messageView).setVisibility(8);
            RecyclerView.Adapter adapter = ((RecyclerView) adminListBinding.recyclerView).getAdapter();
            // A missing adapter counts as zero rows, so before any adapter is set the frame is
            // shown rather than the spinner.
            if ((adapter != null ? adapter.getItemCount() : 0) == 0) {
                adminListBinding.stateFrame.setVisibility(0);
                return;
            } else {
                ((SwipeRefreshLayout) adminListBinding.swipeRefreshLayout).setRefreshing(true);
                return;
            }
        }
        if (viewState instanceof Loaded) {
            hideLoading();
            // A successful result dismisses and forgets any error snackbar still on screen.
            Snackbar snackbar = this.pendingSnackbar;
            if (snackbar != null) {
                snackbar.dismiss();
            }
            this.pendingSnackbar = null;
            // The empty flag chooses between filling the message view with emptyImageRes and
            // emptyText and showing it, or hiding the message view.
            if (((Loaded) viewState).empty) {
                ((BackgroundMessageView) adminListBinding.messageView).b(this.emptyImageRes, this.emptyText, null, null);
                ((BackgroundMessageView) adminListBinding.messageView).setVisibility(0);
                return;
            } else {
                ((BackgroundMessageView) adminListBinding.messageView).setVisibility(8);
                return;
            }
        }
        if (!(viewState instanceof ErrorState)) {
            // Assertions.throwUnsupported, written out until that class compiles.
            throw new NoWhenBranchMatchedException();
        }
        hideLoading();
        RecyclerView.Adapter adapter2 = ((RecyclerView) adminListBinding.recyclerView).getAdapter();
        // With no rows, the error fills the message view and gets two retry listeners on this
        // layout. With rows present, a snackbar is used instead, so the rows stay visible.
        if ((adapter2 != null ? adapter2.getItemCount() : 0) == 0) {
            ExceptionUtils.showErrorState((BackgroundMessageView) adminListBinding.messageView, ((ErrorState) viewState).error, new RetryClickListener(this, (byte) 0), new RetryClickListener(this, (byte) 1));
            return;
        }
        error = ((ErrorState) viewState).error;
        showError(error, this.onRefresh);
        return;
    }

    /**
     * Replaces any current snackbar with an indefinite one (duration -2 is
     * Snackbar.LENGTH_INDEFINITE) that shows the error's message resolved against this view's
     * context. The reauthorize marker gets an authorize action bound to this layout, and any other
     * error gets a retry action that runs refresh. The new snackbar is stored so that later state
     * changes can dismiss it.
     */
    public final void showError(ApiError2 errorTextRes, Provider2 refresh) {
        Snackbar snackbar = this.pendingSnackbar;
        if (snackbar != null) {
            snackbar.dismiss();
        }
        this.pendingSnackbar = null;
        Context context = getContext();
        context.getClass();
        Snackbar make = Snackbar.make(this, errorTextRes.getMessage(context), -2);
        if (errorTextRes.equals(ReauthorizeMarker.INSTANCE)) {
            // NavigationClickListener2's kind 13 (run the reauthorize action).
            make.setAction(R.string.admin_authorize_action, new NavigationClickListener2(this, (byte) 13));
        } else {
            make.setAction(R.string.action_retry, new ClickActionListener2(refresh, (byte) 5));
        }
        make.show();
        this.pendingSnackbar = make;
    }

    public final boolean getClearsFab() {
        return this.clearsFab;
    }

    public final Provider2 getOnReauthorize() {
        return this.onReauthorize;
    }

    public final Provider2 getOnRefresh() {
        return this.onRefresh;
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) this.binding.recyclerView;
    }

    public final boolean getShowsDividers() {
        return this.showDividers;
    }

    /**
     * Hides the first-load frame and stops the swipe spinner. Both showState and showLoadState
     * call it before showing a result or an error.
     */
    public final void hideLoading() {
        AdminListBinding adminListBinding = this.binding;
        adminListBinding.stateFrame.setVisibility(8);
        ((SwipeRefreshLayout) adminListBinding.swipeRefreshLayout).setRefreshing(false);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Drops queued handler work and dismisses the snackbar so that neither outlives the view's
        // time in the window.
        this.handler.removeCallbacksAndMessages(null);
        Snackbar snackbar = this.pendingSnackbar;
        if (snackbar != null) {
            snackbar.dismiss();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The list's bottom padding becomes admin_fab_clearance when the flag is true and admin_gutter
     * when it is false, and its other sides are kept. The content frame's bottom padding becomes
     * admin_fab_clearance when true and 0 when false.
     */
    public final void setClearsFab(boolean clearsFab) {
        this.clearsFab = clearsFab;
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.admin_fab_clearance);
        int bottomPadding = clearsFab ? dimensionPixelSize : getResources().getDimensionPixelSize(R.dimen.admin_gutter);
        AdminListBinding adminListBinding = this.binding;
        RecyclerView recyclerView = (RecyclerView) adminListBinding.recyclerView;
        int paddingTop = recyclerView.getPaddingTop();
        int paddingRight = recyclerView.getPaddingRight();
        recyclerView.setPadding(recyclerView.getPaddingLeft(), paddingTop, paddingRight, bottomPadding);
        FrameLayout frameLayout = (FrameLayout) adminListBinding.contentFrame;
        int paddingLeft = frameLayout.getPaddingLeft();
        int paddingTop2 = frameLayout.getPaddingTop();
        int paddingRight2 = frameLayout.getPaddingRight();
        // dimensionPixelSize is reused for the frame, so it may only be zeroed after the list's
        // padding has been computed from it.
        if (!clearsFab) {
            dimensionPixelSize = 0;
        }
        frameLayout.setPadding(paddingLeft, paddingTop2, paddingRight2, dimensionPixelSize);
    }

    /**
     * getClass() throws NullPointerException for a null callback, so this field never becomes
     * null. setOnRefresh below does the same.
     */
    public final void setOnReauthorize(Provider2 onReauthorize) {
        onReauthorize.getClass();
        this.onReauthorize = onReauthorize;
    }

    public final void setOnRefresh(Provider2 onRefresh) {
        onRefresh.getClass();
        this.onRefresh = onRefresh;
    }

    public final void setShowDividers(boolean show) {
        // Returning early when nothing changes means the decoration is never added a second time,
        // which would give the list two copies, and never removed when it is absent.
        if (this.showDividers == show) {
            return;
        }
        this.showDividers = show;
        RecyclerView recyclerView = (RecyclerView) this.binding.recyclerView;
        RecyclerDecoration recyclerDecoration = this.dividerDecoration;
        if (show) {
            recyclerView.addItemDecoration(recyclerDecoration);
        } else {
            recyclerView.removeItemDecoration(recyclerDecoration);
        }
    }

    // Bit 2 of the mask means the attribute set was not supplied.
    public AdminListLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        // Inflates view_admin_list into this layout, then looks up each required child in turn.
        // missingId always holds the ID currently being looked up, so a failed lookup can be
        // reported by its resource name.
        LayoutInflater.from(context).inflate(R.layout.view_admin_list, this);
        int missingId = R.id.filterChips;
        ChipGroup chipGroup = (ChipGroup) DrawerUtils.findChildView(this, R.id.filterChips);
        if (chipGroup != null) {
            missingId = R.id.filterScroll;
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) DrawerUtils.findChildView(this, R.id.filterScroll);
            if (horizontalScrollView != null) {
                missingId = R.id.messageView;
                BackgroundMessageView backgroundMessageView = (BackgroundMessageView) DrawerUtils.findChildView(this, R.id.messageView);
                if (backgroundMessageView != null) {
                    missingId = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) DrawerUtils.findChildView(this, R.id.progressBar);
                    if (progressBar != null) {
                        missingId = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) DrawerUtils.findChildView(this, R.id.recyclerView);
                        if (recyclerView != null) {
                            missingId = R.id.searchField;
                            TextInputEditText textInputEditText = (TextInputEditText) DrawerUtils.findChildView(this, R.id.searchField);
                            if (textInputEditText != null) {
                                missingId = R.id.searchLayout;
                                TextInputLayout textInputLayout = (TextInputLayout) DrawerUtils.findChildView(this, R.id.searchLayout);
                                if (textInputLayout != null) {
                                    missingId = R.id.stateFrame;
                                    FrameLayout frameLayout = (FrameLayout) DrawerUtils.findChildView(this, R.id.stateFrame);
                                    if (frameLayout != null) {
                                        missingId = R.id.swipeRefreshLayout;
                                        SwipeRefreshLayout swipeRefreshLayout =
                                            (SwipeRefreshLayout) DrawerUtils.findChildView(this, R.id.swipeRefreshLayout);
                                        if (swipeRefreshLayout != null) {
                                            this.binding =
                                                new AdminListBinding(this, chipGroup, horizontalScrollView, backgroundMessageView, progressBar, recyclerView,
                                                    textInputEditText, textInputLayout, frameLayout, swipeRefreshLayout);
                                            // The default callbacks stand in until setOnRefresh
                                            // and setOnReauthorize replace them; both setters
                                            // reject null.
                                            // DefaultValueSupplier's kinds 1 and 2 (do nothing),
                                            // written out until that class compiles.
                                            this.onRefresh = () -> Unit.INSTANCE;
                                            this.onReauthorize = () -> Unit.INSTANCE;
                                            // These defaults are what showState and showLoadState
                                            // put in the message view for an empty list.
                                            this.emptyImageRes = R.drawable.elephant_friend_empty;
                                            String string = context.getString(R.string.admin_list_empty);
                                            string.getClass();
                                            this.emptyText = string;
                                            this.handler = new Handler(Looper.getMainLooper());
                                            RecyclerDecoration recyclerDecoration = new RecyclerDecoration(context, (byte) 0);
                                            // The divider drawable replaces the decoration's own
                                            // drawable only when the resource resolves to a
                                            // non-null drawable.
                                            Drawable drawable = context.getDrawable(R.drawable.admin_list_divider);
                                            if (drawable != null) {
                                                recyclerDecoration.drawable = drawable;
                                            }
                                            this.dividerDecoration = recyclerDecoration;
                                            // Orientation 1 is LinearLayout.VERTICAL.
                                            setOrientation(1);
                                            recyclerView.setHasFixedSize(true);
                                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                            ItemAnimator itemAnimator = recyclerView.getItemAnimator();
                                            itemAnimator.getClass();
                                            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                                            // The divider is attached here, in step with
                                            // showDividers being set to true at the end of this
                                            // block.
                                            recyclerView.addItemDecoration(recyclerDecoration);
                                            recyclerView.addOnScrollListener(new AdminScrollListener(this, (byte) 0));
                                            swipeRefreshLayout.setColorSchemeResources(R.color.tusky_blue);
                                            swipeRefreshLayout.setOnRefreshListener(new ClickListener(this, (byte) 11));
                                            // LayoutChangeListener2's kind 2 (show the message's
                                            // picture only where the frame leaves room for it),
                                            // written out until that class compiles.
                                            backgroundMessageView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                                                View imageView = backgroundMessageView.findViewById(R.id.imageView);
                                                if (imageView != null) {
                                                    int height = (frameLayout.getHeight() - frameLayout.getPaddingTop()) - frameLayout.getPaddingBottom();
                                                    android.view.ViewGroup.MarginLayoutParams marginLayoutParams = (android.view.ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                                                    int imageHeight = imageView.getVisibility() == 8 ? 0 : imageView.getHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                                                    int textHeight = backgroundMessageView.getHeight() - imageHeight;
                                                    int minHeight = getResources().getDimensionPixelSize(R.dimen.admin_message_picture_min_height);
                                                    int visibility = height - textHeight >= minHeight ? 0 : 8;
                                                    if (imageView.getVisibility() != visibility) {
                                                        // The change is posted rather than applied during
                                                        // the layout pass, and only when the visibility
                                                        // actually differs, so repeated layouts do not keep
                                                        // posting the same change.
                                                        backgroundMessageView.post(() -> imageView.setVisibility(visibility));
                                                    }
                                                }
                                            });
                                            this.showDividers = true;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. The resource name of missingId
        // goes into the report.
        String resourceName = getResources().getResourceName(missingId);
        ErrorReporter.report("Missing required view with ID: ".concat(resourceName));
        throw null;
    }

    /**
     * Rebuilds the chip row from the list. Each item becomes a chip labelled by labelOf, and the
     * chip whose item equals selected (compared null-safely) starts checked. The checked-state
     * listener is detached before the rebuild and reattached afterwards, so removing and checking
     * chips does not call onSelect.
     */
    public final void showFilters(Function1 labelOf, Function1 onSelect, Object selected, List list) {
        list.getClass();
        AdminListBinding adminListBinding = this.binding;
        ((HorizontalScrollView) adminListBinding.filterScroll).setVisibility(list.size() > 1 ? 0 : 8);
        ChipGroup chipGroup = (ChipGroup) adminListBinding.filterChips;
        chipGroup.setOnCheckedStateChangeListener(null);
        chipGroup.removeAllViews();
        int i = 0;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Object item : list) {
            int nextIndex = i + 1;
            // The index check guards against int overflow once more than Integer.MAX_VALUE items
            // are reached.
            if (i >= 0) {
                View inflate = inflater.inflate(R.layout.item_admin_filter_chip, chipGroup, false);
                inflate.getClass();
                Chip chip = (Chip) inflate;
                // Each chip gets a freshly generated ID, so ChipGroup can tell the rebuilt chips
                // apart.
                chip.setId(View.generateViewId());
                chip.setText((CharSequence) labelOf.invoke(item));
                // The tag holds the item's position in the list, 0 for the first item.
                chip.setTag(Integer.valueOf(i));
                chip.setChecked(DrawerUtils.equalsNullSafe(item, selected));
                chipGroup.addView(chip);
                i = nextIndex;
            } else {
                AppUtils.throwIndexOverflow();
                throw null;
            }
        }
        // The listener receives onSelect and the same list the chips were built from.
        chipGroup.setOnCheckedStateChangeListener(new AliasClickListener(onSelect, list, (byte) 1));
    }

    // A null argument re-applies the last load states seen.
    public final void showLoadState(PagedDataHolder pagedDataHolder, CombinedLoadStates combinedLoadStates) {
        if (combinedLoadStates == null) {
            combinedLoadStates = this.loadState;
            if (combinedLoadStates == null) {
                return;
            }
        }
        // The states are stored before they are used, so a later null call applies them again
        // against the holder's current item count.
        this.loadState = combinedLoadStates;
        // Emptiness is read from the holder at call time, not taken from the load states.
        boolean isEmpty = pagedDataHolder.getItemCount() == 0;
        LoadState refreshState = combinedLoadStates.getRefresh();
        // Loading clears the snackbar and the message, then shows the first-load frame on an empty
        // list or the spinner over existing rows.
        if (refreshState instanceof LoadState.Loading) {
            Snackbar snackbar = this.pendingSnackbar;
            if (snackbar != null) {
                snackbar.dismiss();
            }
            this.pendingSnackbar = null;
            AdminListBinding adminListBinding = this.binding;
            ((BackgroundMessageView) adminListBinding.messageView).setVisibility(8);
            if (isEmpty) {
                adminListBinding.stateFrame.setVisibility(0);
            } else {
                ((SwipeRefreshLayout) adminListBinding.swipeRefreshLayout).setRefreshing(true);
            }
        } else if (refreshState instanceof LoadState.Error) {
            hideLoading();
            // The refresh error is converted to an ApiError2. An empty list shows it in the
            // message view, and a list with rows shows it as a snackbar whose retry is a
            // PagingRetryClick on the holder.
            ApiError2 resultFailure = AppHelpers2.toResultFailure(((LoadState.Error) refreshState).getError());
            AdminListBinding adminListBinding2 = this.binding;
            if (isEmpty) {
                ExceptionUtils.showErrorState((BackgroundMessageView) adminListBinding2.messageView, resultFailure, new RetryClickListener(this, (byte) 0), new RetryClickListener(this, (byte) 1));
            } else {
                showError(resultFailure, new PagingRetryClick(pagedDataHolder, (byte) 0));
            }
        } else if (refreshState instanceof LoadState.NotLoading) {
            hideLoading();
            Snackbar snackbar2 = this.pendingSnackbar;
            if (snackbar2 != null) {
                snackbar2.dismiss();
            }
            this.pendingSnackbar = null;
            // The empty message appears only when there are no rows and the append side reports
            // that pagination has ended. For example, zero rows while more pages may still load
            // keeps the message hidden.
            if (isEmpty && combinedLoadStates.getAppend().getEndOfPaginationReached()) {
                AdminListBinding adminListBinding3 = this.binding;
                ((BackgroundMessageView) adminListBinding3.messageView).b(this.emptyImageRes, this.emptyText, null, null);
                ((BackgroundMessageView) adminListBinding3.messageView).setVisibility(0);
            } else {
                ((BackgroundMessageView) this.binding.messageView).setVisibility(8);
            }
        } else {
            // Assertions.throwUnsupported, written out until that class compiles.
            throw new NoWhenBranchMatchedException();
        }
        // The prepend state is applied after the refresh state. So a prepend load turns the
        // spinner back on even after hideLoading, and a prepend error replaces any snackbar the
        // refresh branch just showed.
        LoadState prependState = combinedLoadStates.getPrepend();
        if (prependState instanceof LoadState.Loading) {
            ((SwipeRefreshLayout) this.binding.swipeRefreshLayout).setRefreshing(true);
        } else if (prependState instanceof LoadState.Error) {
            ApiError2 throwable = AppHelpers2.toResultFailure(((LoadState.Error) prependState).getError());
            showError(throwable, new PagingRetryClick(pagedDataHolder, (byte) 1));
        } else if (!(prependState instanceof LoadState.NotLoading)) {
            // Assertions.throwUnsupported, written out until that class compiles.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Shows the search field with the hint and the query, then attaches a text watcher and an
     * editor action handler that both receive the same runnable. A null query counts as the empty
     * string.
     */
    public final void showSearch(String hint, String query, Function1 onSearch) {
        AdminListBinding adminListBinding = this.binding;
        ((TextInputLayout) adminListBinding.searchLayout).setVisibility(0);
        ((TextInputLayout) adminListBinding.searchLayout).setHint(hint);
        TextView textView = (TextInputEditText) adminListBinding.searchField;
        if (query == null) {
            query = "";
        }
        textView.setText(query);
        final Ref.ObjectRef client = new Ref.ObjectRef();
        if (query == null) {
            query = "";
        }
        // The last-searched value starts at the query, so the runnable skips text that trims to
        // it. With query "cat", typing " cat " is skipped, while "cats" calls onSearch("cats") and
        // becomes the new last value.
        client.element = query;
        // DispatchRunnable's kind 3 (search for the trimmed text when it differs from the query
        // searched last), written out until that class compiles.
        Runnable dispatchRunnable = () -> {
            android.text.Editable editable = ((TextInputEditText) this.binding.searchInput).getText();
            String text = editable != null ? editable.toString() : null;
            if (text != null) {
                text = text.trim();
            }
            if (text == null) {
                text = "";
            }
            if (!text.equals(client.element)) {
                client.element = text;
                onSearch.invoke(text);
            }
        };
        // Callbacks queued by an earlier setup are dropped and the previous watcher is removed, so
        // only the new watcher drives this field.
        this.handler.removeCallbacksAndMessages(null);
        SearchTextWatcher searchTextWatcher = this.textWatcher;
        if (searchTextWatcher != null) {
            textView.removeTextChangedListener(searchTextWatcher);
        }
        SearchTextWatcher searchTextWatcher2 = new SearchTextWatcher(this, dispatchRunnable, (byte) 1);
        textView.addTextChangedListener(searchTextWatcher2);
        this.textWatcher = searchTextWatcher2;
        EditorActionHandler editorActionHandler = new EditorActionHandler(this, dispatchRunnable, (byte) 0);
        textView.setOnEditorActionListener(editorActionHandler);
    }

    /**
     * Registers a refresh listener built from the holder and this layout. Unlike bindAdapter, it
     * leaves the list's adapter and load-state listeners untouched.
     */
    public final void bindPagingSource(PagedDataHolder pagedDataHolder) {
        pagedDataHolder.getClass();
        pagedDataHolder.addRefreshListener(new ViewModelCreator(pagedDataHolder, this, (byte) 7));
    }

    public AdminListLayout(Context context, AttributeSet attributeSet) {
        // Mask 4 leaves bit 2 clear, so the given attribute set is used.
        this(context, attributeSet, 4);
    }

    public AdminListLayout(Context context) {
        // Mask 6 sets bit 2, so the attribute set is dropped; it is null here anyway.
        this(context, null, 6);
    }

    static {
        // DEFAULT_INDEX is 0 and is not read anywhere in this class.
        DEFAULT_INDEX = 0;
    }
}
