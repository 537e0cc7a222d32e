/*
 * Packs one database or value operation into a single-argument function: the constructor fixes a
 * numeric opcode and a long argument, and invoke(obj) casts obj to what that opcode expects and
 * runs the matching branch. Most branches take an SQLiteConnection, prepare one SQL statement,
 * bind argument to its placeholders, step it, and close it in a finally block even when binding or
 * reading throws. Delete branches return Unit.INSTANCE, query branches return an ArrayList of row
 * objects, a single row or null, and opcode 2 returns an Integer. Opcodes 6 and 7 instead take a
 * prepared statement and a TimestampedValue, and an opcode without a case returns null.
 */
package unnamed;
import kotlin.Unit;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;

public final class DatabaseTask implements Function1 {

    /**
     * Chooses the branch of invoke; values 0 through 20 have cases, and any other value makes
     * invoke return null without touching obj.
     */
    public final byte opcode;
    /**
     * Bound into every SQL branch and read by opcode 7; depending on the opcode it is a local id,
     * an owner or account id, a row id, a cutoff compared with fetchedAt or deletedAt, or the
     * value from which opcode 7 subtracts a timestamp.
     */
    public final long argument;

    /**
     * Takes argument before opcode, the reverse of the field order; nothing is checked here, so an
     * opcode without a case only shows up when invoke returns null.
     */
    public DatabaseTask(long argument, byte opcode) {
        this.opcode = opcode;
        this.argument = argument;
    }

    /**
     * Returns the newest statuses of the owner held in argument, at most 500, sorted by fetchedAt
     * and then id, both descending, so rows fetched at the same moment still come back in a fixed
     * order; an owner with no rows yields an empty list.
     */
    private ArrayList loadStoredStatuses(SQLiteConnection db) {
        long owner = this.argument;
        SQLiteStatement statement = db.prepare("SELECT * FROM StoredStatus WHERE owner = ? ORDER BY fetchedAt DESC, id DESC LIMIT ?");
        try {
            statement.bindLong(1, owner);
            statement.bindLong(2, 500L);
            // Column positions are resolved once by name before stepping, so SELECT * keeps
            // working if the table's column order changes, and every row reuses the same indexes.
            int ownerIndex = StatementUtils.getColumnIndexOrThrow(statement, "owner");
            int idIndex = StatementUtils.getColumnIndexOrThrow(statement, "id");
            int jsonIndex = StatementUtils.getColumnIndexOrThrow(statement, "json");
            int authorIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "authorId");
            int reblogIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "reblogId");
            int inReplyToIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "inReplyToId");
            int conversationIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "conversationId");
            int createdAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "createdAt");
            int fetchedAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "fetchedAt");
            int startedAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "startedAt");
            int versionIndex = StatementUtils.getColumnIndexOrThrow(statement, "version");
            ArrayList rows = new ArrayList();
            while (statement.step()) {
                long rowOwner = statement.getLong(ownerIndex);
                String id = statement.getText(idIndex);
                String json = statement.getText(jsonIndex);
                String authorId = statement.getText(authorIdIndex);
                // Only reblogId, inReplyToId and conversationId are checked for NULL; the other
                // text columns are read directly with getText.
                String reblogId = statement.isNull(reblogIdIndex) ? null : statement.getText(reblogIdIndex);
                String inReplyToId = statement.isNull(inReplyToIdIndex) ? null : statement.getText(inReplyToIdIndex);
                String conversationId = statement.isNull(conversationIdIndex) ? null : statement.getText(conversationIdIndex);
                long createdAt = statement.getLong(createdAtIndex);
                long fetchedAt = statement.getLong(fetchedAtIndex);
                long startedAt = statement.getLong(startedAtIndex);
                long version = statement.getLong(versionIndex);
                rows.add(new StatusRow(rowOwner, id, json, authorId, reblogId, inReplyToId, conversationId, createdAt, fetchedAt, startedAt, version));
            }
            return rows;
        } finally {
            // Closing in finally releases the statement even when a column lookup or a row read
            // throws; the returned list holds plain values read out before the close.
            statement.close();
        }
    }

    // Runs the statement selected by opcode, binding argument to its parameters.
    @Override
    public final Object invoke(Object obj) {
        // Each case casts obj itself, so passing the wrong type for an opcode fails with a
        // ClassCastException inside that case.
        switch (this.opcode) {
            case 0: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // Deletes every chat message stored under the local id in argument; step runs the
                // delete once and its boolean result is ignored, since a DELETE yields no rows.
                SQLiteStatement statement = db.prepare("DELETE FROM ChatMessageEntity WHERE localId = ?");
                try {
                    statement.bindLong(1, this.argument);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // Deletes the chats stored under the local id in argument; this statement names
                // only ChatEntity, while removing messages by local id is what opcode 0 does.
                SQLiteStatement statement = db.prepare("DELETE FROM ChatEntity WHERE localId = ?");
                try {
                    statement.bindLong(1, this.argument);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // Deletes messages whose (localId, chatId) pair has no ChatEntity row and no
                // message in that same pair fetched at or after the cutoff in argument. Example:
                // with argument 1000, if one message of localId 3, chat "a" has fetchedAt 1200,
                // every message of that pair is kept, even ones fetched at 500; only when all have
                // fetchedAt below 1000 and no chat (3, "a") exists are they all deleted.
                SQLiteStatement statement = db.prepare("DELETE FROM ChatMessageEntity WHERE NOT EXISTS (SELECT 1 FROM ChatEntity c\nWHERE c.localId = ChatMessageEntity.localId AND c.chatId = ChatMessageEntity.chatId)\nAND NOT EXISTS (SELECT 1 FROM ChatMessageEntity m WHERE m.localId = ChatMessageEntity.localId\nAND m.chatId = ChatMessageEntity.chatId AND m.fetchedAt >= ?)");
                try {
                    statement.bindLong(1, this.argument);
                    statement.step();
                    // countChanges is called after step and before the close, inside the try, so
                    // it reads the connection while this delete is the latest statement run on it;
                    // its int is boxed as the Integer result.
                    return Integer.valueOf(ThemeUtils.countChanges(db));
                } finally {
                    statement.close();
                }
            }
            case 3: {
                long localIdArgument = this.argument;
                SQLiteConnection db = (SQLiteConnection) obj;
                // Loads every chat under the local id in argument, newest updatedAt first, each
                // LEFT JOINed to the stored message whose messageId equals the chat's
                // lastMessageId under the same local id; the msg_ aliases keep the message columns
                // apart from the chat's own localId, chatId, accountId and fetchedAt, which c.*
                // also returns.
                SQLiteStatement statement = db.prepare("SELECT c.*, msg.localId AS msg_localId, msg.messageId AS msg_messageId,\nmsg.content AS msg_content, msg.chatId AS msg_chatId, msg.accountId AS msg_accountId,\nmsg.createdAt AS msg_createdAt, msg.attachment AS msg_attachment, msg.emojis AS msg_emojis,\nmsg.card AS msg_card, msg.gapBelow AS msg_gapBelow, msg.fetchedAt AS msg_fetchedAt\nFROM ChatEntity c\nLEFT JOIN ChatMessageEntity msg ON (msg.localId = c.localId AND msg.messageId = c.lastMessageId)\nWHERE c.localId = ?\nORDER BY c.updatedAt DESC");
                try {
                    statement.bindLong(1, localIdArgument);
                    int localIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "localId");
                    int chatIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "chatId");
                    int accountIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "accountId");
                    int unreadIndex = StatementUtils.getColumnIndexOrThrow(statement, "unread");
                    int updatedAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "updatedAt");
                    int lastMessageIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "lastMessageId");
                    int fetchedAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "fetchedAt");
                    int msgLocalIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "msg_localId");
                    int msgMessageIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "msg_messageId");
                    int msgContentIndex = StatementUtils.getColumnIndexOrThrow(statement, "msg_content");
                    int msgChatIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "msg_chatId");
                    int msgAccountIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "msg_accountId");
                    int msgCreatedAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "msg_createdAt");
                    int msgAttachmentIndex = StatementUtils.getColumnIndexOrThrow(statement, "msg_attachment");
                    int msgEmojisIndex = StatementUtils.getColumnIndexOrThrow(statement, "msg_emojis");
                    int msgCardIndex = StatementUtils.getColumnIndexOrThrow(statement, "msg_card");
                    int msgGapBelowIndex = StatementUtils.getColumnIndexOrThrow(statement, "msg_gapBelow");
                    int msgFetchedAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "msg_fetchedAt");
                    ArrayList rows = new ArrayList();
                    while (statement.step()) {
                        long localId = statement.getLong(localIdIndex);
                        String chatId = statement.getText(chatIdIndex);
                        String accountId = statement.getText(accountIdIndex);
                        long unread = statement.getLong(unreadIndex);
                        long updatedAt = statement.getLong(updatedAtIndex);
                        String lastMessageId = statement.isNull(lastMessageIdIndex) ? null : statement.getText(lastMessageIdIndex);
                        long fetchedAt = statement.getLong(fetchedAtIndex);
                        ChatEntity chat = new ChatEntity(localId, unread, updatedAt, fetchedAt, chatId, accountId, lastMessageId);
                        // A chat with no matching message gets NULL in all eleven msg_ columns
                        // from the LEFT JOIN, so lastMessage is null in that case; if any one of
                        // them is non-null a message is built, with content, attachment and card
                        // read as nullable and gapBelow taken as true for any nonzero value.
                        ChatMessageEntity lastMessage = (statement.isNull(msgLocalIdIndex) && statement.isNull(msgMessageIdIndex) && statement.isNull(msgContentIndex) && statement.isNull(msgChatIdIndex) && statement.isNull(msgAccountIdIndex) && statement.isNull(msgCreatedAtIndex) && statement.isNull(msgAttachmentIndex) && statement.isNull(msgEmojisIndex) && statement.isNull(msgCardIndex) && statement.isNull(msgGapBelowIndex) && statement.isNull(msgFetchedAtIndex)) ? null : new ChatMessageEntity(statement.getLong(msgLocalIdIndex), statement.getText(msgMessageIdIndex), statement.isNull(msgContentIndex) ? null : statement.getText(msgContentIndex), statement.getText(msgChatIdIndex), statement.getText(msgAccountIdIndex), statement.getLong(msgCreatedAtIndex), statement.isNull(msgAttachmentIndex) ? null : statement.getText(msgAttachmentIndex), statement.getText(msgEmojisIndex), statement.isNull(msgCardIndex) ? null : statement.getText(msgCardIndex), ((int) statement.getLong(msgGapBelowIndex)) != 0, statement.getLong(msgFetchedAtIndex));
                        rows.add(new ChatWithLastMessage(chat, lastMessage));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // Runs the same delete as opcode 1.
                SQLiteStatement statement = db.prepare("DELETE FROM ChatEntity WHERE localId = ?");
                try {
                    statement.bindLong(1, this.argument);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // Removes all drafts whose accountId equals argument.
                SQLiteStatement statement = db.prepare("DELETE FROM DraftEntity WHERE accountId = ?");
                try {
                    statement.bindLong(1, this.argument);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                // Here obj is a statement prepared elsewhere: only placeholder 1 is bound, and
                // stepping and closing stay with whoever prepared it.
                SQLiteStatement statement = (SQLiteStatement) obj;
                statement.bindLong(1, this.argument);
                return Unit.INSTANCE;
            }
            case 7: {
                TimestampedValue value = (TimestampedValue) obj;
                // True only when more than 600000 separates argument from the stored timestamp.
                // Example: argument 1000000 and timestamp 300000 give 700000, so true; a timestamp
                // of 400000 gives exactly 600000, so false.
                return Boolean.valueOf(this.argument - value.timestamp > 600000L);
            }
            case 8: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // Returns the account's outbox entries oldest createdAt first; opcode 9 runs the
                // same mapping without ORDER BY, so its row order is whatever SQLite yields.
                SQLiteStatement statement = db.prepare("SELECT * FROM OutboxEntity WHERE accountId = ? ORDER BY createdAt");
                try {
                    statement.bindLong(1, this.argument);
                    int idIndex = StatementUtils.getColumnIndexOrThrow(statement, "id");
                    int accountIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "accountId");
                    int kindIndex = StatementUtils.getColumnIndexOrThrow(statement, "kind");
                    int payloadIndex = StatementUtils.getColumnIndexOrThrow(statement, "payload");
                    int stateIndex = StatementUtils.getColumnIndexOrThrow(statement, "state");
                    int createdAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "createdAt");
                    int draftIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "draftId");
                    int misskeyAttemptIndex = StatementUtils.getColumnIndexOrThrow(statement, "misskeyAttempt");
                    ArrayList rows = new ArrayList();
                    while (statement.step()) {
                        String id = statement.getText(idIndex);
                        long accountId = statement.getLong(accountIdIndex);
                        String kind = statement.getText(kindIndex);
                        String payload = statement.getText(payloadIndex);
                        String state = statement.getText(stateIndex);
                        long createdAt = statement.getLong(createdAtIndex);
                        // draftId and misskeyAttempt are the only nullable columns here; a stored
                        // draftId is narrowed from long to int.
                        Integer draftId = statement.isNull(draftIdIndex) ? null : Integer.valueOf((int) statement.getLong(draftIdIndex));
                        rows.add(new OutboxEntity(id, accountId, kind, payload, state, createdAt, draftId, statement.isNull(misskeyAttemptIndex) ? null : statement.getText(misskeyAttemptIndex)));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 9: {
                SQLiteConnection db = (SQLiteConnection) obj;
                SQLiteStatement statement = db.prepare("SELECT * FROM OutboxEntity WHERE accountId = ?");
                try {
                    statement.bindLong(1, this.argument);
                    int idIndex = StatementUtils.getColumnIndexOrThrow(statement, "id");
                    int accountIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "accountId");
                    int kindIndex = StatementUtils.getColumnIndexOrThrow(statement, "kind");
                    int payloadIndex = StatementUtils.getColumnIndexOrThrow(statement, "payload");
                    int stateIndex = StatementUtils.getColumnIndexOrThrow(statement, "state");
                    int createdAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "createdAt");
                    int draftIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "draftId");
                    int misskeyAttemptIndex = StatementUtils.getColumnIndexOrThrow(statement, "misskeyAttempt");
                    ArrayList rows = new ArrayList();
                    while (statement.step()) {
                        String id = statement.getText(idIndex);
                        long accountId = statement.getLong(accountIdIndex);
                        String kind = statement.getText(kindIndex);
                        String payload = statement.getText(payloadIndex);
                        String state = statement.getText(stateIndex);
                        long createdAt = statement.getLong(createdAtIndex);
                        Integer draftId = statement.isNull(draftIdIndex) ? null : Integer.valueOf((int) statement.getLong(draftIdIndex));
                        rows.add(new OutboxEntity(id, accountId, kind, payload, state, createdAt, draftId, statement.isNull(misskeyAttemptIndex) ? null : statement.getText(misskeyAttemptIndex)));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 10: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // Removes every queued action of the owner in argument, while opcode 11 removes a
                // single action by its id.
                SQLiteStatement statement = db.prepare("DELETE FROM PendingAction WHERE owner = ?");
                try {
                    statement.bindLong(1, this.argument);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                SQLiteConnection db = (SQLiteConnection) obj;
                SQLiteStatement statement = db.prepare("DELETE FROM PendingAction WHERE id = ?");
                try {
                    statement.bindLong(1, this.argument);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // Picks the owner's oldest pending action, with id breaking ties between equal
                // createdAt values; if each head is then deleted by id through opcode 11, repeated
                // calls walk the queue in a fixed order.
                SQLiteStatement statement = db.prepare("SELECT * FROM PendingAction WHERE owner = ? ORDER BY createdAt, id LIMIT 1");
                try {
                    statement.bindLong(1, this.argument);
                    int idIndex = StatementUtils.getColumnIndexOrThrow(statement, "id");
                    int ownerIndex = StatementUtils.getColumnIndexOrThrow(statement, "owner");
                    int kindIndex = StatementUtils.getColumnIndexOrThrow(statement, "kind");
                    int targetIdIndex = StatementUtils.getColumnIndexOrThrow(statement, "targetId");
                    int valueIndex = StatementUtils.getColumnIndexOrThrow(statement, "value");
                    int createdAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "createdAt");
                    int attemptsIndex = StatementUtils.getColumnIndexOrThrow(statement, "attempts");
                    int lastAttemptAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "lastAttemptAt");
                    // step returns false when the owner has nothing queued, and invoke then
                    // returns null instead of a PendingAction; value and lastAttemptAt are
                    // nullable and attempts is narrowed to int.
                    return statement.step() ? new PendingAction(statement.getLong(idIndex), statement.getLong(ownerIndex), statement.getText(kindIndex), statement.getText(targetIdIndex), statement.isNull(valueIndex) ? null : statement.getText(valueIndex), statement.getLong(createdAtIndex), (int) statement.getLong(attemptsIndex), statement.isNull(lastAttemptAtIndex) ? null : Long.valueOf(statement.getLong(lastAttemptAtIndex))) : null;
                } finally {
                    statement.close();
                }
            }
            case 13: {
                long owner = this.argument;
                SQLiteConnection db = (SQLiteConnection) obj;
                // Mirrors the status query for accounts with a limit of 250 rows; complete is
                // stored as an integer and read as true for any nonzero value, and domain may be
                // NULL.
                SQLiteStatement statement = db.prepare("SELECT * FROM StoredAccount WHERE owner = ? ORDER BY fetchedAt DESC, id DESC LIMIT ?");
                try {
                    statement.bindLong(1, owner);
                    statement.bindLong(2, 250L);
                    int ownerIndex = StatementUtils.getColumnIndexOrThrow(statement, "owner");
                    int idIndex = StatementUtils.getColumnIndexOrThrow(statement, "id");
                    int jsonIndex = StatementUtils.getColumnIndexOrThrow(statement, "json");
                    int acctIndex = StatementUtils.getColumnIndexOrThrow(statement, "acct");
                    int domainIndex = StatementUtils.getColumnIndexOrThrow(statement, "domain");
                    int completeIndex = StatementUtils.getColumnIndexOrThrow(statement, "complete");
                    int fetchedAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "fetchedAt");
                    int startedAtIndex = StatementUtils.getColumnIndexOrThrow(statement, "startedAt");
                    int versionIndex = StatementUtils.getColumnIndexOrThrow(statement, "version");
                    ArrayList rows = new ArrayList();
                    while (statement.step()) {
                        long rowOwner = statement.getLong(ownerIndex);
                        String id = statement.getText(idIndex);
                        String json = statement.getText(jsonIndex);
                        String acct = statement.getText(acctIndex);
                        String domain = statement.isNull(domainIndex) ? null : statement.getText(domainIndex);
                        boolean complete = ((int) statement.getLong(completeIndex)) != 0;
                        long fetchedAt = statement.getLong(fetchedAtIndex);
                        long startedAt = statement.getLong(startedAtIndex);
                        rows.add(new AccountRow(rowOwner, id, json, acct, domain, complete, fetchedAt, startedAt, statement.getLong(versionIndex)));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            case 14:
                // Delegates to loadStoredStatuses, which reads argument as the owner.
                return loadStoredStatuses((SQLiteConnection) obj);
            case 15: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // Purges tombstones whose deletedAt is strictly before the cutoff in argument, so
                // a row exactly at the cutoff survives.
                SQLiteStatement statement = db.prepare("DELETE FROM StoredTombstone WHERE deletedAt < ?");
                try {
                    statement.bindLong(1, this.argument);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // Only the id column is selected, so each row's value sits at index 0 and no name
                // lookup is needed; the list is empty when the owner has no notifications.
                SQLiteStatement statement = db.prepare("SELECT id FROM StoredNotification WHERE owner = ?");
                try {
                    statement.bindLong(1, this.argument);
                    ArrayList ids = new ArrayList();
                    while (statement.step()) {
                        ids.add(statement.getText(0));
                    }
                    return ids;
                } finally {
                    statement.close();
                }
            }
            case 17: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // Same strict cutoff as opcode 15, applied to the fetchedAt of translations.
                SQLiteStatement statement = db.prepare("DELETE FROM StoredTranslation WHERE fetchedAt < ?");
                try {
                    statement.bindLong(1, this.argument);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // Same strict cutoff, applied to the fetchedAt of link previews.
                SQLiteStatement statement = db.prepare("DELETE FROM StoredLinkPreview WHERE fetchedAt < ?");
                try {
                    statement.bindLong(1, this.argument);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // Compares the first length('kept:') characters of key with 'kept:', so an old row
                // keyed "kept:home" survives while one keyed "home" is deleted; a NULL key makes
                // the comparison NULL, so that row is kept too.
                SQLiteStatement statement = db.prepare("DELETE FROM StoredSnapshot WHERE fetchedAt < ? AND substr(`key`, 1, length('kept:')) != 'kept:'");
                try {
                    statement.bindLong(1, this.argument);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                SQLiteConnection db = (SQLiteConnection) obj;
                // UNION merges notification list keys from both tables and drops duplicates, so a
                // key present in StoredListItem and StoredListState comes back once; no ORDER BY
                // is given.
                SQLiteStatement statement = db.prepare("SELECT listKey FROM StoredListItem WHERE owner = ? AND kind = 'notification' UNION SELECT listKey FROM StoredListState WHERE owner = ? AND listKey LIKE 'notifications:%'");
                try {
                    statement.bindLong(1, this.argument);
                    // The same owner is bound to both placeholders, one for each half of the
                    // UNION.
                    statement.bindLong(2, this.argument);
                    ArrayList listKeys = new ArrayList();
                    while (statement.step()) {
                        listKeys.add(statement.getText(0));
                    }
                    return listKeys;
                } finally {
                    statement.close();
                }
            }
        }
        // Any other opcode was WorkManager's recent work spec query (RecentWorkSpecQuery).
        return null;
    }
}
