/*
 * Runs one of three database jobs, chosen by variant, when invoked as a one-argument function.
 * Variant 0 hands two DatabaseTask objects for the same key to Coroutines2.performBlocking,
 * together with the repository's clearAll. Variant 1 reads every DraftEntity row of an account
 * through a SQLiteConnection and converts its JSON columns with the source's GsonConverter. Any
 * other variant sets or clears lastAttemptAt on one PendingAction row. A constructor sets id and
 * target once, what they mean depends on the variant, and invoke is the only entry point.
 */
package unnamed;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.List;

public final class FollowDeleteQuery implements UnaryFunction {
    // 0: two delete tasks, 1: load drafts of an account, other: update a pending action's last attempt
    public final byte variant;
    /**
     * Holds a different key per variant: the DatabaseTask key for variant 0, the account whose
     * drafts are loaded for variant 1, and the PendingAction row id for every other variant.
     */
    public final long id;

    /**
     * Cast in invoke to the type its variant expects: a PageRepository for 0, an
     * AsyncRequestSource for 1, or a Long timestamp, possibly null, for the rest. A mismatched
     * object fails there with ClassCastException.
     */
    public final Object target;

    public FollowDeleteQuery(byte variant, long id, Object target) {
        this.variant = variant;
        this.target = target;
        this.id = id;
    }

    /**
     * Builds the draft-loading variant; the source supplies the GsonConverter used for the JSON
     * columns.
     */
    public FollowDeleteQuery(long accountId, AsyncRequestSource source) {
        this.variant = 1;
        this.id = accountId;
        this.target = source;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                long key = this.id;
                PageRepository pageRepository = (PageRepository) this.target;
                // Both tasks share the key and differ only in their byte, and the byte 1 task is
                // submitted before the byte 0 task.
                Coroutines2.performBlocking(pageRepository.clearAll, false, true, new DatabaseTask(key, (byte) 1));
                Coroutines2.performBlocking(pageRepository.clearAll, false, true, new DatabaseTask(key, (byte) 0));
                break;
            case 1:
                AsyncRequestSource source = (AsyncRequestSource) this.target;
                SQLiteConnection cursorSource = (SQLiteConnection) obj;
                long accountId = this.id;
                // The finally block closes the statement whether the loop completes or a column
                // lookup or converter check throws.
                SQLiteStatement statement = cursorSource.prepare("SELECT * FROM DraftEntity WHERE accountId = ?");
                try {
                    statement.bindLong(1, accountId);
                    // Column positions are looked up by name once, before stepping, so the code
                    // does not depend on the column order that SELECT * returns.
                    int idIndex = Coroutines2.getColumnIndexOrThrow(statement, "id");
                    int accountIdIndex = Coroutines2.getColumnIndexOrThrow(statement, "accountId");
                    int inReplyToIdIndex = Coroutines2.getColumnIndexOrThrow(statement, "inReplyToId");
                    int contentIndex = Coroutines2.getColumnIndexOrThrow(statement, "content");
                    int contentWarningIndex = Coroutines2.getColumnIndexOrThrow(statement, "contentWarning");
                    int sensitiveIndex = Coroutines2.getColumnIndexOrThrow(statement, "sensitive");
                    int visibilityIndex = Coroutines2.getColumnIndexOrThrow(statement, "visibility");
                    int attachmentsIndex = Coroutines2.getColumnIndexOrThrow(statement, "attachments");
                    int pollIndex = Coroutines2.getColumnIndexOrThrow(statement, "poll");
                    int formattingSyntaxIndex = Coroutines2.getColumnIndexOrThrow(statement, "formattingSyntax");
                    int failedToSendIndex = Coroutines2.getColumnIndexOrThrow(statement, "failedToSend");
                    int quoteIdIndex = Coroutines2.getColumnIndexOrThrow(statement, "quoteId");
                    int languageIndex = Coroutines2.getColumnIndexOrThrow(statement, "language");
                    int editingStatusIdIndex = Coroutines2.getColumnIndexOrThrow(statement, "editingStatusId");
                    int groupIdIndex = Coroutines2.getColumnIndexOrThrow(statement, "groupId");
                    int groupNameIndex = Coroutines2.getColumnIndexOrThrow(statement, "groupName");
                    int chatIdIndex = Coroutines2.getColumnIndexOrThrow(statement, "chatId");
                    int chatNameIndex = Coroutines2.getColumnIndexOrThrow(statement, "chatName");
                    int scheduledAtIndex = Coroutines2.getColumnIndexOrThrow(statement, "scheduledAt");
                    int scheduledTootIdIndex = Coroutines2.getColumnIndexOrThrow(statement, "scheduledTootId");
                    int expiresInIndex = Coroutines2.getColumnIndexOrThrow(statement, "expiresIn");
                    int quoteApprovalPolicyIndex = Coroutines2.getColumnIndexOrThrow(statement, "quoteApprovalPolicy");
                    int interactionPolicyIndex = Coroutines2.getColumnIndexOrThrow(statement, "interactionPolicy");
                    int federatedEmojisIndex = Coroutines2.getColumnIndexOrThrow(statement, "federatedEmojis");
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        // DraftEntity takes the id as an int, so the long column is cast down.
                        int draftId = (int) statement.getLong(idIndex);
                        long draftAccountId = statement.getLong(accountIdIndex);
                        // Each nullable column is tested with isNull first, so SQL NULL maps to a
                        // Java null.
                        String inReplyToId = statement.isNull(inReplyToIdIndex) ? null : statement.getText(inReplyToIdIndex);
                        String content = statement.isNull(contentIndex) ? null : statement.getText(contentIndex);
                        String contentWarning = statement.isNull(contentWarningIndex) ? null : statement.getText(contentWarningIndex);
                        // Booleans are stored as integers and any nonzero value is true, so 1
                        // gives true and 0 gives false.
                        boolean sensitive = ((int) statement.getLong(sensitiveIndex)) != 0;
                        int visibilityValue = (int) statement.getLong(visibilityIndex);
                        GsonConverter gsonConverter = source.mutex;
                        // Visibility is stored as its int code and mapped back through byInt.
                        Status.Visibility visibility = Status.Visibility.Companion.byInt(visibilityValue);
                        List attachments = gsonConverter.parseDraftAttachmentList(statement.isNull(attachmentsIndex) ? null : statement.getText(attachmentsIndex));
                        // A null attachment list aborts the whole load with IllegalStateException;
                        // the finally block still closes the statement.
                        if (attachments == null) {
                            throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.fenbevex.tusky.db.DraftAttachment>', but it was NULL.");
                        }
                        // The poll gets no null check, so a draft may carry no poll.
                        DraftPoll poll = gsonConverter.parseStatus(statement.isNull(pollIndex) ? null : statement.getText(pollIndex));
                        // formattingSyntax and federatedEmojis are read without an isNull check,
                        // unlike the columns around them.
                        String formattingSyntax = statement.getText(formattingSyntaxIndex);
                        boolean failedToSend = ((int) statement.getLong(failedToSendIndex)) != 0;
                        String quoteId = statement.isNull(quoteIdIndex) ? null : statement.getText(quoteIdIndex);
                        String language = statement.isNull(languageIndex) ? null : statement.getText(languageIndex);
                        String editingStatusId = statement.isNull(editingStatusIdIndex) ? null : statement.getText(editingStatusIdIndex);
                        String groupId = statement.isNull(groupIdIndex) ? null : statement.getText(groupIdIndex);
                        String groupName = statement.isNull(groupNameIndex) ? null : statement.getText(groupNameIndex);
                        String chatId = statement.isNull(chatIdIndex) ? null : statement.getText(chatIdIndex);
                        String chatName = statement.isNull(chatNameIndex) ? null : statement.getText(chatNameIndex);
                        String scheduledAt = statement.isNull(scheduledAtIndex) ? null : statement.getText(scheduledAtIndex);
                        String scheduledTootId = statement.isNull(scheduledTootIdIndex) ? null : statement.getText(scheduledTootIdIndex);
                        // expiresIn is boxed so that a NULL column stays null instead of becoming
                        // 0.
                        Integer expiresIn = statement.isNull(expiresInIndex) ? null : (int) statement.getLong(expiresInIndex);
                        String quoteApprovalPolicy = statement.isNull(quoteApprovalPolicyIndex) ? null : statement.getText(quoteApprovalPolicyIndex);
                        String interactionPolicy = statement.isNull(interactionPolicyIndex) ? null : statement.getText(interactionPolicyIndex);
                        List federatedEmojis = gsonConverter.parseEmojiList(statement.getText(federatedEmojisIndex));
                        if (federatedEmojis == null) {
                            throw new IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.fenbevex.tusky.entity.Emoji>', but it was NULL.");
                        }
                        arrayList.add(new DraftEntity(draftId, draftAccountId, inReplyToId, content, contentWarning, sensitive, visibility, attachments, poll, formattingSyntax, failedToSend, quoteId, language, editingStatusId, groupId, groupName, chatId,
                                chatName, scheduledAt, scheduledTootId, expiresIn, quoteApprovalPolicy, interactionPolicy, federatedEmojis));
                    }
                    // Drafts come back in the order the statement steps through the rows, since
                    // the query has no ORDER BY; an account with no drafts yields an empty list.
                    return arrayList;
                } finally {
                    statement.close();
                }
            default:
                // A null timestamp is bound as SQL NULL, which clears lastAttemptAt; otherwise its
                // long value is bound.
                Long lastAttemptAt = (Long) this.target;
                SQLiteConnection updateSource = (SQLiteConnection) obj;
                long pendingActionId = this.id;
                SQLiteStatement updateStatement = updateSource.prepare("UPDATE PendingAction SET lastAttemptAt = ? WHERE id = ?");
                try {
                    if (lastAttemptAt == null) {
                        updateStatement.bindNull(1);
                    } else {
                        updateStatement.bindLong(1, lastAttemptAt.longValue());
                    }
                    // Parameter 2 is the row id. One step runs the update, and an id with no
                    // matching row changes nothing.
                    updateStatement.bindLong(2, pendingActionId);
                    updateStatement.step();
                } finally {
                    updateStatement.close();
                }
                break;
        }
        // Variant 0 and the update path reach here and return the Unit singleton.
        UnitObject unitObject = UnitObject.instance;
        return unitObject;
    }
}
