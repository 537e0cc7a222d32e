/*
 * Combine step that turns a timeline's conversation items, a status list and the current warning
 * and media filters into ConversationAdapterData. invoke copies the three inputs into a fresh
 * instance and runs invokeSuspend at once. The timeline items pass through a filter and a map,
 * both built as DispatchFunction, and are then deduplicated by text. Each remaining item becomes a
 * ConversationStatusItem with four flags computed from the account, the next item and the filters.
 * The result pairs the reversed status list with these items, position by position.
 */
package unnamed;

import kotlin.jvm.functions.Function4;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class StatusListBuilder extends ArityFunctionBase implements Function4<Object, Object, Object, Object, Object> {
    public FilterState timeline;

    public List statuses;

    public Opened filters;

    public final ConversationViewModel repository;

    public StatusListBuilder(ConversationViewModel repository, Continuation completion) {
        super(4, completion);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object timeline, Object statuses, Object filters, Object completion) {
        // A new builder per call keeps the inputs of separate invocations apart; this instance
        // only supplies the repository.
        StatusListBuilder builder = new StatusListBuilder(this.repository, (Continuation) completion);
        builder.timeline = (FilterState) timeline;
        builder.statuses = (List) statuses;
        builder.filters = (Opened) filters;
        return builder.invokeSuspend(UnitObject.instance);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        FilterState timeline = this.timeline;
        List statusesList = this.statuses;
        Opened filters = this.filters;
        ResultKt.throwOnFailure(outcome);

        ConversationViewModel self = this.repository;
        Account account = self.account;
        ArrayList items = timeline.items;
        Sequence conversationEntries = CollectionsKt.asSequence(items);
        DispatchFunction f = new DispatchFunction((byte) 15);
        Sequence filtered = SequencesKt.filter(conversationEntries, f);
        DispatchFunction g = new DispatchFunction((byte) 16);
        Sequence mapped = SequencesKt.map(filtered, g);
        // distinctBy keeps the first element for each text and preserves the original order.
        List uniqueStatuses = SequencesKt.toList(SequencesKt.distinctBy(mapped, row -> ((KeywordFilter) row).text));

        // Only with more than one account name is the isConversation check below applied.
        boolean isMultiAccount = self.conversation.accountNames.size() > 1;
        List result = new ArrayList(CollectionUtils2.collectionSizeOrDefault(uniqueStatuses, 10));
        int index = 0;
        for (Object item : uniqueStatuses) {
            // Guards the int index against wrapping past Integer.MAX_VALUE.
            if (index < 0) {
                AppUtils.throwIndexOverflow();
                throw null;
            }
            KeywordFilter pair = (KeywordFilter) item;
            Status status = (Status) pair.status;
            boolean isLoggedIn = DrawerUtils.equalsNullSafe(status.getAccount().getId(), account.id);

            Status nextStatus = null;
            // Looks one item ahead; the last item has no next status.
            KeywordFilter nextPair = (KeywordFilter) CollectionUtils.getOrNull(index + 1, uniqueStatuses);
            if (nextPair != null) {
                nextStatus = (Status) nextPair.status;
            }

            Object statusEntity = pair;

            boolean isConversation = false;
            // Set only for a status from another account whose next status has a different author
            // or does not exist. Example: if none of the authors A, A, B is the logged-in account,
            // the second A and B are flagged but the first A is not.
            if (isMultiAccount && !isLoggedIn) {
                String nextAccountId = null;
                if (nextStatus != null) {
                    Account3 nextAccount = nextStatus.getAccount();
                    if (nextAccount != null) {
                        nextAccountId = nextAccount.getId();
                    }
                }
                String currentAccountId = status.getAccount().getId();
                if (!DrawerUtils.equalsNullSafe(nextAccountId, currentAccountId)) {
                    isConversation = true;
                } 
            }

            // True when the account always opens spoilers or this status id is in
            // filters.warnings.
            boolean isHidden = account.alwaysOpenSpoiler || filters.warnings.contains(status.getId());
            // True for a non-sensitive status, when the account always shows sensitive media, or
            // when the id is in filters.media.
            boolean isMarked = !status.isSensitive() || account.alwaysShowSensitiveMedia || filters.media.contains(status.getId());

            result.add(
                new ConversationStatusItem(status, statusEntity, isLoggedIn, isConversation, isHidden, isMarked)
            );
            index++;
        }

        // zip stops at the shorter list, so any extra statuses or items are dropped. The status
        // list is paired starting from its last element.
        List indexed = CollectionsKt.asReversed(statusesList);
        return new ConversationAdapterData(new ArrayList(CollectionsKt.zip(indexed, result)), timeline);
    }
}
