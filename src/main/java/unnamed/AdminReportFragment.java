/*
 * Shows one moderation report as a list bound to AdminReportViewModel, with toolbar items to
 * forward or close it and buttons for report actions. onViewCreated builds the adapter from
 * display options read from shared preferences, hands refresh to the view model and
 * reauthorization to the host AdminActivity2, binds the list and starts collecting in a scope from
 * the view lifecycle owner. Menu visibility, and whether accounts, statuses and hashtags open in
 * the app, are read from the view model's current ReportsState on each call. Forward and close run
 * only after a confirmation dialog, through tryLaunchRequest, and the AdminReportActions callbacks
 * from the rows open accounts, media, links, statuses and hashtags.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminBarLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

public final class AdminReportFragment extends FragmentHost implements AdminReportActions {

    /**
     * Entry 0 describes the binding property; getBinding passes it to the holder so the lookup
     * knows which property it serves.
     */
    public static final KProperty[] delegatedProperties = {
            new PropertyReference1Impl(AdminReportFragment.class,
                    "binding", "getBinding()Lcom" +
                    "/fenbevex/tusky/databinding/FragmentAdminReportBinding;", 0)
    };
    /**
     * Built by TuskyHelpers.createScopedPair with AdminReportBinder.BINDER and read through
     * getBinding, which casts the result to AdminReportBinding.
     */
    public final MultiRoleHolder binding;
    /**
     * Filled on the first getViewModel call; Kotlin's Lazy then hands back that same instance on
     * every later read.
     */
    private final Lazy viewModel;
    /**
     * Assigned in onViewCreated, so it holds nothing before the view has been created.
     */
    public AdminReportAdapter adapter;
    // The posts' menu listener (ContextMenuListener, no file) is PostModerationActions.
    public final PostModerationActions contextMenuListener;
    /** The last message, held here: one that waits for the one before it to go is only weakly held by SnackbarManager. */
    private Snackbar shown;

    /**
     * The layout goes to the host superclass, and the view model is built only on first use, so
     * the constructor creates nothing tied to a view.
     */
    public AdminReportFragment() {
        super(social.ree.chudsky.R.layout.fragment_admin_report);
        ActivityFactory factory = new ActivityFactory(this, (byte) 4);
        ViewModelCreator creator = new ViewModelCreator(this, factory, (byte) 8);
        this.viewModel = LazyFactory.create(LazyMode.NONE, creator);
        this.binding = TuskyHelpers.createScopedPair(this, AdminReportBinder.BINDER);
        this.contextMenuListener = new PostModerationActions(this);
    }

    /**
     * Forwarding is only offered for non-local reports that were not forwarded yet.
     */
    public static boolean canForward(ReportsState vm, AdminReport d) {
        // Intrinsics.areEqual against Boolean.TRUE counts a null forwarded as not yet forwarded:
        // FORWARD allowed, a non-local target and forwarded null give true, while forwarded TRUE
        // gives false.
        return vm.allowedActions.contains(ModerationAction.FORWARD)
                && !d.target.isLocal() && !Intrinsics.areEqual(d.forwarded, Boolean.TRUE);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Setup runs in order: toolbar, adapter, list callbacks, then bindAdapter and the flow, so
        // the adapter is already attached when those two start.
        Toolbar toolbar = (Toolbar) getBinding().toolbarLayout.toolbar;
        String c0 = getString(social.ree.chudsky.R.string.admin_moderation_report_title);
        setupToolbar(toolbar, c0);

        Context context = requireContext();
        // AdminServerUiUtils.displayOptions (no such member in its file), written out: the rows'
        // options from the app's settings, as the timelines take them.
        android.content.SharedPreferences preferences = PreferenceHelper.getDefaultSharedPreferences(context);
        // Only four values come from preferences, with these defaults when unset: animated GIF
        // avatars off, absolute time off, bot overlay on, animated media on; every other option is
        // fixed here.
        StatusDisplayOptions options = new StatusDisplayOptions(preferences.getBoolean("animateGifAvatars", false), true,
                preferences.getBoolean("absoluteTimeView", false), preferences.getBoolean("showBotOverlay", true), false, false,
                false, false, false, preferences.getBoolean("animateMedia", true), false, false, 0, null, 0.0f, false, false,
                2029568 | 65536);
        this.adapter = new AdminReportAdapter(this, options);
        RecyclerView recyclerView = getBinding().reportList.getRecyclerView();
        AdminReportAdapter adapter = this.adapter;
        // Kotlin's lateinit check: a null adapter throws UninitializedPropertyAccessException; it
        // was assigned just above, so the check passes here.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        getBinding().reportList.setShowDividers(false);
        AdminListLayout d = getBinding().reportList;
        AdminReportViewModel adminReportViewModel = getViewModel();
        // The refresh action is the view model's refresh method, passed as a reference by its name
        // and signature.
        d.setOnRefresh(new RecyclerRefresher(0, adminReportViewModel, AdminReportViewModel.class,
                "refresh", "refresh()V", 0, (byte) 9));
        AdminListLayout d2 = getBinding().reportList;
        // The host activity must be an AdminActivity2 or this cast throws ClassCastException;
        // openStatus and openHashtag make the same cast.
        AdminActivity2 b2 = (AdminActivity2) requireActivity();
        d2.setOnReauthorize(new RecyclerRefresher(0, b2, AdminActivity2.class,
                "startReauthorization", "startReauthorization()V", 0, (byte) 10));
        bindAdapter(getViewModel(), getBinding().reportList);
        // The scope is taken from the view lifecycle owner rather than from the fragment itself.
        Coroutines.launch(LifecycleScopes.scopeOf(getViewLifecycleOwner()), null, null,
                new AdminReportFlowHandler(this, (byte) 2), 3);
    }

    public final AdminReportBinding getBinding() {
        KProperty property = delegatedProperties[0];
        // The holder resolves the binding for this fragment and property entry 0; the cast fixes
        // its type to AdminReportBinding.
        return (AdminReportBinding) this.binding.getBinding(this, property);
    }

    public final AdminReportViewModel getViewModel() {
        return (AdminReportViewModel) this.viewModel.getValue();
    }

    private ReportsState currentState() {
        // Reads the state holder's current value without waiting, so callers act on the state as
        // it is at that moment.
        return (ReportsState) getViewModel().getState().getValue();
    }

    @Override
    public final void addToolbarMenuItems(Menu menu) {
        // Both items are always added; updateToolbarMenu decides which of them show.
        menu.add(0, social.ree.chudsky.R.id.admin_report_forward, 0,
                social.ree.chudsky.R.string.admin_moderation_report_forward);
        menu.add(0, social.ree.chudsky.R.id.admin_report_close, 0,
                social.ree.chudsky.R.string.admin_moderation_report_close);
    }

    @Override
    public final void updateToolbarMenu(Menu menu) {
        // Example: with no report loaded, origin is null and canClose is false, and forward is
        // hidden by the null check, so neither item shows; an OPEN report with CLOSE allowed and
        // moderation rights shows close.
        ReportsState state = currentState();
        AdminReport reportItem = state.report;
        AdminReportState origin = reportItem != null ? reportItem.state : null;
        boolean canClose = origin == AdminReportState.OPEN;
        MenuItem forwardItem = menu.findItem(social.ree.chudsky.R.id.admin_report_forward);
        if (forwardItem != null) {
            // Forward does not depend on the report being open, only on moderation rights and
            // canForward.
            forwardItem.setVisible(reportItem != null && state.canModerate() && canForward(state, reportItem));
        }
        MenuItem closeItem = menu.findItem(social.ree.chudsky.R.id.admin_report_close);
        if (closeItem != null) {
            closeItem.setVisible(canClose && state.canModerate() &&
                    state.allowedActions.contains(ModerationAction.CLOSE));
        }
    }

    @Override
    public final boolean onToolbarMenuItemSelected(MenuItem menuItem) {
        String s;
        String text;
        int itemId = menuItem.getItemId();
        AdminReport reportItem;
        String posText;
        // With no report loaded, forward opens no dialog but still returns true, so the click
        // counts as handled.
        if (itemId == social.ree.chudsky.R.id.admin_report_forward) {
            reportItem = currentState().report;
            if (reportItem != null) {
                Context context = requireContext();
                s = getString(social.ree.chudsky.R.string.admin_moderation_forward_title,
                        reportItem.target.domain);
                text = getString(social.ree.chudsky.R.string.admin_moderation_forward_message);
                posText = getString(social.ree.chudsky.R.string.admin_moderation_report_forward);
                // ReportFormatter's kind 0 (its file holds the reports' text helpers), written out:
                // forwarding the report.
                showDialog(MiscHelpers.createConfirmDialog(context, s, text, posText, false, () -> {
                    // The "state" key is the one bindButton looks for in its set when enabling
                    // kinds 1 and 2.
                    getViewModel().tryLaunchRequest("state", social.ree.chudsky.R.string.admin_moderation_report_forwarded, 2);
                    return Unit.INSTANCE;
                }));
            }
            return true;
        }
        else if(itemId == social.ree.chudsky.R.id.admin_report_close) {
            Context context2 = requireContext();
            s = getString(social.ree.chudsky.R.string.admin_moderation_close_title);
            text = getString(social.ree.chudsky.R.string.admin_moderation_close_message);
            posText = getString(social.ree.chudsky.R.string.admin_moderation_report_close);
            // ReportFormatter's kind 1, written out: closing the report.
            showDialog(MiscHelpers.createConfirmDialog(context2, s, text, posText, true, () -> {
                getViewModel().tryLaunchRequest("state", social.ree.chudsky.R.string.admin_moderation_report_did_close, 1);
                return Unit.INSTANCE;
            }));
            return true;
        }
        // Any other id is reported as not handled.
        return false;
    }

    @Override
    public final void onMenuClick(AdminPostItem k, View view) {
        // The posts' moderation menu is StatusModerationMenu's; what it offers, the view model's
        // postOptions (the role's posts actions, read when the report was shown).
        StatusModerationMenu.showModerationMenu(requireContext(), view, k,
                getViewModel().getPostOptions(), this.contextMenuListener);
    }

    @Override
    public final void openAccount(String str) {
        // When in-app opening is not allowed, the account link is not opened at all.
        if (currentState().canOpenInApp) {
            // AdminServerUiUtils.accountIntent (no such member in its file), written out: the
            // account's address opens as the app opens links (looked up on the server).
            LinkHelper.openLink(requireContext(), str);
        }
    }

    @Override
    public final void openMedia(AdminPostItem p, int n3) {
        // Media come from the actionable status, and each attachment becomes a Draft carrying that
        // status's id and url, in the attachments' order.
        Status status = p.status.getActionableStatus();
        List list = status.getAttachments();
        ArrayList items = new ArrayList<>(CollectionUtils.sizeOrDefault(list, 10));
        int size = list.size();
        int i = 0;
        while (i < size) {
            Object o = list.get(i);
            i++;
            Attachment attachment = (Attachment) o;
            items.add(new Draft(attachment, status.getId(), status.getUrl()));
        }
        // n3 goes with the list to MediaIntents.forAttachments, and the intent starts with no
        // options bundle.
        startActivity(MediaIntents.forAttachments(requireContext(), items, n3), null);
    }

    @Override
    public final void openLink(String url) {
        // CommonUtils3.openUrl (a member the hub does not hold) is LinkHelper.openLink.
        LinkHelper.openLink(requireContext(), url);
    }

    @Override
    public final void openStatus(AdminPostItem k) {
        Status status = k.status;
        // Example: with in-app opening allowed the thread opens in this app through the host's
        // animated start; otherwise a status whose url is null opens its uri as a link instead.
        if (currentState().canOpenInApp) {
            Intent intent = ThreadIntents.forStatus(requireContext(), status.getId(), status.getUrl());
            ((AdminActivity2) requireActivity()).startActivityWithAnimation(intent);
        } else {
            String url = status.getUrl();
            if (url == null) {
                url = status.getUri();
            }
            // CommonUtils3.openUrl (a member the hub does not hold) is LinkHelper.openLink.
        LinkHelper.openLink(requireContext(), url);
        }
    }

    @Override
    public final void openHashtag(String str) {
        // When in-app opening is not allowed, a hashtag tap does nothing.
        if (currentState().canOpenInApp) {
            Intent intent = TagIntents.forTag(requireContext(), str);
            ((AdminActivity2) requireActivity()).startActivityWithAnimation(intent);
        }
    }

    public final void bindButton(MaterialButton materialButton, ReportActionKind reportActionKind, Set set) {
        int visibility;
        // A null kind hides the button (8 is View.GONE) and returns before text, enabled state or
        // listener are touched; any other kind makes it visible (0).
        if (reportActionKind == null) {
            visibility = 8;
        } else {
            visibility = 0;
        }
        materialButton.setVisibility(visibility);
        if (reportActionKind == null) {
            return;
        }
        materialButton.setText(reportActionKind.label);
        boolean enabled = false;
        // By ordinal: 0 is disabled while the set holds "act", 1 and 2 while it holds "state", 3
        // is always enabled, and any other ordinal goes to TypeDispatcher.throwUnsupported.
        // Example: ordinal 1 with a set holding only "act" stays enabled.
        switch (reportActionKind.ordinal()) {
            case 0:
                if (!set.contains("act")) {
                    enabled = true;
                } else {
                    enabled = false;
                }
                break;
            case 1:
            case 2:
                if (!set.contains("state")) {
                    enabled = true;
                } else {
                    enabled = false;
                }
                break;
            case 3:
                enabled = true;
                break;
            default:
                TypeDispatcher.throwUnsupported();
                return;
        }
        materialButton.setEnabled(enabled);
        // A fresh listener is set on each bind, replacing the one from an earlier bind of the same
        // button.
        materialButton.setOnClickListener(new ReportPaneClickListener(reportActionKind, this, (byte) 22));
    }

    public final void showSnackbar(String text) {
        // Duration 0 is Snackbar.LENGTH_LONG.
        Snackbar pd = Snackbar.make(getBinding().reportList, text, 0);
        AdminBarLayout bar = (AdminBarLayout) getBinding().actionBar.root;
        View anchor = bar;
        // The snackbar is anchored to the action bar only while that bar is shown; with a null
        // anchor it takes its default place.
        if (!bar.isShown()) {
            anchor = null;
        }
        pd.setAnchorView(anchor);
        shown = pd;
        pd.show();
    }

    /**
     * ReportActionDispatcher's kind 1 (the take-action choice of ReportPaneClickListener's kind 22): an
     * action runs at once where the accounts area asks nothing for it, else after the moderation
     * dialog (with the report, which the action may resolve).
     */
    public final void dispatchAction(AdminReport report, ApiType apiType, AdminAction action) {
        // The options arrive through a callback; a value equal to a fresh AdminActionOptions means
        // there is nothing to ask, so the request goes out at once.
        getViewModel().loadActionOptions(action, options -> {
            if (options.equals(new AdminActionOptions())) {
                getViewModel().takeAction(new AccountActionRequest(action));
            } else {
                androidx.appcompat.app.AlertDialog dialog = AppHelpers2.createAccountActionDialog(requireContext(), apiType,
                        report.target, action, options, report, options.isDangerous() && action != AdminAction.REJECT, null, null,
                        request -> {
                            getViewModel().takeAction((AccountActionRequest) request);
                            return Unit.INSTANCE;
                        });
                // A null dialog means no request is made for this action; a dialog that is shown
                // is first registered with addDialog.
                if (dialog != null) {
                    addDialog(dialog);
                    dialog.show();
                }
            }
            return Unit.INSTANCE;
        });
    }

}
