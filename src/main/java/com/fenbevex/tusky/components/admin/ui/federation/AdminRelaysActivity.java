package com.fenbevex.tusky.components.admin.ui.federation;

import unnamed.NavigationClickListener2;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import social.ree.chudsky.R;
import unnamed.AdminActivity2;
import unnamed.AdminRelaysBinding;
import unnamed.FilterMatcher;
import unnamed.AdminRelaysProvider;
import unnamed.AdminRow;
import unnamed.AdminRowAction;
import unnamed.AdminRowItem;
import unnamed.AdminSection2;
import androidx.appcompat.app.AlertDialog;
import unnamed.ApiType;
import unnamed.DomainRowAdapter;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.Loaded;
import unnamed.MiscHelpers;
import unnamed.RelayInfo2;
import unnamed.RequestStatus;
import unnamed.RelaysViewModel;
import unnamed.ViewState;
import unnamed.AdminRelayAction;
import unnamed.AdminRelaysCoroutineKt;
import unnamed.CoroutineLauncher;
import unnamed.ExceptionUtils;
import unnamed.RelayAdded;
import unnamed.RelayEvent;
import unnamed.RelayFailed;
import unnamed.RelayRemoved;
import unnamed.Utils;
import com.google.android.material.snackbar.Snackbar;
import kotlin.coroutines.Continuation;
import android.net.Uri;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.LinearLayout;
import androidx.lifecycle.FlowLiveDataConversions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.Lazy;

public final class AdminRelaysActivity extends AdminActivity2 {

    public AlertDialog progressDialog;
    public final Lazy binding;
    private final Lazy viewModel;
    public final DomainRowAdapter adapter;

    /**
     * Row actions come from actionsOf for each relay. The byte tags 0 and 1 pick binding and view
     * model, matching the casts in the getters.
     */
    public AdminRelaysActivity() {
        AdminRelaysProvider bindingProvider = new AdminRelaysProvider(this, (byte) 0);
        LazyMode mode = LazyMode.NONE;
        this.binding = LazyFactory.lazy(mode, bindingProvider);
        this.viewModel = LazyFactory.lazy(mode, new AdminRelaysProvider(this, (byte) 1));
        // The relays' rows are DomainRowAdapter's (the screen names it RelaysAdapter); their actions
        // are actionsOf (FunctionAdapter's kind 6, which the screen names
        // AdminActivityFunctionReference), written out below.
        this.adapter = new DomainRowAdapter(null, relay -> actionsOf((RelayInfo2) relay));
    }

    public final AdminRelaysBinding getBinding() {
        return (AdminRelaysBinding) binding.getValue();
    }

    public final RelaysViewModel getViewModel() {
        return (RelaysViewModel) viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate may already have finished the activity. Setup is skipped then.
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);

        AdminActivity2.applyToolbar(this, (Toolbar) getBinding().toolbarBinding.toolbar,
                R.string.admin_section_relays);

        // Setup RecyclerView with adapter
        getBinding().refreshLayout.getRecyclerView().setAdapter(adapter);

        // Pull-to-refresh calls the view model's load(), and reauthorization is routed to this
        // activity.
        // ActionAdapter's kinds 6 and 7 (the view model's load and startReauthorization), written out.
        getBinding().refreshLayout.setOnRefresh(() -> {
            getViewModel().load();
            return Unit.INSTANCE;
        });
        getBinding().refreshLayout.setOnReauthorize(() -> {
            startReauthorization();
            return Unit.INSTANCE;
        });
        AdminListLayout layout = getBinding().refreshLayout;
        String emptyMessage = getString(R.string.admin_federation_relays_none);
        layout.emptyImageRes = R.drawable.elephant_friend_empty;
        layout.emptyText = emptyMessage;

        // Setup FAB for adding new relay
        getBinding().fab.setVisibility(View.VISIBLE);
        getBinding().refreshLayout.setClearsFab(true);
        getBinding().fab.setContentDescription(getString(R.string.admin_federation_relay_add));
        // NavigationClickListener2's kind 15 (which the screen names ActivityClickListener): the add
        // dialog.
        getBinding().fab.setOnClickListener(new NavigationClickListener2(this, (byte) 15));

        bindViewModel(getViewModel(), getBinding().refreshLayout);
        runAction(getViewModel(), AdminSection2.RELAYS, null);

        // AdminSuspendLambda's kind 14 (while the screen is started, AdminRelaysCoroutine's kinds 0 and
        // 1: show the relays with the load state, and tell what a follow or unfollow came to), which
        // the coroutine's own kind 2 runs.
        CoroutineLauncher.launch(Utils.getLifecycleScope(this), null, null,
                (scope, continuation) -> AdminRelaysCoroutineKt.runAdminRelays(this, (byte) 2, (Continuation) continuation), 3);
        // A row shows busy while its change runs (the view model's running changes).
        FlowLiveDataConversions.asLiveData(getViewModel().getSelectedItemIdsFlow()).observe(this,
                busy -> showRelays(getViewModel().relays.getValue(), getViewModel().loading.getValue()));
    }

    /** Shows the relays (the address followed, and whether the relay accepted), busy while a change runs. */
    public final void showRelays(List<RelayInfo2> relays, ViewState state) {
        Set busy = getViewModel().getSelectedItemIdsFlow().getValue();
        ArrayList rows = new ArrayList();
        for (RelayInfo2 relay : relays) {
            AdminRow row = new AdminRow(relay.inbox,
                    relay.status == RequestStatus.ACCEPTED ? null : getString(R.string.admin_federation_relay_requested),
                    false, null, new ArrayList(), null, null, busy.contains("relay " + relay.id), null, 2492);
            rows.add(new AdminRowItem(relay.inbox, relay, row));
        }
        adapter.submitList(rows);
        getBinding().refreshLayout.showState(state instanceof Loaded ? new Loaded(rows.isEmpty()) : state);
    }

    /**
     * A relay's actions (FunctionAdapter's kind 6, which the screen names
     * AdminActivityFunctionReference, written out): unfollow, once confirmed, and copy its address
     * (AdminRelayAction's kinds 0 and 1), in that order.
     */
    public final List actionsOf(RelayInfo2 relay) {
        AdminRowAction unfollow = new AdminRowAction(new AdminRelayAction(relay, this), getString(R.string.admin_federation_relay_unfollow));
        return List.of(unfollow,
                new AdminRowAction(new AdminRelayAction(this, relay, (byte) 1), getString(R.string.admin_copy)));
    }

    /**
     * Tells what a follow or unfollow came to, in a snackbar (StateCollector's kind 7): a relay
     * added (or, until it accepts, requested) or removed, or the follow's failure.
     */
    public final void showMessage(RelayEvent event) {
        String message;
        if (event instanceof RelayAdded) {
            RelayInfo2 info = ((RelayAdded) event).info;
            // The list scrolls to the added relay's row once it is shown (FilterMatcher's kind 11).
            FilterMatcher isAdded = new FilterMatcher(info.inbox, (byte) 11);
            ExceptionUtils.bindRecycler(getBinding().refreshLayout.getRecyclerView(), adapter, () -> {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if ((Boolean) isAdded.invoke(adapter.getCurrentList().get(i))) {
                        return i;
                    }
                }
                return -1;
            });
            message = getString(info.status == RequestStatus.ACCEPTED
                    ? R.string.admin_federation_relay_added : R.string.admin_federation_relay_requested);
        } else if (event instanceof RelayRemoved) {
            message = getString(R.string.admin_federation_relay_removed);
        } else {
            message = getString(R.string.admin_federation_relay_follow_failed, ((RelayFailed) event).error.toMessage(this));
        }
        (shownMessage = Snackbar.make(getBinding().refreshLayout, message, Snackbar.LENGTH_LONG)).show();
    }

    /** The last message, held here: one that waits for another screen's to go is only weakly held by SnackbarManager. */
    private Snackbar shownMessage;

    public static final int DEFAULT_OFFSET = 0;

    @Override
    public final void onDestroy() {
        // A progress dialog still open at teardown is dismissed so its window does not outlive the
        // activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
