/*
 * Shows the admin sign-up list in a pane where pending accounts can be selected. onCreate applies
 * a selection theme overlay and sets the lazily built binding as content. It then wires the list's
 * empty state, adapter, refresh and reauthorization callbacks, and feeds the view model's paged
 * items into listController. The selected ids live in the view model's state flow:
 * toggleSignUpSelection edits that set, and getSelectedSignUps maps it back to accounts in the
 * list's current snapshot. onStart reloads the data once the last refresh is at least two minutes
 * old, and onDestroy closes any dialog still held.
 */
package com.fenbevex.tusky.components.admin.ui.accounts;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import java.util.ArrayList;
import java.util.Set;

import social.ree.chudsky.R;

import unnamed.Account2;
import unnamed.ActivityCallback;
import unnamed.AvatarLoader;
import unnamed.Utils;
import unnamed.CoroutineLauncher;
import unnamed.AdminSignUpsCollector;
import unnamed.ActivityAdminSignUpsBinding;
import unnamed.AdminActivity2;
import unnamed.AdminSection2;
import unnamed.AdminSignUpsInjector;
import androidx.appcompat.app.AlertDialog;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.MainPaneFragment;
import unnamed.RecyclerRefresher;
import unnamed.AdminSignUpsViewModel;
import unnamed.SetUtils;
import unnamed.SignUpsCallback;
import unnamed.SignUpsListController;
import unnamed.StartupJob;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

public final class AdminSignUpsActivity extends MainPaneFragment {
    public AdminSignUpsInjector injector;
    public AlertDialog dialog;
    /**
     * Built on first getValue, not in the constructor; getBinding and getViewModel read these
     * lazies, so the binding and view model come into being only when a method first asks for
     * them.
     */
    public final Lazy bindingLazy;
    public final Lazy viewModelLazy;
    public final SignUpsListController listController;
    public final ActivityCallback activityCallback;

    public AdminSignUpsActivity() {
        // Tag 0 of this injector feeds the binding lazy and tag 1, below, the view model lazy.
        AdminSignUpsInjector factory = new AdminSignUpsInjector(this, (byte) 0);
        LazyMode mode = LazyMode.NONE;
        bindingLazy = LazyFactory.lazy(mode, factory);
        viewModelLazy = LazyFactory.lazy(mode, new AdminSignUpsInjector(this, (byte) 1));
        listController = new SignUpsListController(this);
        activityCallback = new ActivityCallback(this, (byte) 7);
    }

    public final ActivityAdminSignUpsBinding getBinding() {
        return (ActivityAdminSignUpsBinding) bindingLazy.getValue();
    }

    public final AdminSignUpsViewModel getViewModel() {
        return (AdminSignUpsViewModel) viewModelLazy.getValue();
    }

    /**
     * Flips one account in the selection: an id already in the set is removed and any other id is
     * added, so with {a, b} toggling b gives {a} and toggling c gives {a, b, c}; the view model is
     * told afterwards.
     */
    public final void toggleSignUpSelection(Account2 account) {
        String id = account.id;
        AdminSignUpsViewModel viewModel = getViewModel();
        MutableStateFlow selectedIds = viewModel.selectedIds;
        Object current;
        Set set;
        // Atomically add or remove the id from the selection
        do {
            // compareAndSet only succeeds if the flow still holds this exact set; otherwise the
            // loop rereads and recomputes, so a change made in between is not overwritten.
            current = selectedIds.getValue();
            set = (Set) current;
        } while (!selectedIds.compareAndSet(current, set.contains(id) ? SetUtils.minus(set, id) : SetUtils.plus(set, id)));
        viewModel.onSelectionChanged();
    }

    /**
     * Walks the controller's current snapshot, so the result keeps list order; selected ids whose
     * rows are not in that snapshot are left out, and an empty selection gives an empty list.
     */
    public final ArrayList getSelectedSignUps() {
        StateFlow stateflowholder = getViewModel().selectedIdsFlow;
        Set selectedIds = (Set) stateflowholder.getValue();
        List items = listController.snapshot().getItems();
        ArrayList selected = new ArrayList();
        for (Object obj : items) {
            Account2 account = (Account2) obj;
            String id = account.id;
            if (selectedIds.contains(id)) {
                selected.add(obj);
            }
        }
        return selected;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A finishing screen skips all setup, so no views are set and no collection starts.
        if (isFinishing()) {
            return;
        }

        Resources.Theme theme = getTheme();
        // Applied before the first getBinding call, so the binding is created with this overlay
        // already in the theme.
        theme.applyStyle(R.style.ThemeOverlay_Chudsky_AdminSelection, true);

        ActivityAdminSignUpsBinding binding = getBinding();
        setContentView(binding.root);

        Toolbar toolbar = (Toolbar) getBinding().toolbarInclude.toolbar;
        int i = R.string.admin_section_sign_ups;
        AdminActivity2.applyToolbar(this, toolbar, i);

        AdminListLayout adminlistlayout = getBinding().list;
        String s = getString(R.string.admin_moderation_sign_ups_empty);
        int i1 = R.drawable.elephant_friend_empty;
        AdminListLayout adminlistlayout1 = adminlistlayout;
        adminlistlayout1.emptyImageRes = i1;
        adminlistlayout1.emptyText = s;
        adminlistlayout1 = getBinding().list;
        adminlistlayout1.bindAdapter(listController);
        adminlistlayout1 = getBinding().list;
        // Refresh requests go to the view model's refresh(), and the next callback sends
        // reauthorization requests to this screen's startReauthorization().
        RecyclerRefresher recyclerrefresher = new RecyclerRefresher(0, getViewModel(), AdminSignUpsViewModel.class, "refresh", "refresh()V", 0, (byte) 0x14);
        adminlistlayout1.setOnRefresh(recyclerrefresher);
        adminlistlayout1 = getBinding().list;
        RecyclerRefresher recyclerrefresher2 = new RecyclerRefresher(0, this, AdminSignUpsActivity.class, "startReauthorization", "startReauthorization()V", 0, (byte) 0x15);
        adminlistlayout1.setOnReauthorize(recyclerrefresher2);
        initPane(getBinding(), getString(R.string.admin_panes_choose_sign_up), AdminSection2.SIGN_UPS.icon);
        onViewAction(getViewModel(), getBinding().list);
        // The paging items drive listController's contents, which getSelectedSignUps later reads
        // through snapshot().
        observeStateWith(getViewModel().paging.items, listController);
        // While the screen is started, the pending count titles it, the rows follow the selection, the
        // selection is kept and the count loaded again (AdminSignUpsCollector's kind 4, which runs
        // AdminSuspendLambda's kind 20).
        CoroutineLauncher.launch(Utils.lifecycleScope(this), null, null, new AdminSignUpsCollector(this, null, (byte) 4), 3);
    }

    @Override
    public final void onDestroy() {
        AlertDialog currentDialog = dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Refresh the list if we have not in a while
        AdminSignUpsViewModel selectionviewmodel = getViewModel();
        // Zero means no refresh has been recorded, so this reload is skipped. Example: last
        // refresh at elapsed 1,000,000 ms and now 1,130,000 ms gives 130,000 ≥ 120,000, so the
        // paging is reset and the reload launched; at 1,100,000 ms nothing happens.
        long l3 = selectionviewmodel.lastRefreshTime;
        if (l3 != 0L) {
            if (SystemClock.elapsedRealtime() - l3 >= 120000L) {
                selectionviewmodel.paging.reset();
                // The account's sign-up settings and pending count reload (LambdaContinuation2's
                // kind 0, which StartupJob's kind 0 runs: loadAccount).
                CoroutineLauncher.launch(AvatarLoader.viewModelScope(selectionviewmodel), null, null, new StartupJob(selectionviewmodel, null, 0), 3);
            }
        }
    }

    @Override
    public final void setToolbarTitle(String s) {
        // The string is the open sign-up's id: the list header marks that row, and the list
        // scrolls to it if it is hidden.
        SignUpsListController controller = listController;
        // selectedPosition is read after the key is set, so it points at the newly marked row.
        controller.header.setSelectedKey(s);
        getBinding().list.scrollToPositionIfHidden(controller.header.selectedPosition());
    }

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

}
