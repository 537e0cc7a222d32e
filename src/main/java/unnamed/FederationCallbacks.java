/*
 * Routes two flows of the federation screen to the activity, choosing by kind. Kind 0 turns
 * FederationContent into rows for the restrictions list and sets that list's empty text and load
 * state. Any other kind turns a DomainFilter event into a snackbar message. getSource returns a
 * reference to showRestrictions or showMessage on the activity, and equals and hashCode go through
 * that reference, so two instances match when they name the same method on the same receiver. The
 * activity's restrictedList and allowedList must be set before content or events arrive.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import social.ree.chudsky.R;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Function;
import kotlinx.coroutines.flow.StateFlow;

public final class FederationCallbacks implements SuspendFunction2, SourceProvider {
    public final byte kind;
    public final AdminFederationActivity activity;

    public FederationCallbacks(AdminFederationActivity adminFederationActivity, byte kind) {
        this.kind = kind;
        this.activity = adminFederationActivity;
    }

    @Override
    public final Function getSource() {
        // A fresh reference is built on every call, so comparisons rely on the contents of the
        // reference rather than on identity.
        switch (this.kind) {
            case 0:
                return new FunctionReferenceImpl(2, this.activity, AdminFederationActivity.class, "showRestrictions", "showRestrictions(Lcom/fenbevex/tusky/components/admin/ui/federation/AdminFederationActivity$RestrictionsShown;)V", 4);
            default:
                return new FunctionReferenceImpl(2, this.activity, AdminFederationActivity.class, "showMessage", "showMessage(Lcom/fenbevex/tusky/components/admin/ui/federation/FederationMessage;)V", 4);
        }
    }

    @Override
    public final boolean equals(Object other) {
        byte kind = this.kind;
        boolean equal = false;
        switch (kind) {
            case 0:
                // Only objects that are both SuspendFunction2 and SourceProvider can match. Their
                // sources are compared with a null-safe equals, and both branches test the same
                // thing.
                if (other instanceof SuspendFunction2 && (other instanceof SourceProvider) && DrawerUtils.equalsNullSafe(getSource(), ((SourceProvider) other).getSource())) {
                    equal = true;
                }
                return equal;
            default:
                if (other instanceof SuspendFunction2 && (other instanceof SourceProvider) && DrawerUtils.equalsNullSafe(getSource(), ((SourceProvider) other).getSource())) {
                    equal = true;
                }
                return equal;
        }
    }

    @Override
    public final int hashCode() {
        byte kind = this.kind;
        // The hash comes from the same source that equals compares, which keeps equal instances on
        // equal hashes.
        Object source = getSource();
        switch (kind) {
            case 0:
                return source.hashCode();
            default:
                return source.hashCode();
        }
    }

    @Override
    public final Object invoke(Object value, Continuation resultSource) {
        byte kind = this.kind;
        AdminFederationActivity adminFederationActivity = this.activity;
        UnitObject unitObject = UnitObject.instance;
        switch (kind) {
            case 0: {
                // Each CertificateEntry becomes one AdminRowItem keyed by its domain key, in the
                // order of entries. The finished list then replaces the adapter's list in a single
                // submit.
                FederationContent federationContent = (FederationContent) value;
                int initMarker = AdminFederationActivity.ZERO_CODE;
                DomainRowAdapter pagingAdapterBase = adminFederationActivity.restrictionsAdapter;
                Iterable iterable = federationContent.entries;
                ArrayList arrayList = new ArrayList(CollectionUtils2.capacityOf(iterable, 10));
                for (CertificateEntry certificateEntry : (Iterable<CertificateEntry>) iterable) {
                    DomainInfo domainInfo = federationContent.domainInfo;
                    Set domains = federationContent.domains;
                    AdminApiScope adminApiScope = domainInfo != null ? domainInfo.scope : null;
                    Severity severity = certificateEntry.severity;
                    String domain = certificateEntry.domain;
                    // Badges come from the domain info's scope, the entry's severity and reject
                    // types, and the default options for that severity. Without domain info, the
                    // scope and defaults are passed as null.
                    List buildBadges = AnimatorSetUtils.buildBadges(adminFederationActivity, adminApiScope, severity, certificateEntry.rejectTypes, domainInfo != null ? domainInfo.defaultOptions(severity) : null);
                    List badges = buildBadges;
                    // An empty badge list is replaced by a single neutral "nothing" badge, so a
                    // row never shows without a badge.
                    if (buildBadges.isEmpty()) {
                        badges = AppUtils.singletonList(BadgeFactory.createBadge(adminFederationActivity, R.string.admin_federation_badge_nothing, BadgeSeverity.NEUTRAL));
                    }
                    // A trimmed domain starting with "*." also gets a neutral subdomains badge
                    // appended after the others. For example, "*.example.org" ends with that
                    // badge.
                    if (StringExtensions.startsWith(StringUtils2.trimDomain(domain).toString(), false, "*.")) {
                        badges = CollectionUtils.plusElement(badges, BadgeFactory.createBadge(adminFederationActivity, R.string.admin_federation_badge_subdomains, BadgeSeverity.NEUTRAL));
                    }
                    String insertBreaksAfterDots = AppHelpers.insertBreaksAfterDots(DomainFormatter.title(domain));
                    String subtitle = DomainFormatter.subtitle(domain);
                    List buildCommentLines = adminFederationActivity.buildCommentLines(certificateEntry.publicComment, certificateEntry.privateComment);
                    String contentWarning = certificateEntry.warning;
                    // The comment lines are followed by a content warning line only when the entry
                    // has a warning.
                    ArrayList plusList = CollectionUtils.plusList(buildCommentLines, AppUtils.listOfNullable(contentWarning != null ? adminFederationActivity.getString(R.string.admin_federation_content_warning_line, contentWarning) : null));
                    Date date = certificateEntry.createdAt;
                    String since = date != null ? adminFederationActivity.getString(R.string.admin_federation_since, CountFormatter.format(date)) : null;
                    String fromSubscription = adminFederationActivity.getString(R.string.admin_federation_from_subscription);
                    if (certificateEntry.subscriptionId == null) {
                        fromSubscription = null;
                    }
                    String obfuscated = adminFederationActivity.getString(R.string.admin_federation_obfuscated);
                    if (!certificateEntry.obfuscate) {
                        obfuscated = null;
                    }
                    String joined = CollectionUtils.joinToString(ArrayUtils.toList(new String[]{since, fromSubscription, obfuscated}), " · ", null, null, null, 62);
                    // An empty joined string becomes null, so the row gets no details line.
                    String details = joined.length() == 0 ? null : joined;
                    // Selection is looked up in the domains set by the string "domain " plus the
                    // domain key, so the set's entries must carry that prefix.
                    boolean selected = domains.contains("domain ".concat(DomainFormatter.key(domain)));
                    AdminRow adminRow = new AdminRow(insertBreaksAfterDots, subtitle, false, badges, plusList, null, details, selected, null, 2460);
                    arrayList.add(new AdminRowItem(DomainFormatter.key(domain), certificateEntry, adminRow));
                }
                pagingAdapterBase.submitList(arrayList);
                // Filtered means a non-empty search query or a selected filter. It picks the "no
                // match" text over the "none restricted" text for an empty list.
                boolean filtered = ((CharSequence) ((StateFlow) adminFederationActivity.getViewModel().searchQuery.flow).getValue()).length() > 0 || ((StateFlow) adminFederationActivity.getViewModel().selectedFilter.flow).getValue() != null;
                AdminListLayout adminListLayout = adminFederationActivity.restrictedList;
                // restrictedList must be set by this point; otherwise throwUninitialized is called
                // with its name.
                if (adminListLayout == null) {
                    DrawerUtils.throwUninitialized("restrictedList");
                    throw null;
                }
                String string = adminFederationActivity.getString(filtered ? R.string.admin_federation_no_match : R.string.admin_federation_none_restricted);
                // getClass() here only throws if getString returned null.
                string.getClass();
                adminListLayout.emptyImageRes = R.drawable.elephant_friend_empty;
                adminListLayout.emptyText = string;
                AdminListLayout adminListLayout2 = adminFederationActivity.restrictedList;
                if (adminListLayout2 == null) {
                    DrawerUtils.throwUninitialized("restrictedList");
                    throw null;
                }
                FlowSource flowSource = federationContent.loadState;
                boolean loading = flowSource.loading;
                // While loading, the list shows the idle state, even if an error is stored.
                // Otherwise an error yields ErrorState, and success yields Loaded, which is told
                // whether entries is empty.
                ViewState loaded = loading ? ViewStateIdle.INSTANCE : flowSource.error != null ? new ErrorState(flowSource.error) : new Loaded(federationContent.entries.isEmpty());
                adminListLayout2.showState(loaded);
                return unitObject;
            }
            default: {
                // Each DomainFilter variant maps to one message string. An unknown variant goes to
                // throwUnsupported and returns null without a snackbar.
                DomainFilter domainEvent = (DomainFilter) value;
                int initMarker = AdminFederationActivity.ZERO_CODE;
                String message;
                if (domainEvent instanceof LiftedDomain) {
                    message = adminFederationActivity.getString(R.string.admin_federation_lifted, DomainFormatter.title(((LiftedDomain) domainEvent).domain));
                } else if (domainEvent instanceof AllowedDomain) {
                    String allowedDomain = ((AllowedDomain) domainEvent).domain;
                    String key = DomainFormatter.key(allowedDomain);
                    AdminListLayout adminListLayout3 = adminFederationActivity.allowedList;
                    if (adminListLayout3 == null) {
                        DrawerUtils.throwUninitialized("allowedList");
                        throw null;
                    }
                    // After an allow, the allowed list is re-observed with a matcher for the
                    // domain's key, before the message is built.
                    adminListLayout3.observePagingData(adminFederationActivity.allowsAdapter, new FilterMatcher(key, (byte) 9));
                    message = adminFederationActivity.getString(R.string.admin_federation_allowed, DomainFormatter.title(allowedDomain));
                } else if (domainEvent instanceof DisallowedDomain) {
                    message = adminFederationActivity.getString(R.string.admin_federation_disallowed, DomainFormatter.title(((DisallowedDomain) domainEvent).domain));
                } else {
                    if (!DrawerUtils.equalsNullSafe(domainEvent, Enabled.instance)) {
                        TypeDispatcher.throwUnsupported();
                        return null;
                    }
                    message = adminFederationActivity.getString(R.string.admin_federation_enabled);
                }
                message.getClass();
                // Duration 0 is Snackbar.LENGTH_LONG, and the snackbar is anchored on the root
                // view of the activity binding.
                Snackbar.make(adminFederationActivity.getBinding().root, message, 0).show();
                return unitObject;
            }
        }
    }
}
