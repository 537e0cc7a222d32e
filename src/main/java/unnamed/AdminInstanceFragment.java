package unnamed;

import kotlin.reflect.KProperty;

import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancePostsActivity;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.FlowLiveDataConversions;
import kotlin.Unit;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

import java.util.Set;

import social.ree.chudsky.R;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Shows admin details and federation actions for one instance, keyed by the view model's
 * normalizedHandle.
 */
public final class AdminInstanceFragment extends FragmentHost {
    /**
     * Property metadata for the binding delegate. Index 0 is the entry getBinding passes.
     */
    public static final KProperty[] delegatedProperties = {new ClassPropertyReference(AdminInstanceFragment.class, "binding", "getBinding()Lcom/fenbevex/tusky/databinding/FragmentAdminInstanceBinding;")};

    public ViewModelFactory viewModelFactory;
    public final MultiRoleHolder binding;
    public final Lazy viewModel;
    // The launcher whose result (a restriction saved from a screen it opens) reloads the server
    // and tells it (AdminRestrictionListener; contract vi kind 1 starts an activity for a result).
    public final androidx.activity.result.ActivityResultLauncher instancePostsLauncher;

    public AdminInstanceFragment() {
        super(R.layout.fragment_admin_instance);
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        // The view model is created on first access through viewModel, not here. (AdminViewModelCreator's
        // kind 6 with ActivityFactory's kind 3: the fragment's store, its arguments as the saved
        // state, Koin's definition; written out until that class compiles.)
        this.viewModel = kotlin.LazyKt.lazy(lazyMode, () -> GetViewModelKt.resolveViewModel(
                kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ListViewModel.class), getViewModelStore(), null,
                getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(this), null));
        this.binding = TuskyHelpers.createScopedPair(this, AdminInstanceBindingFactory.INSTANCE);
        AdminRestrictionListener activityResultLauncher = new AdminRestrictionListener(this);
        this.instancePostsLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), activityResultLauncher);
    }

    public final FragmentAdminInstanceBinding getBinding() {
        return (FragmentAdminInstanceBinding) this.binding.getBinding(this, delegatedProperties[0]);
    }

    public final ListViewModel getViewModel() {
        return (ListViewModel) this.viewModel.getValue();
    }

    public final void openInstancePosts() {
        int marker = AdminInstancePostsActivity.initMarker;
        long accountId = getAccountId();
        String instanceId = getViewModel().normalizedHandle;
        // The instance is passed by its normalized handle under adminItemId, with adminSection set
        // to INSTANCES.
        Intent intent = new Intent(requireContext(), AdminInstancePostsActivity.class).putExtra("adminAccountId", accountId).putExtra("adminSection", "INSTANCES").putExtra("adminItemId", instanceId);
        AdminActivity2 activity = (AdminActivity2) requireActivity();
        activity.startActivityWithAnimation(intent);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) this.getBinding().includedToolbar.toolbar;
        String handle = getViewModel().normalizedHandle;
        // The handle's display form (LocaleUtil.wrap: DomainFormatter.title).
        this.setupToolbar(toolbar, DomainFormatter.title(handle));
        this.getBinding().swipeRefreshLayout.setColorSchemeResources(R.color.tusky_blue);
        this.getBinding().swipeRefreshLayout.setOnRefreshListener(new AdminRestrictionListener(this));
        // NavigationClickListener2's kind 11 (openInstancePosts), written out; the button shows where
        // the posts area lists a server's posts for the role (the state's canViewPosts).
        this.getBinding().postsButton.setOnClickListener(v -> this.openInstancePosts());
        // openAdminItem: the screen shows the view model's errors on the view
        // (AdminActivity2.bindViewModel).
        ((AdminActivity2) requireActivity()).bindViewModel(this.getViewModel(), this.getBinding().loadingView);
        ListViewModel viewModel = this.getViewModel();
        AdminSection2 instances = AdminSection2.INSTANCES;
        // LoadAdminItemCoroutine (the server's web admin address for the menu) has no file.
        // ug5.v(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, null, new LoadAdminItemCoroutine(this, viewModel, instances, this.getViewModel().normalizedHandle, null, (byte) 0), 3);
        // ServiceLaunchCoroutine's kind 2: the view model's state and its messages on actions while
        // the view is started.
        ug5.v(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, null, new ServiceLaunchCoroutine(this, null, (byte) 2), 3);
        // An action's row is off while it runs (its key among the view model's running ones).
        FlowLiveDataConversions.asLiveData(viewModel.getSelectedItemIdsFlow()).observe(this.getViewLifecycleOwner(), running -> this.show((ProfileUiState) viewModel.state.getValue()));
    }

    /**
     * The view model's state: the progress while loading, the server's facts (its domain and what
     * this server does to it, its counts where known) and a row per action the server offers on it.
     */
    public final void show(ProfileUiState state) {
        FragmentAdminInstanceBinding binding = this.getBinding();
        FederationTarget target = state.federation != null ? state.federation.target : null;
        binding.loadingView.setVisibility(state.loading && target == null ? View.VISIBLE : View.GONE);
        binding.postsButton.setVisibility(state.canViewPosts ? View.VISIBLE : View.GONE);
        binding.swipeRefreshLayout.setRefreshing(state.refreshing);
        binding.facts.removeAllViews();
        binding.actions.removeAllViews();
        if (target == null) {
            return;
        }
        addFact(this, binding.facts, R.string.admin_federation_domain, DomainFormatter.title(target.domain), null, null, 24);
        int standing = target.isSuspended ? R.string.admin_federation_badge_blocked
                : target.isSilenced ? R.string.admin_federation_badge_limited : R.string.admin_federation_badge_nothing;
        // A blocked or limited server's standing opens its restriction in the restriction editor.
        NoArgFunction openRestriction = target.isSuspended || target.isSilenced ? () -> new InstanceDetailsTask(this, target, (byte) 12).get() : null;
        addFact(this, binding.facts, 0, getString(standing), openRestriction, null, 16);
        if (target.accounts != null) {
            addFact(this, binding.facts, 0, String.valueOf(target.accounts), null, null, 24);
        }
        if (target.statuses != null) {
            addFact(this, binding.facts, 0, String.valueOf(target.statuses), null, null, 24);
        }
        for (Object action : state.actions) {
            addActionRow(binding.actions, (FederationActionType) action, target, this.getViewModel().getSelectedItemIdsFlow().getValue());
        }
    }

    /**
     * An action row's tap (TaskDispatcher's kind 2, written out until that class compiles): an
     * action without consequences runs at once; the others ask first, purging everything only once
     * the server's domain is typed.
     */
    public final void confirm(FederationActionType action, FederationTarget target) {
        String domain = DomainFormatter.format(target.domain);
        Integer consequence;
        switch (action) {
            case STOP_DELIVERY: consequence = R.string.admin_federation_action_stop_delivery_consequence; break;
            case PURGE_MEDIA: consequence = R.string.admin_federation_action_purge_media_consequence; break;
            case PURGE_ALL: consequence = R.string.admin_federation_action_purge_all_consequence; break;
            case CLEAR_ERRORS: consequence = R.string.admin_federation_action_clear_errors_consequence; break;
            case EXPIRE_KEYS: consequence = R.string.admin_federation_action_expire_keys_consequence; break;
            case MARK_SENSITIVE: consequence = R.string.admin_federation_action_mark_sensitive_consequence; break;
            case REJECT_REPORTS: consequence = R.string.admin_federation_action_reject_reports_consequence; break;
            case REJECT_QUOTES: consequence = R.string.admin_federation_action_reject_quotes_consequence; break;
            default: consequence = null; break;
        }
        if (consequence == null) {
            this.getViewModel().observeRequest(action);
            return;
        }
        String confirm = getString(action == FederationActionType.PURGE_ALL ? R.string.admin_federation_action_purge_all_confirm : DialogBuilders.titleFor(action));
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(getString(DialogBuilders.titleFor(action)))
                .setMessage(getString(consequence, domain))
                .setNegativeButton(android.R.string.cancel, null);
        EditText typed = null;
        if (action == FederationActionType.PURGE_ALL) {
            typed = new EditText(requireContext());
            typed.setHint(domain);
            builder.setView(typed);
        }
        final EditText domainField = typed;
        builder.setPositiveButton(confirm, (dialog, which) -> {
            if (domainField == null || domainField.getText().toString().trim().equals(domain)) {
                this.getViewModel().observeRequest(action);
            }
        });
        this.addDialog(builder.show());
    }

    /**
     * A set 8 bit in mask replaces onClick with null. A set 16 bit replaces label with the text of
     * labelRes, or with null when labelRes is 0. For example, mask 24 does both. The inflated row
     * is appended to linearLayout and returned.
     */
    public static FactRowBinding addFact(AdminInstanceFragment adminInstanceFragment, LinearLayout linearLayout, int labelRes, String str, NoArgFunction onClick, String label, int mask) {
        if ((mask & 8) != 0) {
            onClick = null;
        }

        // without an explicit label, resolve it from the resource id (0 means none)
        if ((mask & 16) != 0) {
            Integer numberFeedback = labelRes != 0 ? labelRes : null;
            if (numberFeedback != null) {
                label = adminInstanceFragment.getString(numberFeedback.intValue());
            } else {
                label = null;
            }
        }

        LayoutInflater inflateString = adminInstanceFragment.getLayoutInflater();
        // Inflated without attaching to the parent; the explicit addView below adds it exactly
        // once.
        // item_admin_fact's binding is FactRowBinding (which the first commit also names LabelValueBinding).
        View factRoot = inflateString.inflate(R.layout.item_admin_fact, linearLayout, false);
        FactRowBinding itemAdminFactBinding = new FactRowBinding((LinearLayout) factRoot, factRoot.findViewById(R.id.label), factRoot.findViewById(R.id.value));
        final NoArgFunction click = onClick;
        AppHelpers2.bindFact(itemAdminFactBinding, label, str, click == null ? null : () -> {
            click.b();
            return Unit.INSTANCE;
        });
        linearLayout.addView(itemAdminFactBinding.root);
        return itemAdminFactBinding;
    }

    public final void addActionRow(LinearLayout linearLayout, FederationActionType action, FederationTarget instance, Set incompleteActions) {
        // A null action throws a NullPointerException here, before any row is built.
        action.getClass();

        GoogleMaterial.Icon icon;

        // Icons are keyed by ordinal, so reordering FederationActionType changes them. Ordinals 11
        // and 12 share the quote icon.
        switch (action.ordinal()) {
            case 0:
                icon = GoogleMaterial.Icon.gmd_cancel_schedule_send;
                break;

            case 1:
                icon = GoogleMaterial.Icon.gmd_send;
                break;

            case 2:
                icon = GoogleMaterial.Icon.gmd_refresh;
                break;

            case 3:
                icon = GoogleMaterial.Icon.gmd_image_not_supported;
                break;

            case 4:
                icon = GoogleMaterial.Icon.gmd_delete_forever;
                break;

            case 5:
                icon = GoogleMaterial.Icon.gmd_clear_all;
                break;

            case 6:
                icon = GoogleMaterial.Icon.gmd_vpn_key;
                break;

            case 7:
                icon = GoogleMaterial.Icon.gmd_visibility_off;
                break;

            case 8:
                icon = GoogleMaterial.Icon.gmd_visibility;
                break;

            case 9:
                icon = GoogleMaterial.Icon.gmd_report_off;
                break;

            case 10:
                icon = GoogleMaterial.Icon.gmd_flag;
                break;

            case 11:
            case 12:
                icon = GoogleMaterial.Icon.gmd_format_quote;
                break;

            default:
                // The return leaves icon unread on this path, as Java's definite-assignment rule
                // requires.
                // ExhaustiveWhen.fail, written out until that class has a file.
                throw new kotlin.NoWhenBranchMatchedException();
        }

        String title = getString(DialogBuilders.titleFor(action));
        int descriptionRes;

        // Uses the same ordinal order as the icon switch. A new action needs an entry in both
        // switches.
        switch (action.ordinal()) {
            case 0:
                descriptionRes = R.string.admin_federation_action_stop_delivery_description;
                break;

            case 1:
                descriptionRes = R.string.admin_federation_action_resume_delivery_description;
                break;

            case 2:
                descriptionRes = R.string.admin_federation_action_refresh_description;
                break;

            case 3:
                descriptionRes = R.string.admin_federation_action_purge_media_description;
                break;

            case 4:
                descriptionRes = R.string.admin_federation_action_purge_all_description;
                break;

            case 5:
                descriptionRes = R.string.admin_federation_action_clear_errors_description;
                break;

            case 6:
                descriptionRes = R.string.admin_federation_action_expire_keys_description;
                break;

            case 7:
                descriptionRes = R.string.admin_federation_action_mark_sensitive_description;
                break;

            case 8:
                descriptionRes = R.string.admin_federation_action_unmark_sensitive_description;
                break;

            case 9:
                descriptionRes = R.string.admin_federation_action_reject_reports_description;
                break;

            case 10:
                descriptionRes = R.string.admin_federation_action_accept_reports_description;
                break;

            case 11:
                descriptionRes = R.string.admin_federation_action_reject_quotes_description;
                break;

            case 12:
                descriptionRes = R.string.admin_federation_action_accept_quotes_description;
                break;

            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        String description = getString(descriptionRes);
        // Only these five actions are marked destructive; the other eight are not.
        boolean isDestructive = action == FederationActionType.PURGE_MEDIA
                || action == FederationActionType.PURGE_ALL
                || action == FederationActionType.STOP_DELIVERY
                || action == FederationActionType.REJECT_REPORTS
                || action == FederationActionType.REJECT_QUOTES;

        // An action found in incompleteActions gets a disabled row; all others are enabled.
        boolean isEnabled = !incompleteActions.contains(action);
        // TaskDispatcher's kind 2 (confirm), written out until that class compiles.
        ActionRowBinding inflateRationaleBinding = ActionRowBinding.inflate(getLayoutInflater(), linearLayout);
        AppHelpers2.bindAction(inflateRationaleBinding, icon, title, description, isDestructive, isEnabled, () -> {
            confirm(action, instance);
            return Unit.INSTANCE;
        });
        linearLayout.addView(inflateRationaleBinding.root);
    }
}
