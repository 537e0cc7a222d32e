/*
 * Turns a notification into a ConversationDraft, or returns null when it does not start a
 * conversation. A chat-message notification maps straight to a draft keyed by its chat id. A
 * mention with DIRECT visibility becomes a draft whose participants are the sender plus the
 * mentioned users, deduplicated, with the own account removed. isFiltered decides whether an id or
 * username belongs to the given own account.
 */
package unnamed;

import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class NotificationMapper {

    public static ConversationDraft buildPayload(Account account, Notification notification) {
        ChatMessage chat = notification.getChatMessage();
        // A chat-message notification with no chat payload falls through to the status path below.
        if (notification.getType() == Notification.Type.CHAT_MESSAGE && chat != null) {
            String chatId = chat.getChatId();
            // The id is the chat id prefixed with "chat:", participants are the fixed
            // KotlinEmptyList.n, and no status id is set.
            return new ConversationDraft(
                    "chat:" + chatId,
                    notification.getAccount(),
                    KotlinEmptyList.n,
                    chat.getChatId(),
                    null
            );
        }

        Status status = notification.getStatus();
        if (status == null) return null;

        // Only mentions with DIRECT visibility go on; any other type or visibility returns null.
        if (notification.getType() != Notification.Type.MENTION ||
                status.getVisibility() != Status.Visibility.DIRECT) {
            return null;
        }

        Account3 notificationAccount = notification.getAccount();
        String notificationSenderAcct = notificationAccount.getId();

        // A notification sent by the own account yields no draft.
        if (isFiltered(account, notificationSenderAcct, notificationAccount.getUsername())) return null;

        List<Status.Mention> accounts = status.getMentions();

        // leaves out the own account and the sender, who is added to the conversation separately
        List<Status.Mention> filteredAccounts = new ArrayList<>();
        for (Status.Mention mention : accounts) {
            if (!isFiltered(account, mention.getId(), mention.getUsername())
                    && !StringMatchUtils.M(mention.getUsername(), true, notificationAccount.getUsername())) {
                filteredAccounts.add(mention);
            }
        }

        // keeps one mention per username, ignoring case
        Set<String> uniqueAccounts = new HashSet<>();
        List<Status.Mention> uniqueAccountsList = new ArrayList<>();
        for (Status.Mention acc : filteredAccounts) {
            String accountName = acc.getUsername();
            Locale locale = java.util.Locale.ROOT;
            // Set.add returns false for a name already seen, so of Alice and ALICE the first is
            // kept; Locale.ROOT keeps the lowercasing independent of the device locale.
            if (uniqueAccounts.add(accountName.toLowerCase(locale))) {
                uniqueAccountsList.add(acc);
            }
        }

        List<String> usernames = new ArrayList<>(IterableHelpers.H(uniqueAccountsList, 10));
        for (Status.Mention acc : uniqueAccountsList) {
            usernames.add(acc.getUsername());
        }

        // The sender's username and the deduplicated mention usernames together feed
        // ConversationIds.of, so the id depends on both.
        String conversationId = ConversationIds.of(
                CollectionFunctions.p0(
                        ListOfHelpers.m(notificationAccount.getUsername()),
                        usernames
                )
        );

        // Unlike the chat branch, the chat id stays null and the status id is recorded.
        return new ConversationDraft(
                conversationId,
                notificationAccount,
                uniqueAccountsList,
                null,
                status.getId()
        );
    }

    /**
     * The first argument is compared exactly with accountId and the second with username, ignoring
     * case; callers pass an id first and a username second.
     */
    public static boolean isFiltered(Account account, String acct, String userId) {
        String accountName = account.accountId;
        String accountDomain = account.username;
        return acct.equals(accountName) || userId.equalsIgnoreCase(accountDomain);
    }
}
