/*
 * Acts as several different two-argument function references in one class, chosen by caseIndex and
 * applied to the receiver that FunctionReferenceImpl holds. Cases 0, 4, 7 and 8 forward a value to
 * a FlowCollector. Cases 1 to 3 build AdminRow entries for the domain subscriptions admin screen
 * from a block draft, an allow exclusion or a subscription. Case 5 loads a range, case 6 compares
 * two values, and case 9 runs a block in a Room transaction. Any other index opens a search
 * target. The caller must pair each index with the receiver type that its case casts to.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.net.Uri;

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.search.SearchActivity;

import java.util.Date;
import java.util.List;

import social.ree.chudsky.R;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.Comparator;

public final class FederationSubscriptionMapper extends FunctionReferenceImpl implements Function2 {
    /**
     * Selects the branch in combine, and each branch casts the receiver to a different type.
     */
    public final byte caseIndex;

    public FederationSubscriptionMapper(RoomDatabase database) {
        super(2, database, RoomTransactions.class, "compatTransactionCoroutineExecute",
                "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                1);
        // The database constructor always selects the Room transaction branch.
        this.caseIndex = 9;
    }

    public FederationSubscriptionMapper(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.caseIndex = b;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return combine(first, second);
    }

    public final Object combine(Object first, Object second) {
        BadgeSeverity neutral = BadgeSeverity.NEUTRAL;
        // The coroutine suspension marker, which emit branches pass back unchanged so the caller
        // suspends.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object unit = UnitValue.INSTANCE;
        switch (this.caseIndex) {
            case 0: {
                List list = (List) first;
                Continuation continuation = (Continuation) second;
                Object result = ((FlowCollector) this.receiver).emit(list, continuation);
                // A suspended emit returns the marker, and a completed emit returns Unit.
                return result == suspended ? result : unit;
            }
            case 1: {
                DomainPermissionDraft block = (DomainPermissionDraft) first;
                boolean selected = (Boolean) second;
                // Throws NullPointerException on a null draft before any field is read.
                block.getClass();
                AdminDomainSubscriptionsActivity activity = (AdminDomainSubscriptionsActivity) this.receiver;
                String domain = block.domain;
                // The title shows the Unicode form of the domain and the subtitle shows its ASCII
                // form.
                String title = DomainFormatter.display(DomainNamesKt.toUnicodeDomain(domain));
                String subtitle = DomainNamesKt.toAsciiDomain(domain);
                ChipItem policyChip = activity.createTypeChip(block.type);
                ChipItem subscriptionChip = BadgeFactory.createBadge(activity, R.string.admin_federation_from_subscription, neutral);
                // The subscription badge appears only for drafts that came from a subscription,
                // meaning a non-null subscriptionId.
                ChipItem fromSubscription = block.subscriptionId == null ? null : subscriptionChip;
                ChipItem obfuscatedChip = BadgeFactory.createBadge(activity, R.string.admin_federation_obfuscated, neutral);
                // A null entry marks a chip that does not apply to this draft.
                List chips = ListUtils.compact(new ChipItem[]{policyChip, fromSubscription, !block.obfuscate ? null : obfuscatedChip});
                List notes = activity.buildCommentLines(block.publicComment, block.privateComment);
                Date draftedAt = block.createdAt;
                // The footer is omitted when the draft has no creation date.
                String footer = draftedAt != null
                        ? activity.getString(R.string.admin_federation_drafted, CountFormatter.formatDate(activity, draftedAt))
                        : null;
                return new AdminRow(title, subtitle, false, chips, notes, null, footer, selected, null, 2460);
            }
            case 2: {
                DomainPermissionExclude allow = (DomainPermissionExclude) first;
                boolean selected = (Boolean) second;
                allow.getClass();
                AdminDomainSubscriptionsActivity activity = (AdminDomainSubscriptionsActivity) this.receiver;
                String domain = allow.domain;
                String title = DomainFormatter.display(DomainNamesKt.toUnicodeDomain(domain));
                String subtitle = DomainNamesKt.toAsciiDomain(domain);
                // Exclusions carry only a private comment and no chips, so only that comment
                // becomes a note.
                List notes = activity.buildCommentLines(null, allow.privateComment);
                Date since = allow.createdAt;
                String footer = since != null
                        ? activity.getString(R.string.admin_federation_since, CountFormatter.formatDate(activity, since))
                        : null;
                return new AdminRow(title, subtitle, false, null, notes, null, footer, selected, null, 2492);
            }
            case 3: {
                Subscription subscription = (Subscription) first;
                boolean selected = (Boolean) second;
                subscription.getClass();
                AdminDomainSubscriptionsActivity activity = (AdminDomainSubscriptionsActivity) this.receiver;
                String title = subscription.uri;
                Date fetchedAt = subscription.fetchedAt;
                SubscriptionType policy = subscription.type;
                // Returns null for a uri with no parsable host, and that null drives the title
                // fallback below.
                String host = Uri.parse(title).getHost();
                // Read once so that the fetched and succeeded relative times share the same
                // reference instant.
                long now = System.currentTimeMillis();
                String customTitle = subscription.title;
                // A blank custom title counts as none.
                if (customTitle == null || StringChecks.isBlank(customTitle)) {
                    customTitle = null;
                }
                // Title precedence is the non-blank custom title, then the displayed host, then
                // the raw uri.
                if (customTitle == null) {
                    String hostTitle;
                    if (host != null) {
                        hostTitle = DomainFormatter.display(host);
                    } else {
                        hostTitle = null;
                    }
                    if (hostTitle != null) {
                        title = hostTitle;
                    }
                } else {
                    title = customTitle;
                }
                // Neither a custom title nor a parsable host is available
                boolean untitled = customTitle == null && host == null;
                String subtitle = subscription.uri;
                ChipItem policyChip = activity.createTypeChip(policy);
                ChipItem draftChip = BadgeFactory.createBadge(activity, R.string.admin_federation_subscription_as_drafts, neutral);
                if (!subscription.asDraft) {
                    draftChip = null;
                }
                ChipItem adoptChip = BadgeFactory.createBadge(activity, R.string.admin_federation_subscription_adopts, neutral);
                if (!subscription.adoptOrphans) {
                    adoptChip = null;
                }
                ChipItem removeChip = BadgeFactory.createBadge(activity, R.string.admin_federation_subscription_removes, neutral);
                // The removal badge needs both the subscription flag and the view model's current
                // retraction-support value to be true.
                if (!subscription.removeRetracted
                        || !(Boolean) ((StateFlow) activity.getViewModel().retractionSupport.state).getValue()) {
                    removeChip = null;
                }
                ChipItem credentialsChip = BadgeFactory.createBadge(activity, R.string.admin_federation_subscription_credentials, neutral);
                String user = subscription.fetchUsername;
                // The credentials badge is dropped only when both the username and the password
                // are null or empty.
                if (user == null || user.length() == 0) {
                    String password = subscription.fetchPassword;
                    if (password == null || password.length() == 0) {
                        credentialsChip = null;
                    }
                }
                List chips = ListUtils.compact(new ChipItem[]{policyChip, draftChip, adoptChip, removeChip, credentialsChip});
                String priority = activity.getString(R.string.admin_federation_subscription_priority,
                        Integer.valueOf(subscription.priority));
                String contentType = subscription.contentType;
                contentType.getClass();
                // Any content type other than CSV or JSON is labelled as plain text.
                String format = activity.getString(contentType.equals("text/csv")
                        ? R.string.admin_federation_subscription_csv
                        : contentType.equals("application/json") ? R.string.admin_federation_subscription_json
                        : R.string.admin_federation_subscription_plain);
                Number count = subscription.count;
                String countText;
                if (count != null) {
                    int value = count.intValue();
                    // The plural wording follows the policy, so BLOCK subscriptions count blocks
                    // and all others count allows.
                    countText = activity.getResources()
                            .getQuantityString(policy == SubscriptionType.BLOCK ? R.plurals.admin_federation_subscription_blocks
                            : R.plurals.admin_federation_subscription_allows, value, CountFormatter.format(value));
                } else {
                    countText = null;
                }
                // Priority, format and count are joined with a middle dot into a single detail
                // line, and an unknown count is left out.
                List details = Collections.singletonList(CollectionUtils.joinToString(ListUtils.compact(new String[]{priority, format, countText}),
                        " \u00b7 ", null, null, null, 62));
                String error = subscription.error;
                String errorText;
                if (error != null) {
                    // A blank error string is treated as no error.
                    if (StringChecks.isBlank(error)) {
                        error = null;
                    }
                    if (error != null) {
                        String described = ErrorTexts.describe(activity, error);
                        errorText = activity.getString(R.string.admin_federation_subscription_error,
                                described != null ? described : error);
                    } else {
                        errorText = null;
                    }
                } else {
                    errorText = null;
                }
                String fetchText;
                if (fetchedAt == null) {
                    fetchText = activity.getString(R.string.admin_federation_subscription_never_fetched);
                } else {
                    String fetched = activity.getString(R.string.admin_federation_subscription_fetched,
                            CountFormatter.formatRelative(activity, fetchedAt, now, true));
                    Date succeededAt = subscription.successfullyFetchedAt;
                    String succeeded;
                    if (succeededAt != null) {
                        // Only mention the last success when it differs from the last fetch
                        if (succeededAt.equals(fetchedAt)) {
                            succeededAt = null;
                        }
                        if (succeededAt != null) {
                            succeeded = activity.getString(R.string.admin_federation_subscription_succeeded,
                                    CountFormatter.formatRelative(activity, succeededAt, now, true));
                        } else {
                            succeeded = null;
                        }
                    } else {
                        succeeded = null;
                    }
                    fetchText = CollectionUtils.joinToString(ListUtils.compact(new String[]{fetched, succeeded}), " \u00b7 ", null, null, null, 62);
                }
                return new AdminRow(title, subtitle, untitled, chips, details, errorText, fetchText, selected, null, 2184);
            }
            case 4: {
                Object event = first;
                Continuation continuation = (Continuation) second;
                Object result = ((FlowCollector) this.receiver).emit(event, continuation);
                return result == suspended ? result : unit;
            }
            case 5: {
                long start = ((Number) first).longValue();
                long end = ((Number) second).longValue();
                // Both numbers are narrowed with longValue before the range is requested.
                return ((RangeLoader) this.receiver).load(start, end);
            }
            case 6: {
                Object left = first;
                Object right = second;
                // Both operands must be non-null, or this throws before the comparator is called.
                left.getClass();
                right.getClass();
                return ((Comparator) this.receiver).compare(left, right);
            }
            case 7: {
                Object event = first;
                Continuation continuation = (Continuation) second;
                Object result = ((FlowCollector) this.receiver).emit(event, continuation);
                return result == suspended ? result : unit;
            }
            case 8: {
                Object event = first;
                Continuation continuation = (Continuation) second;
                Object result = ((FlowCollector) this.receiver).emit(event, continuation);
                return result == suspended ? result : unit;
            }
            case 9: {
                Function1 block = (Function1) first;
                // The receiver is the database passed to the first constructor.
                return Coroutines2.execute((RoomDatabase) this.receiver, block, (Continuation) second);
            }
            // Every caseIndex outside 0 to 9 falls through to opening a search target.
            default: {
                SearchTarget target = (SearchTarget) first;
                boolean selected = (Boolean) second;
                target.getClass();
                SearchActivity activity = (SearchActivity) this.receiver;
                activity.openTarget(target, selected);
                return unit;
            }
        }
    }
}
