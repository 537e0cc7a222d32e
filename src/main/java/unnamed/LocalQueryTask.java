/*
 * Runs one of fifteen parameterized SQLite statements on the connection passed to a, chosen by
 * kind, with localId and chatId as the only bound values apart from fixed limits. Cases 0, 1, 6,
 * 13 and the default run a single DELETE or UPDATE by calling step once. The other cases step
 * through result rows and map them into entity objects, a list, or null when no row matches. Every
 * branch binds by one-based position and closes its statement in a finally block, so the statement
 * is released even if binding, stepping or mapping throws.
 */
package unnamed;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;

/**
 * The same two fields feed every query, and their names fit only some uses: localId is also bound
 * as owner and as an enqueue time, and chatId as messageId, conversationId, statusId, domain,
 * listKey and work id.
 */
public final class LocalQueryTask implements fz2 {
    public final byte kind;
    public final long localId;
    public final String chatId;

    public LocalQueryTask(long localId, String chatId, byte kind) {
        this.kind = kind;
        this.localId = localId;
        this.chatId = chatId;
    }

    @Override
    public final Object a(Object database) {
        // Each case casts database to SQLiteConnection, so any other argument type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                SQLiteConnection db = (SQLiteConnection) database;
                // Removes every message of one chat for the given localId; step runs the DELETE
                // once and its return value is ignored.
                SQLiteStatement statement = db.prepare("DELETE FROM ChatMessageEntity WHERE localId = ? AND chatId = ?");
                try {
                    statement.bindLong(1, this.localId);
                    statement.bindText(2, this.chatId);
                    statement.step();
                } finally {
                    statement.close();
                }
                return KotlinUnit.a;
            case 1:
                SQLiteConnection db1 = (SQLiteConnection) database;
                // Trims a chat down to its 100 highest-ranked messageIds: the subquery picks the
                // ids to keep, and every other row for that localId and chatId is deleted. Ranking
                // by LENGTH first makes digit-string ids sort numerically, e.g. "100" (length 3)
                // ranks above "99" (length 2), which plain text order would reverse.
                SQLiteStatement statement1 = db1.prepare("DELETE FROM ChatMessageEntity WHERE localId = ? AND chatId = ?\nAND messageId NOT IN (SELECT messageId FROM ChatMessageEntity WHERE localId = ? AND chatId = ?\nORDER BY LENGTH(messageId) DESC, messageId DESC LIMIT ?)");
                try {
                    // Placeholders 1 and 2 serve the outer WHERE, and 3 and 4 repeat the same
                    // values for the subquery.
                    statement1.bindLong(1, this.localId);
                    statement1.bindText(2, this.chatId);
                    statement1.bindLong(3, this.localId);
                    statement1.bindText(4, this.chatId);
                    // 100 is the number of rows kept, so a chat with 100 or fewer messages is left
                    // unchanged.
                    statement1.bindLong(5, 100L);
                    statement1.step();
                } finally {
                    statement1.close();
                }
                return KotlinUnit.a;
            case 2:
                SQLiteConnection db2 = (SQLiteConnection) database;
                // Looks up a single message, binding chatId to the messageId column, so the row is
                // matched by localId and message id alone.
                SQLiteStatement statement2 = db2.prepare("SELECT * FROM ChatMessageEntity WHERE localId = ? AND messageId = ?");
                try {
                    statement2.bindLong(1, this.localId);
                    statement2.bindText(2, this.chatId);
                    // Each column's index is obtained from its name once, before any row is read,
                    // and reused when mapping.
                    int _columnIndexOfLocalId = CoroutineRunner.getColumnIndex(statement2, "localId");
                    int _columnIndexOfMessageId = CoroutineRunner.getColumnIndex(statement2, "messageId");
                    int _columnIndexOfContent = CoroutineRunner.getColumnIndex(statement2, "content");
                    int _columnIndexOfChatId = CoroutineRunner.getColumnIndex(statement2, "chatId");
                    int _columnIndexOfAccountId = CoroutineRunner.getColumnIndex(statement2, "accountId");
                    int _columnIndexOfCreatedAt = CoroutineRunner.getColumnIndex(statement2, "createdAt");
                    int _columnIndexOfAttachment = CoroutineRunner.getColumnIndex(statement2, "attachment");
                    int _columnIndexOfEmojis = CoroutineRunner.getColumnIndex(statement2, "emojis");
                    int _columnIndexOfCard = CoroutineRunner.getColumnIndex(statement2, "card");
                    int _columnIndexOfGapBelow = CoroutineRunner.getColumnIndex(statement2, "gapBelow");
                    int _columnIndexOfFetchedAt = CoroutineRunner.getColumnIndex(statement2, "fetchedAt");
                    ChatMessageEntity chatMessageEntity = null;
                    // Only the first matching row is mapped, and null is returned when step finds
                    // none. content, attachment and card are read through isNull checks; gapBelow
                    // is stored as an integer, and any non-zero value becomes true.
                    if (statement2.step()) {
                        chatMessageEntity = new ChatMessageEntity(statement2.getLong(_columnIndexOfLocalId), statement2.getText(_columnIndexOfMessageId), statement2.isNull(_columnIndexOfContent) ? null : statement2.getText(_columnIndexOfContent), statement2.getText(_columnIndexOfChatId), statement2.getText(_columnIndexOfAccountId), statement2.getLong(_columnIndexOfCreatedAt), statement2.isNull(_columnIndexOfAttachment) ? null : statement2.getText(_columnIndexOfAttachment), statement2.getText(_columnIndexOfEmojis), statement2.isNull(_columnIndexOfCard) ? null : statement2.getText(_columnIndexOfCard), ((int) statement2.getLong(_columnIndexOfGapBelow)) != 0, statement2.getLong(_columnIndexOfFetchedAt));
                    }
                    return chatMessageEntity;
                } finally {
                    statement2.close();
                }
            case 3:
                SQLiteConnection db3 = (SQLiteConnection) database;
                // Loads every message of a chat in the same ranking as kind 1, longest and then
                // greatest messageId first.
                SQLiteStatement statement3 = db3.prepare("SELECT * FROM ChatMessageEntity WHERE localId = ? AND chatId = ?\nORDER BY LENGTH(messageId) DESC, messageId DESC");
                try {
                    statement3.bindLong(1, this.localId);
                    statement3.bindText(2, this.chatId);
                    int _columnIndexOfLocalId2 = CoroutineRunner.getColumnIndex(statement3, "localId");
                    int _columnIndexOfMessageId2 = CoroutineRunner.getColumnIndex(statement3, "messageId");
                    int _columnIndexOfContent2 = CoroutineRunner.getColumnIndex(statement3, "content");
                    int _columnIndexOfChatId2 = CoroutineRunner.getColumnIndex(statement3, "chatId");
                    int _columnIndexOfAccountId2 = CoroutineRunner.getColumnIndex(statement3, "accountId");
                    int _columnIndexOfCreatedAt2 = CoroutineRunner.getColumnIndex(statement3, "createdAt");
                    int _columnIndexOfAttachment2 = CoroutineRunner.getColumnIndex(statement3, "attachment");
                    int _columnIndexOfEmojis2 = CoroutineRunner.getColumnIndex(statement3, "emojis");
                    int _columnIndexOfCard2 = CoroutineRunner.getColumnIndex(statement3, "card");
                    int _columnIndexOfGapBelow2 = CoroutineRunner.getColumnIndex(statement3, "gapBelow");
                    int _columnIndexOfFetchedAt2 = CoroutineRunner.getColumnIndex(statement3, "fetchedAt");
                    ArrayList arrayList = new ArrayList<>();
                    // step yields one row per call until none remain; each row is copied into a
                    // new ChatMessageEntity under the same nullable-column rules as kind 2.
                    while (statement3.step()) {
                        long _tmpLocalId = statement3.getLong(_columnIndexOfLocalId2);
                        String _tmpMessageId = statement3.getText(_columnIndexOfMessageId2);
                        String _tmpContent = statement3.isNull(_columnIndexOfContent2) ? null : statement3.getText(_columnIndexOfContent2);
                        String _tmpChatId = statement3.getText(_columnIndexOfChatId2);
                        String _tmpAccountId = statement3.getText(_columnIndexOfAccountId2);
                        long _tmpCreatedAt = statement3.getLong(_columnIndexOfCreatedAt2);
                        String _tmpAttachment = statement3.isNull(_columnIndexOfAttachment2) ? null : statement3.getText(_columnIndexOfAttachment2);
                        String _tmpEmojis = statement3.getText(_columnIndexOfEmojis2);
                        String _tmpCard = statement3.isNull(_columnIndexOfCard2) ? null : statement3.getText(_columnIndexOfCard2);
                        arrayList.add(new ChatMessageEntity(_tmpLocalId, _tmpMessageId, _tmpContent, _tmpChatId, _tmpAccountId, _tmpCreatedAt, _tmpAttachment, _tmpEmojis, _tmpCard, ((int) statement3.getLong(_columnIndexOfGapBelow2)) != 0, statement3.getLong(_columnIndexOfFetchedAt2)));
                    }
                    // The list is returned even when empty, never null; the finally still closes
                    // the statement after the return value is computed.
                    return arrayList;
                } finally {
                    statement3.close();
                }
            case 4:
                SQLiteConnection db4 = (SQLiteConnection) database;
                // Fetches one ChatEntity, where lastMessageId is the only column treated as
                // nullable.
                SQLiteStatement statement4 = db4.prepare("SELECT * FROM ChatEntity WHERE localId = ? AND chatId = ?");
                try {
                    statement4.bindLong(1, this.localId);
                    statement4.bindText(2, this.chatId);
                    int _columnIndexOfLocalId3 = CoroutineRunner.getColumnIndex(statement4, "localId");
                    int _columnIndexOfChatId3 = CoroutineRunner.getColumnIndex(statement4, "chatId");
                    int _columnIndexOfAccountId3 = CoroutineRunner.getColumnIndex(statement4, "accountId");
                    int _columnIndexOfUnread = CoroutineRunner.getColumnIndex(statement4, "unread");
                    int _columnIndexOfUpdatedAt = CoroutineRunner.getColumnIndex(statement4, "updatedAt");
                    int _columnIndexOfLastMessageId = CoroutineRunner.getColumnIndex(statement4, "lastMessageId");
                    int _columnIndexOfFetchedAt3 = CoroutineRunner.getColumnIndex(statement4, "fetchedAt");
                    ChatEntity chatEntity = null;
                    // Only the first match is read, and null is returned when the chat row is
                    // absent.
                    if (statement4.step()) {
                        // The constructor takes localId, unread, updatedAt and fetchedAt first,
                        // then chatId, accountId and lastMessageId, which differs from the column
                        // order. Swapping two of the long arguments would still compile.
                        chatEntity = new ChatEntity(statement4.getLong(_columnIndexOfLocalId3), statement4.getLong(_columnIndexOfUnread), statement4.getLong(_columnIndexOfUpdatedAt), statement4.getLong(_columnIndexOfFetchedAt3), statement4.getText(_columnIndexOfChatId3), statement4.getText(_columnIndexOfAccountId3), statement4.isNull(_columnIndexOfLastMessageId) ? null : statement4.getText(_columnIndexOfLastMessageId));
                    }
                    return chatEntity;
                } finally {
                    statement4.close();
                }
            case 5:
                SQLiteConnection db5 = (SQLiteConnection) database;
                // Returns only the top-ranked message of a chat under the kind 1 ordering, or null
                // for an empty chat.
                SQLiteStatement statement5 = db5.prepare("SELECT * FROM ChatMessageEntity WHERE localId = ? AND chatId = ?\nORDER BY LENGTH(messageId) DESC, messageId DESC LIMIT 1");
                try {
                    statement5.bindLong(1, this.localId);
                    statement5.bindText(2, this.chatId);
                    int _columnIndexOfLocalId4 = CoroutineRunner.getColumnIndex(statement5, "localId");
                    int _columnIndexOfMessageId3 = CoroutineRunner.getColumnIndex(statement5, "messageId");
                    int _columnIndexOfContent3 = CoroutineRunner.getColumnIndex(statement5, "content");
                    int _columnIndexOfChatId4 = CoroutineRunner.getColumnIndex(statement5, "chatId");
                    int _columnIndexOfAccountId4 = CoroutineRunner.getColumnIndex(statement5, "accountId");
                    int _columnIndexOfCreatedAt3 = CoroutineRunner.getColumnIndex(statement5, "createdAt");
                    int _columnIndexOfAttachment3 = CoroutineRunner.getColumnIndex(statement5, "attachment");
                    int _columnIndexOfEmojis3 = CoroutineRunner.getColumnIndex(statement5, "emojis");
                    int _columnIndexOfCard3 = CoroutineRunner.getColumnIndex(statement5, "card");
                    int _columnIndexOfGapBelow3 = CoroutineRunner.getColumnIndex(statement5, "gapBelow");
                    int _columnIndexOfFetchedAt4 = CoroutineRunner.getColumnIndex(statement5, "fetchedAt");
                    ChatMessageEntity chatMessageEntity2 = null;
                    if (statement5.step()) {
                        chatMessageEntity2 = new ChatMessageEntity(statement5.getLong(_columnIndexOfLocalId4), statement5.getText(_columnIndexOfMessageId3), statement5.isNull(_columnIndexOfContent3) ? null : statement5.getText(_columnIndexOfContent3), statement5.getText(_columnIndexOfChatId4), statement5.getText(_columnIndexOfAccountId4), statement5.getLong(_columnIndexOfCreatedAt3), statement5.isNull(_columnIndexOfAttachment3) ? null : statement5.getText(_columnIndexOfAttachment3), statement5.getText(_columnIndexOfEmojis3), statement5.isNull(_columnIndexOfCard3) ? null : statement5.getText(_columnIndexOfCard3), ((int) statement5.getLong(_columnIndexOfGapBelow3)) != 0, statement5.getLong(_columnIndexOfFetchedAt4));
                    }
                    return chatMessageEntity2;
                } finally {
                    statement5.close();
                }
            case 6:
                SQLiteConnection db6 = (SQLiteConnection) database;
                // Deletes one ChatEntity row; this statement does not touch ChatMessageEntity.
                SQLiteStatement statement6 = db6.prepare("DELETE FROM ChatEntity WHERE localId = ? AND chatId = ?");
                try {
                    statement6.bindLong(1, this.localId);
                    statement6.bindText(2, this.chatId);
                    statement6.step();
                } finally {
                    statement6.close();
                }
                return KotlinUnit.a;
            case 7:
                SQLiteConnection db7 = (SQLiteConnection) database;
                // Collects the ids of stored statuses in one conversation for the owner; column 0
                // is the only selected column.
                SQLiteStatement statement7 = db7.prepare("SELECT id FROM StoredStatus WHERE owner = ? AND conversationId = ?");
                try {
                    statement7.bindLong(1, this.localId);
                    statement7.bindText(2, this.chatId);
                    ArrayList arrayList2 = new ArrayList<>();
                    while (statement7.step()) {
                        arrayList2.add(statement7.getText(0));
                    }
                    return arrayList2;
                } finally {
                    statement7.close();
                }
            case 8:
                SQLiteConnection db8 = (SQLiteConnection) database;
                // Reads one StoredContext row into a StoredTombstoneEntry, whose constructor takes
                // owner, fetchedAt, startedAt and version before statusId, ancestors and
                // descendants.
                SQLiteStatement statement8 = db8.prepare("SELECT * FROM StoredContext WHERE owner = ? AND statusId = ?");
                try {
                    statement8.bindLong(1, this.localId);
                    statement8.bindText(2, this.chatId);
                    int _columnIndexOfOwner = CoroutineRunner.getColumnIndex(statement8, "owner");
                    int _columnIndexOfStatusId = CoroutineRunner.getColumnIndex(statement8, "statusId");
                    int _columnIndexOfAncestors = CoroutineRunner.getColumnIndex(statement8, "ancestors");
                    int _columnIndexOfDescendants = CoroutineRunner.getColumnIndex(statement8, "descendants");
                    int _columnIndexOfFetchedAt5 = CoroutineRunner.getColumnIndex(statement8, "fetchedAt");
                    int _columnIndexOfStartedAt = CoroutineRunner.getColumnIndex(statement8, "startedAt");
                    int _columnIndexOfVersion = CoroutineRunner.getColumnIndex(statement8, "version");
                    StoredTombstoneEntry storedContext = null;
                    if (statement8.step()) {
                        storedContext = new StoredTombstoneEntry(statement8.getLong(_columnIndexOfOwner), statement8.getLong(_columnIndexOfFetchedAt5), statement8.getLong(_columnIndexOfStartedAt), statement8.getLong(_columnIndexOfVersion), statement8.getText(_columnIndexOfStatusId), statement8.getText(_columnIndexOfAncestors), statement8.getText(_columnIndexOfDescendants));
                    }
                    // Only the first match is used, and null is returned when no row matches.
                    return storedContext;
                } finally {
                    statement8.close();
                }
            case 9:
                SQLiteConnection db9 = (SQLiteConnection) database;
                // Walks up the reply chain from one status: each step looks up the current id's
                // inReplyToId, and depth counts the hops. The walk ends at a null id, at an id
                // missing from StoredStatus, or when depth reaches the limit bound at position 4.
                SQLiteStatement statement9 = db9.prepare("WITH RECURSIVE chain(id, depth) AS (\n    SELECT inReplyToId, 1 FROM StoredStatus WHERE owner = ? AND id = ?\n    UNION ALL\n    SELECT s.inReplyToId, chain.depth + 1 FROM StoredStatus s JOIN chain ON s.owner = ? AND s.id = chain.id\n    WHERE chain.depth < ?\n)\nSELECT id FROM chain WHERE id IS NOT NULL ORDER BY depth");
                try {
                    statement9.bindLong(1, this.localId);
                    statement9.bindText(2, this.chatId);
                    statement9.bindLong(3, this.localId);
                    // Example: C replies to B, B replies to A, and A has no parent. Starting at C
                    // yields (B,1), then (A,2), then (null,3); the null is filtered out, so the
                    // list is B then A, nearest ancestor first. At most 40 rows are produced.
                    statement9.bindLong(4, 40L);
                    ArrayList arrayList3 = new ArrayList<>();
                    while (statement9.step()) {
                        arrayList3.add(statement9.getText(0));
                    }
                    return arrayList3;
                } finally {
                    statement9.close();
                }
            case 10:
                SQLiteConnection db10 = (SQLiteConnection) database;
                // Collects descendants of one status: first its direct non-reblog replies, then
                // replies to those, down to 20 levels. UNION drops only rows identical in all four
                // columns, and there is no ORDER BY.
                SQLiteStatement statement10 = db10.prepare("WITH RECURSIVE replies(id, inReplyToId, createdAt, depth) AS (\n    SELECT id, inReplyToId, createdAt, 1 FROM StoredStatus\n    WHERE owner = ? AND inReplyToId = ? AND reblogId IS NULL\n    UNION\n    SELECT s.id, s.inReplyToId, s.createdAt, replies.depth + 1 FROM StoredStatus s\n    JOIN replies ON s.owner = ? AND s.inReplyToId = replies.id\n    WHERE s.reblogId IS NULL AND replies.depth < ?\n)\nSELECT id, inReplyToId, createdAt FROM replies LIMIT ?");
                try {
                    statement10.bindLong(1, this.localId);
                    statement10.bindText(2, this.chatId);
                    statement10.bindLong(3, this.localId);
                    // Position 4 is the depth limit and position 5 caps the result at 200 rows.
                    statement10.bindLong(4, 20L);
                    statement10.bindLong(5, 200L);
                    ArrayList arrayList4 = new ArrayList<>();
                    while (statement10.step()) {
                        // Each row becomes a StoredReply of id, inReplyToId and createdAt; depth
                        // is not returned.
                        arrayList4.add(new StoredReply(statement10.getText(0), statement10.getText(1), statement10.getLong(2)));
                    }
                    return arrayList4;
                } finally {
                    statement10.close();
                }
            case 11:
                SQLiteConnection db11 = (SQLiteConnection) database;
                // Lists the ids of stored accounts on one domain for the owner.
                SQLiteStatement statement11 = db11.prepare("SELECT id FROM StoredAccount WHERE owner = ? AND domain = ?");
                try {
                    statement11.bindLong(1, this.localId);
                    statement11.bindText(2, this.chatId);
                    ArrayList arrayList5 = new ArrayList<>();
                    while (statement11.step()) {
                        arrayList5.add(statement11.getText(0));
                    }
                    return arrayList5;
                } finally {
                    statement11.close();
                }
            case 12:
                SQLiteConnection db12 = (SQLiteConnection) database;
                // Picks the lowest-position item of one list that has both an itemId and a cursor,
                // or null if no such item exists.
                SQLiteStatement statement12 = db12.prepare("SELECT * FROM StoredListItem WHERE owner = ? AND listKey = ? AND itemId IS NOT NULL AND cursor IS NOT NULL ORDER BY position ASC LIMIT 1");
                try {
                    statement12.bindLong(1, this.localId);
                    statement12.bindText(2, this.chatId);
                    int _columnIndexOfOwner2 = CoroutineRunner.getColumnIndex(statement12, "owner");
                    int _columnIndexOfListKey = CoroutineRunner.getColumnIndex(statement12, "listKey");
                    int _columnIndexOfPosition = CoroutineRunner.getColumnIndex(statement12, "position");
                    int _columnIndexOfKind = CoroutineRunner.getColumnIndex(statement12, "kind");
                    int _columnIndexOfItemId = CoroutineRunner.getColumnIndex(statement12, "itemId");
                    int _columnIndexOfCursor = CoroutineRunner.getColumnIndex(statement12, "cursor");
                    int _columnIndexOfDate = CoroutineRunner.getColumnIndex(statement12, "date");
                    StoredListItem storedListItem = null;
                    if (statement12.step()) {
                        // The StoredListItem constructor takes owner, listKey, position, kind,
                        // itemId, cursor and date, in the same order as the columns.
                        storedListItem = new StoredListItem(statement12.getLong(_columnIndexOfOwner2), statement12.getText(_columnIndexOfListKey), statement12.getLong(_columnIndexOfPosition), statement12.getText(_columnIndexOfKind), statement12.isNull(_columnIndexOfItemId) ? null : statement12.getText(_columnIndexOfItemId), statement12.isNull(_columnIndexOfCursor) ? null : statement12.getText(_columnIndexOfCursor), statement12.getLong(_columnIndexOfDate));
                    }
                    return storedListItem;
                } finally {
                    statement12.close();
                }
            case 13:
                SQLiteConnection db13 = (SQLiteConnection) database;
                // Clears every item of one list for the owner, whatever its position or kind.
                SQLiteStatement statement13 = db13.prepare("DELETE FROM StoredListItem WHERE owner = ? AND listKey = ?");
                try {
                    statement13.bindLong(1, this.localId);
                    statement13.bindText(2, this.chatId);
                    statement13.step();
                } finally {
                    statement13.close();
                }
                return KotlinUnit.a;
            default:
                SQLiteConnection db14 = (SQLiteConnection) database;
                // Any kind outside 0 to 13 lands here: localId is written as last_enqueue_time,
                // and chatId selects the workspec row by id.
                SQLiteStatement statement14 = db14.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                try {
                    statement14.bindLong(1, this.localId);
                    statement14.bindText(2, this.chatId);
                    statement14.step();
                } finally {
                    statement14.close();
                }
                return KotlinUnit.a;
        }
    }
}
