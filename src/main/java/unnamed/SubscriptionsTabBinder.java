/*
 * Flow collector that applies values to AdminDomainSubscriptionsActivity, with behaviour chosen by
 * tab. Tab 0 takes a DomainSubscriptionsMode and shows only that mode's list, a notice and a
 * matching label for the add button. Tab 1 replaces the test-result dialog. Any other tab turns a
 * Subscribed message into snackbar text, and for a new draft or exclude it also has the matching
 * list observe that item. getFunctionDelegate gives a reference to an activity method named per
 * tab; equals and hashCode rely on it, so binders for the same activity and tab compare equal.
 */
package unnamed;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.snackbar.Snackbar;
import kotlin.Pair;

import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;

import java.util.Map;
import java.util.Set;

import social.ree.chudsky.R;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class SubscriptionsTabBinder implements FlowCollector, FunctionAdapter {
    public final AdminDomainSubscriptionsActivity activity;
    public final byte tab;

    public SubscriptionsTabBinder(final AdminDomainSubscriptionsActivity activity, final byte tab) {
        this.tab = tab;
        this.activity = activity;
    }

    /**
     * Each call builds a new AdaptedFunctionReference on the activity, with arity 2 and the method
     * name and JVM signature for this tab; equality rests on these values, not on object identity.
     */
    @Override
    public final Function getFunctionDelegate() {
        switch (this.tab) {
            case 0:
                return new AdaptedFunctionReference(2, this.activity, AdminDomainSubscriptionsActivity.class, "showTab", "showTab(Lcom/fenbevex/tusky/components/admin/ui/federation/SubscriptionsTab;)V", 4);
            case 1:
                return new AdaptedFunctionReference(2, this.activity, AdminDomainSubscriptionsActivity.class, "showTest", "showTest(Lcom/fenbevex/tusky/components/admin/ui/federation/TestedSubscription;)V", 4);
            default:
                return new AdaptedFunctionReference(2, this.activity, AdminDomainSubscriptionsActivity.class, "showMessage", "showMessage(Lcom/fenbevex/tusky/components/admin/ui/federation/SubscriptionsMessage;)V", 4);
        }
    }

    @Override
    public final boolean equals(final Object o) {
        // All three branches do the same test: the other object must be both a FlowCollector and a
        // FunctionAdapter with an equal delegate.
        switch (this.tab) {
            default:
                if (o instanceof FlowCollector && o instanceof FunctionAdapter) {
                    return Objects2.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) o).getFunctionDelegate());
                }
                return false;
            case 1:
                if (o instanceof FlowCollector && o instanceof FunctionAdapter) {
                    return Objects2.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) o).getFunctionDelegate());
                }
                return false;
            case 0:
                if (o instanceof FlowCollector && o instanceof FunctionAdapter) {
                    return Objects2.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) o).getFunctionDelegate());
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        Object source = null;
        // Hashing the delegate keeps hashCode consistent with equals for every tab.
        switch (this.tab) {
            case 1: {
                source = this.getFunctionDelegate();
                return source.hashCode();
            }
            case 2: {
                source = this.getFunctionDelegate();
                return source.hashCode();
            }
            default: {
                source = this.getFunctionDelegate();
                return source.hashCode();
            }
        }
    }

    @Override
    public final Object emit(final Object o, final Continuation resultSource) {
        final byte tab = this.tab;
        final UnitObject instance = UnitObject.instance;
        final AdminDomainSubscriptionsActivity activity = this.activity;
        switch (tab) {
            case 0: {
                final DomainSubscriptionsMode domainSubscriptionsMode = (DomainSubscriptionsMode) o;
                // listsByTab must be set before values are emitted; if it is null,
                // throwUninitialized throws.
                final Map lists = activity.listsByTab;
                if (lists == null) {
                    Objects2.throwUninitialized("lists");
                    throw null;
                }
                // View.VISIBLE (0) for the list of the chosen mode and View.GONE (8) for every
                // other, so exactly one mode's list stays shown when each mode has an entry.
                for (final Map.Entry entry : (Set<Map.Entry>) lists.entrySet()) {
                    final DomainSubscriptionsMode key = (DomainSubscriptionsMode) entry.getKey();
                    int visibility;
                    if (key == domainSubscriptionsMode) {
                        visibility = 0;
                    } else {
                        visibility = 8;
                    }
                    ((AdminListLayout) entry.getValue()).setVisibility(visibility);
                }
                // The old notice is removed first, so switching modes never stacks notices.
                activity.getBinding().noticeContainer.removeAllViews();
                final int ordinal = domainSubscriptionsMode.ordinal();
                final Pair queryParam;
                // Ordinal 0, 1 and 2 pick the title and explanation strings for subscriptions,
                // drafts and excludes; e.g. ordinal 1 gives the drafts pair. Any other ordinal
                // throws through BranchErrors.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            BranchErrors.throwUnsupported();
                            return null;
                        }
                        queryParam = new Pair(Integer.valueOf(R.string.admin_federation_excludes_title), Integer.valueOf(R.string.admin_federation_excludes_explanation));
                    } else {
                        queryParam = new Pair(Integer.valueOf(R.string.admin_federation_drafts_title), Integer.valueOf(R.string.admin_federation_drafts_explanation));
                    }
                } else {
                    queryParam = new Pair(Integer.valueOf(R.string.admin_federation_subscriptions_title), Integer.valueOf(R.string.admin_federation_subscriptions_explanation));
                }
                final int intValue = ((Number) queryParam.getFirst()).intValue();
                final int intValue2 = ((Number) queryParam.getSecond()).intValue();
                final LinearLayout linearLayout = activity.getBinding().noticeContainer;
                // Shows an info icon in the accent text colour with the chosen title and
                // explanation inside noticeContainer.
                BadgeFactory.showEmptyState(linearLayout, GoogleMaterial.Icon.gmd_info, activity.getColor(R.color.admin_accent_text), activity.getString(intValue), activity.getString(intValue2), null, null);
                final FloatingActionButton addButton = activity.getBinding().actionButton;
                // Same ordinal mapping again, this time choosing the add button's content
                // description, so the button's spoken label matches the mode.
                final int ordinal2 = domainSubscriptionsMode.ordinal();
                int admin_federation_exclude_add;
                if (ordinal2 != 0) {
                    if (ordinal2 != 1) {
                        if (ordinal2 != 2) {
                            BranchErrors.throwUnsupported();
                            return null;
                        }
                        admin_federation_exclude_add = R.string.admin_federation_exclude_add;
                    } else {
                        admin_federation_exclude_add = R.string.admin_federation_draft_add;
                    }
                } else {
                    admin_federation_exclude_add = R.string.admin_federation_subscription_add;
                }
                addButton.setContentDescription(activity.getString(admin_federation_exclude_add));
                return instance;
            }
            case 1: {
                final TestedSubscription testedSubscription = (TestedSubscription) o;
                // Any earlier dialog is dismissed and the field cleared first, so a null value
                // just closes it.
                final AlertDialog dialog = activity.secondaryDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.secondaryDialog = null;
                if (testedSubscription != null) {
                    final String s2 = activity.getString(R.string.admin_federation_subscription_test_title);
                    // The new info dialog is kept in secondaryDialog so the next emitted value can
                    // dismiss it.
                    activity.secondaryDialog = MiscHelpers.createInfoDialog(activity, s2,
                            AppHelpers.describeTestResult(activity, testedSubscription.subscription, testedSubscription.result),
                            new SubscriptionsActivityCallback(activity, (byte) 0));
                }
                return instance;
            }
            default: {
                final Subscribed message = (Subscribed) o;
                String s;
                // Each message subtype picks its own text; a type not listed here throws through
                // BranchErrors.
                if (message instanceof DomainPermissionRemovedEvent) {
                    final DomainPermissionDraft draft = ((DomainPermissionRemovedEvent) message).draft;
                    // BLOCK drafts give the blocked text and every other type the allowed text,
                    // with the domain formatted.
                    s = activity.getString(draft.type == SubscriptionType.BLOCK ? R.string.admin_federation_blocked
                            : R.string.admin_federation_allowed, new Object[]{DomainFormatter.format(draft.domain)});
                } else if (message instanceof DraftRemovedEvent) {
                    final DraftRemovedEvent removed = (DraftRemovedEvent) message;
                    // The excluded flag chooses between the two removal texts.
                    s = activity.getString(removed.excluded ? R.string.admin_federation_draft_removed_excluded
                            : R.string.admin_federation_draft_removed, new Object[]{DomainFormatter.format(removed.draft.domain)});
                } else if (message instanceof DraftMadeMessage) {
                    final DomainPermissionDraft draft = ((DraftMadeMessage) message).draft;
                    // The draft id goes into a FilterMatcher that is passed, with draftsAdapter,
                    // to observeItems on the drafts list.
                    final String id = draft.id;
                    final Map lists = activity.listsByTab;
                    if (lists == null) {
                        Objects2.throwUninitialized("lists");
                        throw null;
                    }
                    ((AdminListLayout) MapUtils.getValue(lists, DomainSubscriptionsMode.DRAFTS)).observeItems(activity.draftsAdapter, new FilterMatcher(id, (byte) 6));
                    s = activity.getString(R.string.admin_federation_draft_made, new Object[]{DomainFormatter.format(draft.domain)});
                } else if (message instanceof DomainExcludedMessage) {
                    final String domain = ((DomainExcludedMessage) message).domain;
                    // The exclude matcher gets the normalized domain, while the snackbar text
                    // shows the formatted domain.
                    final String normalized = DomainFormatter.normalize(domain);
                    final Map lists = activity.listsByTab;
                    if (lists == null) {
                        Objects2.throwUninitialized("lists");
                        throw null;
                    }
                    ((AdminListLayout) MapUtils.getValue(lists, DomainSubscriptionsMode.EXCLUDES)).observeItems(activity.excludesAdapter, new FilterMatcher(normalized, (byte) 7));
                    s = activity.getString(R.string.admin_federation_excluded, new Object[]{DomainFormatter.format(domain)});
                } else if (message instanceof ExcludeRemovedMessage) {
                    s = activity.getString(R.string.admin_federation_exclude_removed, new Object[]{DomainFormatter.format(((ExcludeRemovedMessage) message).domain)});
                } else {
                    if (!(message instanceof UnsubscribedEvent)) {
                        BranchErrors.throwUnsupported();
                        return null;
                    }
                    s = activity.getString(R.string.admin_federation_unsubscribed);
                }
                // Duration 0 is Snackbar.LENGTH_LONG.
                Snackbar.make(activity.getBinding().root, s, 0).show();
                return instance;
            }
        }
    }
}
