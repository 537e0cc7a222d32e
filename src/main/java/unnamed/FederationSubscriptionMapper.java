package unnamed;

import kotlin.coroutines.Continuation;
import android.net.Uri;

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.search.SearchActivity;

import java.util.Date;
import java.util.List;

import social.ree.chudsky.R;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * One function-reference class serving many bindings. caseIndex decides which receiver type
 * combine() casts to and which conversion it applies.
 */
public final class FederationSubscriptionMapper extends FunctionReferenceImpl implements BinaryOperation {
    public final byte caseIndex;

    /**
     * Binds the Room transaction helper as a two-argument function, so this instance always takes
     * case 9.
     */
    public FederationSubscriptionMapper(RoomDb database) {
        super(2, database, RoomTransactions.class, "compatTransactionCoroutineExecute",
                "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                1);
        this.caseIndex = 9;
    }

    public FederationSubscriptionMapper(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.caseIndex = b;
    }

    /**
     * Both arguments are cast per case. An instance whose receiver or argument types don't match
     * its caseIndex fails with ClassCastException.
     */
    @Override
    public final Object combine(Object first, Object second) {
        ChipTone neutral = ChipTone.NEUTRAL;
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        Object unit = UnitValue.INSTANCE;
        switch (this.caseIndex) {
            case 0: {
                List list = (List) first;
                Continuation continuation = (Continuation) second;
                Object result = ((ListSubmitter) this.receiver).submit(list, continuation);
                // COROUTINE_SUSPENDED is passed through unchanged so the caller suspends. Any
                // completed result is reported as Unit.
                return result == suspended ? result : unit;
            }
            case 1: {
                DomainBlock block = (DomainBlock) first;
                boolean selected = (Boolean) second;
                block.getClass();
                AdminDomainSubscriptionsActivity activity = (AdminDomainSubscriptionsActivity) this.receiver;
                String domain = block.domain;
                // The title shows the Unicode form of the domain and the subtitle its ASCII form,
                // so internationalized domains display both spellings.
                String title = HostText.display(DomainNames.unicodeForm(domain));
                String subtitle = DomainNames.asciiForm(domain);
                Chip policyChip = activity.policyChip(block.policy);
                Chip subscriptionChip = ChipFactory.create(activity, R.string.admin_federation_from_subscription, neutral);
                // The from-subscription chip appears only when the block came from a subscription.
                Chip fromSubscription = block.subscription == null ? null : subscriptionChip;
                Chip obfuscatedChip = ChipFactory.create(activity, R.string.admin_federation_obfuscated, neutral);
                List chips = ListUtils.compact(new Chip[]{policyChip, fromSubscription, !block.obfuscate ? null : obfuscatedChip});
                List notes = activity.commentLines(block.privateComment, block.publicComment);
                Date draftedAt = block.draftedAt;
                String footer = draftedAt != null
                        ? activity.getString(R.string.admin_federation_drafted, TimeFormat.formatDate(draftedAt))
                        : null;
                return new FederationEntry(title, subtitle, false, chips, notes, null, footer, selected, null, 2460);
            }
            case 2: {
                DomainAllow allow = (DomainAllow) first;
                boolean selected = (Boolean) second;
                allow.getClass();
                AdminDomainSubscriptionsActivity activity = (AdminDomainSubscriptionsActivity) this.receiver;
                String domain = allow.domain;
                String title = HostText.display(DomainNames.unicodeForm(domain));
                String subtitle = DomainNames.asciiForm(domain);
                // An allow has a single comment, passed in the public slot with no private
                // comment.
                List notes = activity.commentLines(null, allow.comment);
                Date since = allow.createdAt;
                String footer = since != null
                        ? activity.getString(R.string.admin_federation_since, TimeFormat.formatDate(since))
                        : null;
                return new FederationEntry(title, subtitle, false, null, notes, null, footer, selected, null, 2492);
            }
            case 3: {
                DomainSubscription subscription = (DomainSubscription) first;
                boolean selected = (Boolean) second;
                subscription.getClass();
                AdminDomainSubscriptionsActivity activity = (AdminDomainSubscriptionsActivity) this.receiver;
                // The title starts as the raw URI. A non-blank custom title replaces it; otherwise
                // the display form of the URI's host replaces it when a host parses.
                String title = subscription.uri;
                Date fetchedAt = subscription.fetchedAt;
                DomainPolicy policy = subscription.policy;
                String host = Uri.parse(title).getHost();
                // Captured once so the fetched and succeeded times are both relative to the same
                // moment.
                long now = System.currentTimeMillis();
                String customTitle = subscription.title;
                if (customTitle == null || StringChecks.isBlank(customTitle)) {
                    customTitle = null;
                }
                if (customTitle == null) {
                    String hostTitle;
                    if (host != null) {
                        hostTitle = HostText.display(host);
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
                Chip policyChip = activity.policyChip(policy);
                Chip draftChip = ChipFactory.create(activity, R.string.admin_federation_subscription_as_drafts, neutral);
                if (!subscription.asDraft) {
                    draftChip = null;
                }
                Chip adoptChip = ChipFactory.create(activity, R.string.admin_federation_subscription_adopts, neutral);
                if (!subscription.adopt) {
                    adoptChip = null;
                }
                Chip removeChip = ChipFactory.create(activity, R.string.admin_federation_subscription_removes, neutral);
                // The remove chip needs both the subscription's flag and the view model reporting
                // retraction support.
                if (!subscription.removeRetracted
                        || !(Boolean) ((ObservableState) activity.getViewModel().retractionSupport.state).getValue()) {
                    removeChip = null;
                }
                Chip credentialsChip = ChipFactory.create(activity, R.string.admin_federation_subscription_credentials, neutral);
                String user = subscription.credentialsUser;
                // The credentials chip is hidden only when both user and password are null or
                // empty. Either one alone shows it.
                if (user == null || user.length() == 0) {
                    String password = subscription.credentialsPassword;
                    if (password == null || password.length() == 0) {
                        credentialsChip = null;
                    }
                }
                List chips = ListUtils.compact(new Chip[]{policyChip, draftChip, adoptChip, removeChip, credentialsChip});
                String priority = activity.getString(R.string.admin_federation_subscription_priority,
                        Integer.valueOf(subscription.priority));
                String contentType = subscription.contentType;
                // contentType must be non-null. Anything other than text/csv or application/json
                // is labelled as plain.
                contentType.getClass();
                String format = activity.getString(contentType.equals("text/csv")
                        ? R.string.admin_federation_subscription_csv
                        : contentType.equals("application/json") ? R.string.admin_federation_subscription_json
                        : R.string.admin_federation_subscription_plain);
                Number count = subscription.domainCount;
                String countText;
                // With no domain count the count text is omitted. BLOCK policy uses the blocks
                // plural and every other policy uses the allows plural.
                if (count != null) {
                    int value = count.intValue();
                    countText = activity.getResources()
                            .getQuantityString(policy == DomainPolicy.BLOCK ? R.plurals.admin_federation_subscription_blocks
                            : R.plurals.admin_federation_subscription_allows, value, TimeFormat.formatNumber(value));
                } else {
                    countText = null;
                }
                // A single detail line joins the non-null parts with " · ". For example, with no
                // count it reads priority · format.
                List details = AppUtils.listOfOne(Joins.join(ListUtils.compact(new String[]{priority, format, countText}),
                        " \u00b7 ", null, null, null, 62));
                String error = subscription.fetchError;
                String errorText;
                // A blank error counts as no error. When describe yields null, the raw error
                // string is shown instead.
                if (error != null) {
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
                // Without a fetch time the footer says never fetched, whatever succeededAt holds.
                if (fetchedAt == null) {
                    fetchText = activity.getString(R.string.admin_federation_subscription_never_fetched);
                } else {
                    String fetched = activity.getString(R.string.admin_federation_subscription_fetched,
                            TimeFormat.formatRelative(activity, fetchedAt, now, true));
                    Date succeededAt = subscription.succeededAt;
                    String succeeded;
                    if (succeededAt != null) {
                        // Only mention the last success when it differs from the last fetch
                        if (succeededAt.equals(fetchedAt)) {
                            succeededAt = null;
                        }
                        if (succeededAt != null) {
                            succeeded = activity.getString(R.string.admin_federation_subscription_succeeded,
                                    TimeFormat.formatRelative(activity, succeededAt, now, true));
                        } else {
                            succeeded = null;
                        }
                    } else {
                        succeeded = null;
                    }
                    // The succeeded part is included only when it differs from the fetch time,
                    // e.g. fetched 2h ago · succeeded 3d ago.
                    fetchText = Joins.join(ListUtils.compact(new String[]{fetched, succeeded}), " \u00b7 ", null, null, null, 62);
                }
                return new FederationEntry(title, subtitle, untitled, chips, details, errorText, fetchText, selected, null, 2184);
            }
            case 4: {
                LoadEvent event = (LoadEvent) first;
                Continuation continuation = (Continuation) second;
                Object result = ((LoadEventCollector) this.receiver).emit(event, continuation);
                return result == suspended ? result : unit;
            }
            case 5: {
                // Boxed numeric arguments are widened to long before the range load.
                long start = ((Number) first).longValue();
                long end = ((Number) second).longValue();
                return ((RangeLoader) this.receiver).load(start, end);
            }
            case 6: {
                Position left = (Position) first;
                Position right = (Position) second;
                // Both positions must be non-null before comparing.
                left.getClass();
                right.getClass();
                return ((PositionComparer) this.receiver).compare(left, right);
            }
            case 7: {
                LoadEvent event = (LoadEvent) first;
                Continuation continuation = (Continuation) second;
                Object result = ((LoadEventReducer) this.receiver).emit(event, continuation);
                return result == suspended ? result : unit;
            }
            case 8: {
                LoadEvent event = (LoadEvent) first;
                Continuation continuation = (Continuation) second;
                Object result = ((LoadEventObserver) this.receiver).emit(event, continuation);
                return result == suspended ? result : unit;
            }
            case 9: {
                SuspendBlock block = (SuspendBlock) first;
                // The argument order differs from combine: the continuation comes first and the
                // receiving database last.
                return RoomTransactions.executeTransaction((Continuation) second, block, (RoomDb) this.receiver);
            }
            // Handles caseIndex 10 and any other unlisted value. It opens the search target and
            // always returns Unit.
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
