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
    public static final KProperty[] delegatedProperties = {new sd6(AdminInstanceFragment.class, "binding", "getBinding()Lcom/fenbevex/tusky/databinding/FragmentAdminInstanceBinding;")};

    public InstanceState viewModelFactory;
    public final MultiRoleHolder binding;
    public final Lazy viewModel;
    public final bv2 instancePostsLauncher;

    public AdminInstanceFragment() {
        super(R.layout.fragment_admin_instance);
        ActivityFactory defaultOverlayDismissEnabled = new ActivityFactory(this, (byte) 3);
        ViewModelCreator viewModelCreator = new ViewModelCreator(this, defaultOverlayDismissEnabled, (byte) 6);
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        // The view model is created on first access through viewModel, not here.
        this.viewModel = l97.v(lazyMode, viewModelCreator);
        this.binding = Utils.getBinding(this, AdminAccountViewModel.INSTANCE);
        vi contract = new vi((byte) 1);
        AdminRestrictionListener activityResultLauncher = new AdminRestrictionListener(this);
        this.instancePostsLauncher = (bv2) D0(activityResultLauncher, contract);
    }

    public final FragmentAdminInstanceBinding getBinding() {
        return (FragmentAdminInstanceBinding) this.binding.getValue(this, delegatedProperties[0]);
    }

    public final AdminInstanceViewModel getViewModel() {
        return (AdminInstanceViewModel) this.viewModel.getValue();
    }

    public final void openInstancePosts() {
        int marker = AdminInstancePostsActivity.initMarker;
        long accountId = getAdminAccountId();
        String instanceId = getViewModel().normalizedHandle;
        // The instance is passed by its normalized handle under adminItemId, with adminSection set
        // to INSTANCES.
        Intent intent = new Intent(G0(), AdminInstancePostsActivity.class).putExtra("adminAccountId", accountId).putExtra("adminSection", "INSTANCES").putExtra("adminItemId", instanceId);
        AdminActivity2 activity = (AdminActivity2) E0();
        activity.startActivityWithAnimation(intent);
    }

    @Override
    public final void z0(View view, Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) this.getBinding().includedToolbar.toolbar;
        String handle = getViewModel().normalizedHandle;
        this.setupToolbar(toolbar, LocaleUtil.wrap(handle));
        this.getBinding().swipeRefreshLayout.setColorSchemeResources(R.color.tusky_blue);
        this.getBinding().swipeRefreshLayout.setOnRefreshListener(new AdminRestrictionListener(this));
        this.getBinding().postsButton.setOnClickListener(new NavigationClickListener2(this, (byte) 11));
        this.openAdminItem(this.getViewModel(), this.getBinding().loadingView);
        AdminInstanceViewModel viewModel = this.getViewModel();
        AdminSection2 instances = AdminSection2.INSTANCES;
        ug5.v(LifecycleOwnerKt.getLifecycleScope(this.f0()), null, null, new LoadAdminItemCoroutine(this, viewModel, instances, this.getViewModel().normalizedHandle, null, (byte) 0), 3);
        ug5.v(LifecycleOwnerKt.getLifecycleScope(this.f0()), null, null, new ServiceLaunchCoroutine(this, null, (byte) 2), 3);
    }

    /**
     * A set 8 bit in mask replaces onClick with null. A set 16 bit replaces label with the text of
     * labelRes, or with null when labelRes is 0. For example, mask 24 does both. The inflated row
     * is appended to linearLayout and returned.
     */
    public static LabelValueBinding addFact(AdminInstanceFragment adminInstanceFragment, LinearLayout linearLayout, int labelRes, String str, dz2 onClick, String label, int mask) {
        if ((mask & 8) != 0) {
            onClick = null;
        }

        // without an explicit label, resolve it from the resource id (0 means none)
        if ((mask & 16) != 0) {
            Integer numberFeedback = labelRes != 0 ? labelRes : null;
            if (numberFeedback != null) {
                label = adminInstanceFragment.c0(numberFeedback.intValue());
            } else {
                label = null;
            }
        }

        LayoutInflater inflateString = adminInstanceFragment.L();
        // Inflated without attaching to the parent; the explicit addView below adds it exactly
        // once.
        LabelValueBinding itemAdminFactBinding = LabelValueBinding.bind(inflateString.inflate(R.layout.item_admin_fact, linearLayout, false));
        AppHelpers2.bindFact(itemAdminFactBinding, label, str, onClick);
        linearLayout.addView(itemAdminFactBinding.rootView);
        return itemAdminFactBinding;
    }

    public final void addActionRow(LinearLayout linearLayout, FederationActionType action, InstanceDetails instance, Set incompleteActions) {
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
                ExhaustiveWhen.fail();
                return;
        }

        String title = c0(DialogBuilders.titleFor(action));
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
                ExhaustiveWhen.fail();
                return;
        }

        String description = c0(descriptionRes);
        // Only these five actions are marked destructive; the other eight are not.
        boolean isDestructive = action == FederationActionType.PURGE_MEDIA
                || action == FederationActionType.PURGE_ALL
                || action == FederationActionType.STOP_DELIVERY
                || action == FederationActionType.REJECT_REPORTS
                || action == FederationActionType.REJECT_QUOTES;

        // An action found in incompleteActions gets a disabled row; all others are enabled.
        boolean isEnabled = !incompleteActions.contains(action);
        TaskDispatcher onClickListener = new TaskDispatcher(this, action, instance, (byte) 2);
        ActionRowBinding inflateRationaleBinding = ActionRowBinding.inflate(L(), linearLayout);
        AppHelpers2.bindAction(inflateRationaleBinding, icon, title, description, isDestructive, isEnabled, onClickListener);
        linearLayout.addView(inflateRationaleBinding.rootView);
    }
}
