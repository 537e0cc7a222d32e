/*
 * Copies chat accounts and direct-message conversations from the old ChatEntity,
 * TimelineAccountEntity and ConversationEntity tables into the Stored* tables. Each public
 * migration creates one StoreCodec and one Clock and passes them down. Rows are read from a cursor
 * into Account3 or Conversation objects, collected in an AdminActionSink and turned into row
 * entries by CoreUtils.buildCacheSnapshot. Those entries are then inserted with a version taken
 * from the shared Clock. migrateChatAccounts groups by chat, while migrateConversations hands each
 * account to migrateAccountConversations. Unreadable rows are skipped one at a time, and an
 * account whose whole migration fails loses its conversation list rows.
 */
package unnamed;

import kotlin.Pair;
import kotlin.io.CloseableKt;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import timber.log.Timber;
import com.fenbevex.tusky.components.store.StoreCodec;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;
import kotlin.collections.EmptyList;

public abstract class StoreMigrations {
    /**
     * Gson type token used in this class to parse emoji lists, both from stored JSON strings and
     * from JSON arrays.
     */
    public static final ListTypeToken2 chatMigration$delegate = new ListTypeToken2();
    /**
     * Gson type token used in this class to parse the s_attachments column into an ArrayList.
     */
    public static final AttachmentListType conversationMigration$delegate = new AttachmentListType();
    /**
     * Gson type token used in this class to parse the s_filtered column into a list.
     */
    public static final FilteredListTypeToken statusMigration$delegate = new FilteredListTypeToken();

    // Moves the accounts of chats into StoredAccount rows, grouped by chat.
    public static void migrateChatAccounts(SupportSQLiteDatabase db) {
        // Chats with an empty accountId are dropped first, so the join below never sees them.
        db.execSQL("DELETE FROM `ChatEntity` WHERE `accountId` = ''");
        // Each chat keeps only the message row that matches its own lastMessageId; every other
        // message row is deleted.
        db.execSQL("DELETE FROM `ChatMessageEntity` WHERE NOT EXISTS (SELECT 1 FROM `ChatEntity` c WHERE c.`localId` = `ChatMessageEntity`.`localId` AND c.`lastMessageId` = `ChatMessageEntity`.`messageId`)");
        // Every message that is left is flagged with gapBelow, since the older messages around it
        // were removed above.
        db.execSQL("UPDATE `ChatMessageEntity` SET `gapBelow` = 1");
        StoreCodec storeCodec = new StoreCodec();
        // One Clock serves the whole run, so each row inserted below takes the next value of the
        // same sequence.
        Clock versions = new Clock((byte) 5);
        Map<Long, Object> accountsByChat = new LinkedHashMap<>();
        // An account row only joins when it is stored under the chat's localId and its serverId
        // equals the chat's accountId.
        Cursor cursor = db.query("SELECT c.`localId`, a.`serverId`, a.`localUsername`, a.`username`, a.`displayName`, a.`url`, a.`avatar`, a.`emojis`, a.`bot` FROM `ChatEntity` c JOIN `TimelineAccountEntity` a ON (a.`timelineUserId` = c.`localId` AND a.`serverId` = c.`accountId`)");
        try {
            while (cursor.moveToNext()) {
                Long chatId = StoreMigrations.getLongOrNull(cursor, "localId");

                try {
                    // LinkedHashMap keeps chats in the order the query first returned them, which
                    // is also the order they are written in.
                    Object accounts = accountsByChat.get(chatId);
                    if (accounts == null) {
                        accounts = new ArrayList<>();
                        accountsByChat.put(chatId, accounts);
                    }

                    ((Collection) accounts).add(StoreMigrations.readAccountRecord(cursor, storeCodec));
                } catch (RuntimeException e) {
                    // Rows that cannot be read are skipped.
                    Timber.Forest logger = Logging.sink;
                    StoreMigrations.getStringOrNull(cursor, "serverId");
                }
            }
        } catch (Throwable e) {
            // closeFinally closes the cursor and attaches any close failure to e before the
            // original error is rethrown; on the normal path the cursor is closed below instead.
            CloseableKt.closeFinally(cursor, e);
            throw e;
        }

        cursor.close();
        for (Map.Entry<Long, Object> entry : accountsByChat.entrySet()) {
            long chatId = ((Number) entry.getKey()).longValue();
            List accounts = (List) entry.getValue();
            // A fresh sink per chat keeps each chat's accounts separate, so their entries are
            // written with that chat as owner.
            AdminActionSink sink = new AdminActionSink();
            sink.addAccounts(accounts);
            ArrayList accountEntries = CoreUtils.buildCacheSnapshot(storeCodec, sink).accountEntries;
            for (Object item : accountEntries) {
                FieldEntry account = (FieldEntry) item;
                ContentValues values = new ContentValues();
                // The owner is the chat's localId, not a user account id.
                values.put("owner", Long.valueOf(chatId));
                values.put("id", account.id);
                values.put("json", account.json);
                values.put("acct", account.acct);
                values.put("domain", account.domain);
                // Migrated accounts are stored as incomplete, with zero fetch and start times.
                values.put("complete", Boolean.valueOf(false));
                values.put("fetchedAt", 0L);
                values.put("startedAt", 0L);
                values.put("version", Long.valueOf(versions.nextSequence()));
                // Conflict algorithm 4 is SQLiteDatabase.CONFLICT_IGNORE: if a row with the same
                // key already exists, that row is kept and this insert is dropped.
                db.insert("StoredAccount", 4, values);
            }
        }
    }

    /**
     * Migrates conversations one account at a time, so a failure only affects the account it
     * happens in.
     */
    public static void migrateConversations(SupportSQLiteDatabase db) {
        StoreCodec storeCodec = new StoreCodec();
        Clock versions = new Clock((byte) 5);
        // All account ids are read into a list and the cursor is closed before any account is
        // migrated.
        Cursor cursor = db.query("SELECT DISTINCT accountId FROM ConversationEntity");
        List accountIds;
        try {
            accountIds = SequencesKt.toList(SequencesKt.asSequence(new CursorSequence(cursor, (byte) 3)));
        } catch (Throwable e) {
            CloseableKt.closeFinally(cursor, e);
            throw e;
        }
        // With a null cause, closeFinally simply closes the cursor.
        CloseableKt.closeFinally(cursor, null);

        for (Number number : (List<Number>) accountIds) {
            long accountId = number.longValue();
            // Any RuntimeException from the per-account migration is caught here and does not stop
            // the other accounts.
            try {
                StoreMigrations.migrateAccountConversations(db, accountId, storeCodec, versions);
            } catch (RuntimeException e) {
                // A failed account loses its conversation list instead of keeping partial rows.
                Timber.Forest logger = Logging.sink;
                // The same argument pair serves both list deletes: owner is the account id and
                // listKey is the conversations route.
                Object[] args = {accountId, TimelineType.CONVERSATIONS.route};
                db.execSQL("DELETE FROM `StoredListItem` WHERE `owner` = ? AND `listKey` = ?", args);
                db.execSQL("DELETE FROM `StoredListState` WHERE `owner` = ? AND `listKey` = ?", args);
                // Only the conversation list, its state and the StoredConversation rows are
                // removed; StoredStatus and StoredAccount rows already inserted for this account
                // stay.
                db.execSQL("DELETE FROM `StoredConversation` WHERE `owner` = ?", new Object[]{accountId});
            }
        }
    }

    /**
     * Builds one account's conversation list. Rows are read newest first by s_createdAt, and that
     * order decides the list positions written below.
     */
    public static void migrateAccountConversations(SupportSQLiteDatabase db, long accountId, StoreCodec storeCodec, Clock versions) {
        ArrayList conversations = new ArrayList<>();
        Cursor cursor = db.query("SELECT * FROM ConversationEntity WHERE accountId = ? ORDER BY s_createdAt DESC",
                new Object[]{accountId});
        try {
            while (cursor.moveToNext()) {
                try {
                    // A row whose JSON or required columns cannot be read throws a
                    // RuntimeException inside readStatusRecord and is skipped here.
                    conversations.add(StoreMigrations.readStatusRecord(cursor, storeCodec));
                } catch (RuntimeException e) {
                    // Rows that cannot be read are skipped.
                    Timber.Forest logger = Logging.sink;
                    StoreMigrations.getStringOrNull(cursor, "id");
                }
            }
        } catch (Throwable e) {
            CloseableKt.closeFinally(cursor, e);
            throw e;
        }

        cursor.close();
        // With no readable rows nothing is written at all, not even a StoredListState row.
        if (conversations.isEmpty()) {
            return;
        }

        AdminActionSink sink = new AdminActionSink();
        for (Object item : conversations) {
            Conversation conversation = (Conversation) item;
            if (conversation == null) {
                continue;
            }

            // Accounts are added for every conversation, but only conversations that have a last
            // status go into sink.conversations and can become conversation entries.
            sink.addAccounts(conversation.getAccounts());
            Status lastStatus = conversation.getLastStatus();
            if (lastStatus == null) {
                continue;
            }

            sink.addStatus(lastStatus);
            sink.conversations.put(conversation.getId(), conversation);
        }

        // The snapshot provides status, account and conversation entries, and they are inserted in
        // that order.
        CacheSnapshot snapshot = CoreUtils.buildCacheSnapshot(storeCodec, sink);
        ArrayList conversationEntries = snapshot.conversationEntries;
        // Each status entry is a Pair of the status id and a FilterRule holding the row's columns.
        for (Object item : snapshot.statusEntries) {
            Pair pair = (Pair) item;
            String statusId = (String) pair.getFirst();
            FilterRule status = (FilterRule) pair.getSecond();
            ContentValues values = new ContentValues();
            values.put("owner", Long.valueOf(accountId));
            values.put("id", statusId);
            values.put("json", status.json);
            values.put("authorId", status.authorId);
            values.put("reblogId", status.reblogId);
            values.put("inReplyToId", status.inReplyToId);
            values.put("conversationId", status.conversationId);
            values.put("createdAt", Long.valueOf(status.createdAt));
            values.put("fetchedAt", 0L);
            values.put("startedAt", 0L);
            values.put("version", Long.valueOf(versions.nextSequence()));
            // CONFLICT_IGNORE (4): a status row that already exists is left as it is.
            db.insert("StoredStatus", 4, values);
        }

        for (Object item : snapshot.accountEntries) {
            FieldEntry account = (FieldEntry) item;
            ContentValues values = new ContentValues();
            values.put("owner", Long.valueOf(accountId));
            values.put("id", account.id);
            values.put("json", account.json);
            values.put("acct", account.acct);
            values.put("domain", account.domain);
            values.put("complete", Boolean.valueOf(false));
            values.put("fetchedAt", 0L);
            values.put("startedAt", 0L);
            values.put("version", Long.valueOf(versions.nextSequence()));
            db.insert("StoredAccount", 4, values);
        }

        for (Object item : conversationEntries) {
            FilterSettingEntry entry = (FilterSettingEntry) item;
            ContentValues values = new ContentValues();
            values.put("owner", Long.valueOf(accountId));
            values.put("id", entry.id);
            values.put("accountIds", entry.accountIds);
            values.put("lastStatusId", entry.lastStatusId);
            values.put("unread", Boolean.valueOf(entry.unread));
            values.put("fetchedAt", 0L);
            values.put("startedAt", 0L);
            values.put("version", Long.valueOf(versions.nextSequence()));
            // Conflict algorithm 5 is CONFLICT_REPLACE, so a conversation row with the same key
            // overwrites the earlier one.
            db.insert("StoredConversation", 5, values);
        }

        // One key is drawn for the whole list, so every list item of this account gets the same
        // date.
        long date = versions.nextKey();
        // The ids of written conversations are collected so that the list only contains
        // conversations that actually have a StoredConversation row.
        ArrayList storedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(conversationEntries, 10));
        for (Object item : conversationEntries) {
            storedIds.add(((FilterSettingEntry) item).id);
        }

        Set storedIdSet = CollectionUtils.toSet(storedIds);
        ArrayList storedConversations = new ArrayList<>();
        // Filtering the query-ordered list rather than the snapshot entries keeps the newest-first
        // order from the query.
        for (Object item : conversations) {
            if (storedIdSet.contains(((Conversation) item).getId())) {
                storedConversations.add(item);
            }
        }

        TimelineType listType = TimelineType.CONVERSATIONS;
        int index = 0;
        for (Object item : storedConversations) {
            int nextIndex = index + 1;
            // The index only goes negative after int overflow, which makes the loop throw instead
            // of writing a wrong position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Conversation conversation = (Conversation) item;
            ContentValues values = new ContentValues();
            values.put("owner", Long.valueOf(accountId));
            values.put("listKey", listType.route);
            // Newest conversations get the highest positions, spaced apart.
            values.put("position", Long.valueOf((storedConversations.size() - index) * 65536L));
            values.put("kind", listType.category.label);
            values.put("itemId", conversation.getId());
            // Migrated items have no paging cursor.
            values.putNull("cursor");
            values.put("date", Long.valueOf(date));
            db.insert("StoredListItem", 5, values);
            index = nextIndex;
        }

        // The list starts as never fetched and not at its end, with no failure and no bottom
        // cursor, so the next load begins fresh.
        ContentValues state = new ContentValues();
        state.put("owner", Long.valueOf(accountId));
        state.put("listKey", listType.route);
        state.putNull("fetchedAt");
        state.putNull("failedAt");
        state.putNull("failure");
        state.put("endReached", Boolean.valueOf(false));
        state.putNull("bottomCursor");
        // CONFLICT_REPLACE: any existing state row with the same key is overwritten.
        db.insert("StoredListState", 5, state);
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException for a missing column; an SQL NULL
     * gives null rather than 0.
     */
    public static Long getLongOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    /**
     * Same contract as getLongOrNull: a missing column throws, and an SQL NULL gives null rather
     * than an empty string.
     */
    public static String getStringOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Returns the value at key as a string, or "" when the key is missing or its value is a
     * DefaultKey instance.
     */
    public static String getJsonString(JsonObject object, String key) {
        JsonElement value = object.get(key);
        String result = null;
        if (value != null) {
            if (value instanceof DefaultKey) {
                value = null;
            }

            if (value != null) {
                result = value.getAsString();
            }
        }

        return result == null ? "" : result;
    }

    /**
     * Rebuilds an Account3 from one JSON object of the old accounts array. Missing strings become
     * "", and url and note are always empty.
     */
    public static Account3 toTimelineAccount(JsonObject object, StoreCodec storeCodec) {
        String username = StoreMigrations.getJsonString(object, "username");
        String id = StoreMigrations.getJsonString(object, "id");
        // The local username is the part before the first '@', or the whole name if there is none:
        // "a@b" gives "a".
        String localUsername = StringsKt.substringBefore(username, '@', username);
        String displayName = StoreMigrations.getJsonString(object, "displayName");
        SpannedString note = new SpannedString("");
        String avatar = StoreMigrations.getJsonString(object, "avatar");
        JsonElement emojisValue = object.get("emojis");
        List emojis = null;
        if (emojisValue != null) {
            // Emojis are parsed only from a JSON array; any other value leaves them null.
            if (!(emojisValue instanceof JsonArray)) {
                emojisValue = null;
            }

            if (emojisValue != null) {
                emojis = (List) storeCodec.gson.fromJson(emojisValue, StoreMigrations.chatMigration$delegate.getType());
            }
        }

        return new Account3(id, localUsername, username, displayName, "", avatar, note.toString(), false, false, emojis, 0, 0, 0, null, null, "", null, null, null, true);
    }

    /**
     * Turns one ConversationEntity row into a Conversation. The conversation's own columns are
     * unprefixed and its last status is read from the s_-prefixed columns.
     */
    public static Conversation readStatusRecord(Cursor cursor, StoreCodec storeCodec) {
        Gson gson = storeCodec.gson;
        String accountsJson = StoreMigrations.getStringOrNull(cursor, "accounts");
        // A missing or non-array accounts value throws here, and the caller then skips the row.
        JsonArray accountsArray = CommonUtils.parseJsonString(accountsJson).getAsJsonArray();
        int capacity = CollectionsKt.collectionSizeOrDefault(accountsArray, 10);
        ArrayList accounts = new ArrayList<>(capacity);
        for (Object element : accountsArray) {
            accounts.add(StoreMigrations.toTimelineAccount(((JsonElement) element).getAsJsonObject(), storeCodec));
        }

        String statusId = StoreMigrations.getStringOrNull(cursor, "s_id");
        String url = StoreMigrations.getStringOrNull(cursor, "s_url");
        String uri = StoreMigrations.getStringOrNull(cursor, "s_url");
        String accountJson = StoreMigrations.getStringOrNull(cursor, "s_account");
        Account3 account = StoreMigrations.toTimelineAccount(CommonUtils.parseJsonString(accountJson).getAsJsonObject(), storeCodec);
        String inReplyToId = StoreMigrations.getStringOrNull(cursor, "s_inReplyToId");
        String inReplyToAccountId = StoreMigrations.getStringOrNull(cursor, "s_inReplyToAccountId");
        String html = StoreMigrations.getStringOrNull(cursor, "s_content");
        if (html == null) {
            html = "";
        }

        // Flag 0 is Html.FROM_HTML_MODE_LEGACY. The content keeps the raw HTML together with the
        // trimmed spanned text.
        Spanned spanned = Html.fromHtml(html, 0, null, null);
        SpannedString text = new SpannedString(DiffCallback2.trimSpanned(spanned));
        SpannedWrapper content = new SpannedWrapper(html, text);
        // s_createdAt, s_favouritesCount and s_repliesCount must not be NULL; a NULL in any of
        // them makes this method throw, so the row is skipped.
        Long createdAtMillis = StoreMigrations.getLongOrNull(cursor, "s_createdAt");
        Date createdAt = new Date(createdAtMillis.longValue());
        Long editedAtMillis = StoreMigrations.getLongOrNull(cursor, "s_editedAt");
        Date editedAt = null;
        if (editedAtMillis != null) {
            editedAt = new Date(editedAtMillis.longValue());
        }

        List parsedEmojis = (List) gson.fromJson(StoreMigrations.getStringOrNull(cursor, "s_emojis"), StoreMigrations.chatMigration$delegate.getType());
        // Gson returns null for a null JSON string, so a missing s_emojis column becomes an empty
        // list.
        List emojis = parsedEmojis == null ? EmptyList.INSTANCE : parsedEmojis;

        // Stored counts are longs and are narrowed to int.
        int favouritesCount = (int) StoreMigrations.getLongOrNull(cursor, "s_favouritesCount").longValue();
        int repliesCount = (int) StoreMigrations.getLongOrNull(cursor, "s_repliesCount").longValue();
        Long favouritedFlag = StoreMigrations.getLongOrNull(cursor, "s_favourited");
        // Only a stored value of exactly 1 counts as true; NULL or any other number is false.
        boolean favourited = favouritedFlag != null && favouritedFlag.longValue() == 1L;
        Long bookmarkedFlag = StoreMigrations.getLongOrNull(cursor, "s_bookmarked");
        boolean bookmarked = bookmarkedFlag != null && bookmarkedFlag.longValue() == 1L;
        Long sensitiveFlag = StoreMigrations.getLongOrNull(cursor, "s_sensitive");
        boolean sensitive = sensitiveFlag != null && sensitiveFlag.longValue() == 1L;

        String storedSpoilerText = StoreMigrations.getStringOrNull(cursor, "s_spoilerText");
        String spoilerText = storedSpoilerText == null ? "" : storedSpoilerText;
        // Every migrated conversation status gets DIRECT visibility, whatever was stored.
        Status.Visibility visibility = Status.Visibility.DIRECT;
        ArrayList parsedAttachments = (ArrayList) gson.fromJson(StoreMigrations.getStringOrNull(cursor, "s_attachments"), StoreMigrations.conversationMigration$delegate.getType());
        ArrayList attachments = parsedAttachments == null ? new ArrayList<>() : parsedAttachments;

        Status.Mention[] parsedMentions = (Status.Mention[]) gson.fromJson(StoreMigrations.getStringOrNull(cursor, "s_mentions"), TypeToken.get(Status.Mention[].class));
        // A missing s_mentions column gives an empty array.
        Status.Mention[] mentions = parsedMentions == null ? new Status.Mention[0] : parsedMentions;

        Boolean pinned = Boolean.FALSE;
        String pollJson = StoreMigrations.getStringOrNull(cursor, "s_poll");
        // The poll is parsed only when s_poll is present; otherwise the status has no poll.
        Poll poll = pollJson != null ? (Poll) gson.fromJson(pollJson, TypeToken.get(Poll.class)) : null;

        String filteredJson = StoreMigrations.getStringOrNull(cursor, "s_filtered");
        // The filtered list stays null, not empty, when s_filtered is NULL.
        List filtered = filteredJson != null ? (List) gson.fromJson(filteredJson, StoreMigrations.statusMigration$delegate.getType()) : null;

        Status status = new Status(statusId, url, account, inReplyToId, inReplyToAccountId, null, content, createdAt, editedAt, emojis, 0, favouritesCount, repliesCount, false, favourited, bookmarked, sensitive, spoilerText,
                visibility, attachments, ArraysKt.asList(mentions), null, null, pinned, null, null, uri, poll, null, null, null, filtered);
        // The conversation id comes from the row's id column, which is separate from the status id
        // read from s_id.
        String conversationId = StoreMigrations.getStringOrNull(cursor, "id");
        Long unreadFlag = StoreMigrations.getLongOrNull(cursor, "unread");
        boolean unread = unreadFlag != null && unreadFlag.longValue() == 1L;

        return new Conversation(conversationId, accounts, status, unread);
    }

    /**
     * Builds an Account3 from one row of the chat/account join. serverId may stay null, while the
     * other text columns fall back to "".
     */
    public static Account3 readAccountRecord(Cursor cursor, StoreCodec storeCodec) {
        String serverId = StoreMigrations.getStringOrNull(cursor, "serverId");

        String localUsername = StoreMigrations.getStringOrNull(cursor, "localUsername");
        if (localUsername == null) {
            localUsername = "";
        }

        String username = StoreMigrations.getStringOrNull(cursor, "username");
        if (username == null) {
            username = "";
        }

        String displayName = StoreMigrations.getStringOrNull(cursor, "displayName");
        if (displayName == null) {
            displayName = "";
        }

        SpannedString note = new SpannedString("");
        String url = StoreMigrations.getStringOrNull(cursor, "url");
        if (url == null) {
            url = "";
        }

        String avatar = StoreMigrations.getStringOrNull(cursor, "avatar");
        if (avatar == null) {
            avatar = "";
        }

        Long botFlag = StoreMigrations.getLongOrNull(cursor, "bot");
        // The bot column is an integer flag; only 1 means a bot.
        boolean bot = botFlag != null && botFlag.longValue() == 1L;

        String emojisJson = StoreMigrations.getStringOrNull(cursor, "emojis");
        List parsedEmojis;
        if (emojisJson != null) {
            parsedEmojis = (List) storeCodec.gson.fromJson(emojisJson, StoreMigrations.chatMigration$delegate.getType());
        } else {
            parsedEmojis = null;
        }

        // Unlike toTimelineAccount, missing emojis become an empty list here rather than null.
        List emojis = parsedEmojis == null ? EmptyList.INSTANCE : parsedEmojis;

        return new Account3(serverId, localUsername, username, displayName, url, avatar, note.toString(), bot, false, emojis, 0, 0, 0, null, null, "", null, null, null, true);
    }
}
