/*
 * Collects flow values for the admin federation screen and writes them into
 * AdminFederationActivity views. With mode 0, each value is a Pair of DomainInfo and the selected
 * AllowState. That branch sets the visibility of the mode tabs, both lists and the action button,
 * then rebuilds the notices and the severity filter. Any other mode takes a Triple of load state,
 * allowed domains and pending keys, and submits rows to allowsAdapter while setting the allowed
 * list's empty text and state. Both branches return KotlinUnit.a and need the activity's
 * restrictedList and allowedList to be set already.
 */
package unnamed;

import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import kotlin.Triple;
import kotlin.Pair;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import social.ree.chudsky.R;

public final class FederationUiUpdater implements EmitCollector {

    /** 0 renders the federation state, anything else the allow list. */
    public final byte mode;

    public final AdminFederationActivity activity;

    @Override
    public final Object i(Object obj, Continuation continuation) {
        Unit unit = KotlinUnit.a;
        // Only mode 0 has its own branch; every other byte value falls to default.
        switch (this.mode) {
            case 0: {
                Pair pair = (Pair) obj;
                DomainInfo info = (DomainInfo) pair.getFirst();
                AllowState selectedMode = (AllowState) pair.getSecond();
                int zeroCode = AdminFederationActivity.ZERO_CODE;
                AdminFederationActivity adminFederationActivity = this.activity;
                // The options menu is invalidated on every emission so it is rebuilt against the
                // new state.
                adminFederationActivity.invalidateOptionsMenu();
                boolean allowListSupported = info != null && info.allowsSupported;
                View modeToggle = adminFederationActivity.getBinding().tabLayout;
                // 0 is View.VISIBLE and 8 is View.GONE, so the mode tabs show only when allows are
                // supported.
                modeToggle.setVisibility(allowListSupported ? 0 : 8);
                // Without info, or without allow support, the mode is forced to RESTRICTED, so the
                // allowed list stays hidden even if ALLOWED was selected.
                if (!allowListSupported) {
                    selectedMode = AllowState.RESTRICTED;
                }
                View restrictedView = adminFederationActivity.restrictedList;
                // A null field here goes to jl3.L with the field name, followed by a throw.
                if (restrictedView == null) {
                    jl3.L("restrictedList");
                    throw null;
                }
                restrictedView.setVisibility(selectedMode == AllowState.RESTRICTED ? 0 : 8);
                View allowedView = adminFederationActivity.allowedList;
                if (allowedView == null) {
                    jl3.L("allowedList");
                    throw null;
                }
                allowedView.setVisibility(selectedMode == AllowState.ALLOWED ? 0 : 8);
                // canEdit is false while info is null, which hides the action button until data
                // arrives.
                boolean canEdit = info != null && info.access.editable;
                adminFederationActivity.getBinding().actionButton.setVisibility(canEdit ? 0 : 8);
                // The button's description names the current mode: allow for ALLOWED, restrict for
                // anything else.
                adminFederationActivity.getBinding().actionButton.setContentDescription(adminFederationActivity.getString(selectedMode == AllowState.ALLOWED ? R.string.admin_federation_allow_server : R.string.admin_federation_restrict_server));
                // Notices are cleared on each emission and re-added below, so they never pile up.
                adminFederationActivity.getBinding().noticeContainer.removeAllViews();
                if (info != null) {
                    List severities = info.severities;
                    ContinuationResult access = info.access;
                    ConfigSourceState readOnlyReason = access.readOnlyReason;
                    // The read-only notice offers a copy action label only when copyableValue
                    // yields a non-null value for the reason.
                    if (!access.editable) {
                        LinearLayout container = adminFederationActivity.getBinding().noticeContainer;
                        int color = CompatUtils2.resolveColorAttr(adminFederationActivity, android.R.attr.textColorSecondary);
                        String title = adminFederationActivity.getString(R.string.admin_federation_read_only_title);
                        BadgeFactory.addNotice(container, GoogleMaterial.Icon.gmd_lock, color, title, AnimatorSetUtils.sourceMessage(adminFederationActivity, readOnlyReason),
                                AnimatorSetUtils.copyableValue(readOnlyReason) != null ? adminFederationActivity.getString(R.string.admin_copy) : null,
                                new ReadOnlyConfigCopyTask(info, adminFederationActivity, (byte) 9));
                    }
                    if (!access.applied) {
                        // The action is withheld while "enable" is already among the selected item
                        // ids, so a pending enable cannot be triggered twice.
                        boolean enablePending = ((Set) ((StateFlow) adminFederationActivity.getViewModel().getSelectedItemIdsFlow()).getValue()).contains("enable");
                        LinearLayout container = adminFederationActivity.getBinding().noticeContainer;
                        int color = adminFederationActivity.getColor(R.color.admin_status_bad);
                        String title = adminFederationActivity.getString(R.string.admin_federation_not_applied_title);
                        String message = adminFederationActivity.getString(R.string.admin_federation_not_applied);
                        String action = adminFederationActivity.getString(R.string.admin_federation_not_applied_action);
                        BadgeFactory.addNotice(container, GoogleMaterial.Icon.gmd_warning, color, title, message, canEdit && !enablePending ? action : null,
                                new FederationEnableConfirmReference(0, adminFederationActivity, AdminFederationActivity.class, "confirmEnable", "confirmEnable()V", 0));
                    }
                    if (selectedMode == AllowState.ALLOWED) {
                        LinearLayout container = adminFederationActivity.getBinding().noticeContainer;
                        int color = adminFederationActivity.getColor(R.color.admin_accent_text);
                        String title = adminFederationActivity.getString(R.string.admin_federation_allows_title);
                        // info is non-null here, because this block runs only inside the info !=
                        // null check.
                        AdminApiScope software = info.apiType;
                        // A null apiType gives -1. Index 1 picks the GoToSocial text, 2 Misskey
                        // and 3 Pleroma; any other index, including -1, picks Mastodon.
                        int softwareIndex = software == null ? -1 : SoftwareMappings.$SwitchMap$unnamed$uo[software.ordinal()];
                        BadgeFactory.addNotice(container, GoogleMaterial.Icon.gmd_info, color, title,
                                adminFederationActivity.getString(softwareIndex != 1
                                        ? softwareIndex != 2
                                        ? softwareIndex != 3 ? R.string.admin_federation_allows_mastodon
                                        : R.string.admin_federation_allows_pleroma
                                        : R.string.admin_federation_allows_misskey
                                        : R.string.admin_federation_allows_gotosocial), null, null);
                    }
                    // Rebuild the severity filter only when the available severities change
                    if (!jl3.c(adminFederationActivity.displayedSeverities, severities)) {
                        // Storing the list first means the next emission with equal severities
                        // skips the rebuild.
                        adminFederationActivity.displayedSeverities = severities;
                        // The options are whatever ListOfHelpers.m(null) yields, followed by the severities
                        // in their given order.
                        ArrayList<Object> filterOptions = CollectionFunctions.p0(ListOfHelpers.m(null), severities);
                        AdminListLayout restrictedList = adminFederationActivity.restrictedList;
                        if (restrictedList == null) {
                            jl3.L("restrictedList");
                            throw null;
                        }
                        MethodReferenceFunction labelFunction = new MethodReferenceFunction(1, adminFederationActivity, AdminFederationActivity.class, "filterLabel",
                                "filterLabel(Lcom/fenbevex/tusky/components/admin/data/DomainSeverity;)Ljava/lang/CharSequence;", 0, (byte) 0);
                        // The current selection is read from the view model so the rebuilt filter
                        // shows the existing choice.
                        Object currentFilter = ((StateFlow) adminFederationActivity.getViewModel().selectedFilter.flow).getValue();
                        AdminViewModel viewModel = adminFederationActivity.getViewModel();
                        // showFilters gets the activity's filterLabel for labels, the view model's
                        // filter as the selection callback, the current value and the options.
                        restrictedList.showFilters(labelFunction,
                                new MethodReferenceFunction(1, viewModel, AdminViewModel.class, "filter",
                                        "filter(Lcom/fenbevex/tusky/components/admin/data/DomainSeverity;)V", 0, (byte) 1),
                                currentFilter, filterOptions);
                    }
                }
                return unit;
            }
            default: {
                Triple triple = (Triple) obj;
                FlowSource flowSource = (FlowSource) triple.getFirst();
                List list = (List) triple.getSecond();
                Set set = (Set) triple.getThird();
                int zeroCode = AdminFederationActivity.ZERO_CODE;
                AdminFederationActivity adminFederationActivity = this.activity;
                DomainRowAdapter adapter = adminFederationActivity.allowsAdapter;
                ArrayList rows = new ArrayList<>(IterableHelpers.H(list, 10));
                for (DomainAllow allowedDomain : (List<DomainAllow>) list) {
                    String domain = allowedDomain.domain;
                    // The same key serves as the row identity and in the pending lookup below.
                    String key = DomainFormatter.key(domain);
                    String title = AppHelpers.insertBreaksAfterDots(DomainFormatter.title(domain));
                    String subtitle = DomainFormatter.subtitle(domain);
                    List labels = adminFederationActivity.buildCommentLines(allowedDomain.publicComment, allowedDomain.privateComment);
                    Date createdAt = allowedDomain.createdAt;
                    // The "since" text appears only when createdAt is present.
                    String since = createdAt != null ? adminFederationActivity.getString(R.string.admin_federation_since, CountFormatter.format(createdAt)) : null;
                    // A row is pending when the set holds "domain " followed by its key; for a key
                    // k the entry must be "domain k".
                    boolean pending = set.contains("domain ".concat(DomainFormatter.key(domain)));
                    AdminRow content = new AdminRow(title, subtitle, false, null, labels, null, since, pending, null, 2492);
                    rows.add(new AdminRowItem(key, allowedDomain, content));
                }
                adapter.submitList(rows);
                // A non-empty search query switches the empty text from "none allowed" to "no
                // match".
                int length = ((CharSequence) ((StateFlow) adminFederationActivity.getViewModel().searchQuery.flow).getValue()).length();
                AdminListLayout adminListLayout = adminFederationActivity.allowedList;
                if (adminListLayout == null) {
                    jl3.L("allowedList");
                    throw null;
                }
                adminListLayout.emptyText = adminFederationActivity.getString(length > 0 ? R.string.admin_federation_no_match : R.string.admin_federation_none_allowed);
                adminListLayout.emptyImageRes = R.drawable.elephant_friend_empty;
                AdminListLayout adminListLayout2 = adminFederationActivity.allowedList;
                if (adminListLayout2 == null) {
                    jl3.L("allowedList");
                    throw null;
                }
                // Loading takes precedence over an error, and an error over data; Loaded records
                // whether the list is empty.
                ViewState state = flowSource.loading ? ViewStateIdle.INSTANCE : flowSource.error != null ? new ErrorState(flowSource.error) : new Loaded(list.isEmpty());
                adminListLayout2.showState(state);
                return unit;
            }
        }
    }

    public FederationUiUpdater(AdminFederationActivity adminFederationActivity, byte mode) {
        this.mode = mode;
        this.activity = adminFederationActivity;
    }
}
