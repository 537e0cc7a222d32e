/*
 * Shows in a bottom sheet the emoji reactions to one post and the accounts behind each, using the
 * "owner" and "post" fragment arguments. onCreateView binds the views, and onViewCreated wires the
 * clicks, the adapter and a collector and starts the view model's request once. submitReactions
 * turns reaction data into header, account and "more" rows, narrowed by the optional filter.
 * onStart keeps the sheet only for the matching active account and sizes it through
 * updateSheetSize, which onConfigurationChanged reruns.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import kotlin.Pair;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.core.view.ViewCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.fenbevex.tusky.AccountActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;

public final class StatusReactionsDialog extends BottomSheetDialogFragment {
    /**
     * Set by onCreateView and cleared in onDestroyView before super runs, so it is null outside
     * that window and every method checks it.
     */
    public ListHeaderBinding binding;
    /**
     * Reaction name to show alone, or null for all. It survives recreation through the "filter"
     * key in the saved state.
     */
    public String filter;
    /**
     * Created on first getValue with no locking (LazyThreadSafetyMode.NONE), so it must first be
     * read from one thread; onViewCreated reads it on the main thread.
     */
    public final Lazy viewModel;
    /**
     * Lazily yields the AccountManager whose active account onStart compares against the "owner"
     * argument.
     */
    public final Lazy ownerState;

    public StatusReactionsDialog() {
        viewModel = LazyHelper.v(
                LazyThreadSafetyMode.NONE,
                new ViewModelCreator(this, new InstanceFactory(this, (byte) 1), (byte) 26)
        );
        ownerState = LazyHelper.v(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new InstanceFactory(this, (byte) 0)
        );
    }

    /**
     * Replaces the adapter's rows with a flat list: for each reaction, a header row, one row per
     * distinct account, and a trailing "more" row when fewer accounts are listed than the
     * reaction's count. For example, count 5 with accounts a, b, a gives header, a, b, more; a
     * null account list with count 2 gives header, more.
     */
    public static final void submitReactions(ReactionsAdapter adapter, StatusReactionsDialog dialog, ArrayList reactions) {
        if (dialog.filter != null) {
            // With a filter set, reactions that jl3.c matches to it are copied in order into a new
            // list, so the identity check below never skips a rebuild while filtering.
            ArrayList filtered = new ArrayList<>();
            int size = reactions.size();
            int i = 0;
            while (i < size) {
                Object item = reactions.get(i);
                i++;
                if (jl3.c(((EmojiReaction) item).getName(), dialog.filter)) {
                    filtered.add(item);
                }
            }
            reactions = filtered;
        }
        // Nothing to rebuild when the same list is already shown
        if ((List) adapter.sourceItems == reactions) {
            return;
        }
        // Recorded before building, so a repeat call with this same unfiltered list returns early.
        adapter.sourceItems = reactions;
        List rows = ListOfHelpers.g();
        int size = reactions.size();
        int i = 0;
        while (i < size) {
            Object item = reactions.get(i);
            i++;
            EmojiReaction group = (EmojiReaction) item;
            rows.add(new ReactionHeaderItem(group));
            Iterable accounts = group.getAccounts();
            if (accounts == null) {
                // A missing account list is treated as empty, so only the header and possibly the
                // more row are added.
                accounts = KotlinEmptyList.n;
            }
            // Keep each account only once
            HashSet seenIds = new HashSet<>();
            // Deduplication keys on getId and keeps the first occurrence, preserving order.
            ArrayList distinct = new ArrayList<>();
            for (Object account : accounts) {
                if (seenIds.add(((Account3) account).getId())) {
                    distinct.add(account);
                }
            }
            int accountCount = distinct.size();
            int j = 0;
            while (j < accountCount) {
                Object entry = distinct.get(j);
                j++;
                Account3 account = (Account3) entry;
                rows.add(new ReactionAccountItem(account));
            }
            // Compares the distinct count, not the raw list size, so duplicates alone can make the
            // more row appear.
            if (distinct.size() < group.getCount()) {
                rows.add(ReactionMoreItem.INSTANCE);
            }
        }
        adapter.items = ListOfHelpers.c(rows);
        adapter.notifyChanged();
    }

    /**
     * Caps the sheet at 640dp wide and at min(680dp, screen height times 0.85, or 0.96 in
     * landscape) tall, converted to pixels by density. At density 2, portrait 800dp gives min(680,
     * 680) = 680, so 1360 px tall and 1280 px wide; landscape 400dp gives min(680, 384) = 384, so
     * 768 px tall.
     */
    public final void updateSheetSize() {
        float screenDensity = getResources().getDisplayMetrics().density;
        Configuration config = getResources().getConfiguration();
        
        float heightFraction = 0.85F;
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            heightFraction = 0.96F;
        }
        
        float maxHeight = 640.0F;
        float maxWidth = 680.0F;
        
        // Sizes are set only when the dialog is a BottomSheetDialog with a behavior. The root still gets a layout
        // request either way.
        Dialog dialogInstance = getDialog();
        BottomSheetDialog sheet = null;
        if (dialogInstance instanceof BottomSheetDialog) {
            sheet = (BottomSheetDialog) dialogInstance;
        }
        
        if (sheet != null) {
            BottomSheetBehavior behavior = sheet.getBehavior();
            if (behavior != null) {
                // The 640 held in maxHeight is applied as the width, and maxWidth's 680 caps the
                // height below.
                behavior.setMaxWidth((int) (maxHeight * screenDensity));
                
                int screenHeight = config.screenHeightDp;
                float calculatedHeight = Math.min(maxWidth, screenHeight * heightFraction);
                behavior.setMaxHeight((int) (calculatedHeight * screenDensity));
            }
        }
        
        ListHeaderBinding currentBinding = binding;
        if (currentBinding != null) {
            View root = currentBinding.root;
            if (root != null) {
                // Asks for a new layout so the updated caps take effect.
                root.requestLayout();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // getClass() makes a null configuration throw NullPointerException.
        newConfig.getClass();
        super.onConfigurationChanged(newConfig);
        
        ListHeaderBinding currentBinding = binding;
        if (currentBinding != null) {
            View root = currentBinding.root;
            if (root != null) {
                root.setMinimumHeight(0);
            }
        }
        
        // Runs after the minimum-height reset, so the layout it requests reflects both changes.
        updateSheetSize();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // attachToRoot is false; the fragment framework adds the returned view itself.
        View rootView = inflater.inflate(social.ree.chudsky.R.layout.dialog_status_reactions, container, false);
        
        // Each child is looked up in a fixed order, and id is updated before each lookup, so when
        // one is missing id still names it and the error below reports that resource.
        int id = social.ree.chudsky.R.id.close;
        ImageButton closeButton = (ImageButton) jl3.h(rootView, id);
        if (closeButton != null) {
            id = social.ree.chudsky.R.id.filter_scroll;
            HorizontalScrollView filterScroll = (HorizontalScrollView) jl3.h(rootView, id);
            if (filterScroll != null) {
                id = social.ree.chudsky.R.id.filters;
                ChipGroup filters = (ChipGroup) jl3.h(rootView, id);
                if (filters != null) {
                    id = social.ree.chudsky.R.id.loading;
                    ProgressBar loading = (ProgressBar) jl3.h(rootView, id);
                    if (loading != null) {
                        id = social.ree.chudsky.R.id.message;
                        TextView message = (TextView) jl3.h(rootView, id);
                        if (message != null) {
                            id = social.ree.chudsky.R.id.reactions;
                            RecyclerView reactions = (RecyclerView) jl3.h(rootView, id);
                            if (reactions != null) {
                                id = social.ree.chudsky.R.id.retry;
                                MaterialButton retry = (MaterialButton) jl3.h(rootView, id);
                                if (retry != null) {
                                    id = social.ree.chudsky.R.id.title;
                                    TextView title = (TextView) jl3.h(rootView, id);
                                    if (title != null) {
                                        LinearLayout layout = (LinearLayout) rootView;
                                        binding = new ListHeaderBinding(
                                            layout,
                                            closeButton,
                                            filterScroll,
                                            filters,
                                            loading,
                                            message,
                                            reactions,
                                            retry,
                                            title
                                        );
                                        return layout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        String resourceName = rootView.getResources().getResourceName(id);
        ErrorReporter.fail("Missing required view with ID: ".concat(resourceName));
        return null;
    }

    @Override
    public final void onDestroyView() {
        ListHeaderBinding currentBinding = binding;
        if (currentBinding != null) {
            // The adapter is detached before binding is dropped, so the list no longer holds it.
            currentBinding.list.setAdapter(null);
        }
        
        currentBinding = binding;
        if (currentBinding != null) {
            ChipGroup chipGroup = (ChipGroup) currentBinding.chipsView;
            int i = 0;
            // Every chip in the filter group has its pending emoji loads cancelled; a null child
            // inside the count is treated as out of range.
            while (i < chipGroup.getChildCount()) {
                View child = chipGroup.getChildAt(i);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                EmojiUtils.cancelEmojiLoads(child);
                i++;
            }
        }
        
        // Cleared before super.onDestroyView, so later callbacks see null and skip their view
        // work.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onViewCreated only when a saved state exists.
        outState.putString("filter", filter);
    }

    @Override
    public final void onStart() {
        super.onStart();
        
        AccountManager state = (AccountManager) ownerState.getValue();
        Account account = state.activeAccount;
        
        // The sheet is set up only when the active account's id equals the "owner" argument. With
        // no active account, or a different one, dismiss runs instead.
        if (account != null && account.id == requireArguments().getLong("owner")) {
            Dialog dialogInstance = getDialog();
            
            BottomSheetDialog sheet = null;
            if (dialogInstance instanceof BottomSheetDialog) {
                sheet = (BottomSheetDialog) dialogInstance;
            }
            
            if (sheet != null) {
                BottomSheetBehavior behavior = sheet.getBehavior();
                if (behavior != null) {
                    // skipCollapsed with state 3, BottomSheetBehavior.STATE_EXPANDED, opens the
                    // sheet fully and skips the collapsed stop when it is dragged down.
                    behavior.setSkipCollapsed(true);
                    behavior.setState(3);
                }
            }
            updateSheetSize();
        } else {
            Dialog dialogInstance = getDialog();
            if (dialogInstance instanceof BottomSheetDialog) {
                boolean behaviorFlag = ((BottomSheetDialog) dialogInstance).getBehavior().isHideable();
            }
            dismiss();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        ListHeaderBinding currentBinding = binding;
        if (currentBinding != null) {
            RecyclerView list = currentBinding.list;
            if (savedInstanceState != null) {
                // Restored before the adapter and collector are created, so anything reading
                // filter afterwards sees the saved value.
                filter = savedInstanceState.getString("filter");
            }
            
            ViewCompat.setAccessibilityHeading(currentBinding.subtitleView, true);
            ((ImageButton) currentBinding.headerView).setOnClickListener(new DialogClickListener(this, (byte) 0));
            
            currentBinding.actionButton.setOnClickListener(new DialogClickListener(this, (byte) 1));
            
            // A reacting account's row opens its profile (DispatchFunction2's kind 7).
            ReactionsAdapter adapter = new ReactionsAdapter((kotlin.jvm.functions.Function1) new DispatchFunction2(this, (byte) 7));
            
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            // PREVENT_WHEN_EMPTY holds back restoring the list's scroll position until the adapter
            // has items.
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            list.setAdapter(adapter);
            
            // A mutable reference slot passed to the collector below.
            Ref.ObjectRef holder = new Ref.ObjectRef();
            
            AnnouncementViewModel2 currentViewModel = (AnnouncementViewModel2) viewModel.getValue();
            long ownerId = requireArguments().getLong("owner");
            String statusId = requireArguments().getString("post");
            // getClass() makes a missing "post" argument throw NullPointerException.
            statusId.getClass();
            
            currentViewModel.getClass();
            // The request pair is stored and retryPending is called only while pending is null, so
            // a later onViewCreated on the same view model instance, for example after the view is
            // recreated, does not start a second load.
            if (currentViewModel.pending == null) {
                currentViewModel.pending = new Pair(Long.valueOf(ownerId), statusId);
                currentViewModel.retryPending();
            }
            
            // The collector gets this dialog, the binding, the holder and the adapter, and is
            // handed to ug5.v together with the view lifecycle's scope.
            ug5.v(
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()),
                null,
                null,
                new FlowCollectContinuation3(this, currentBinding, holder, adapter, null, (byte) 1),
                3
            );
        } else {
            CollectionFactory.throwIllegalState("Required value was null.");
        }
    }
}
