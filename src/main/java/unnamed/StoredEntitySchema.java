/*
 * Holds the schema of a set of local tables and two operations on it. createAll runs each CREATE
 * statement in list order on a given database. deleteOwner opens the repository's writable
 * database and removes one owner's rows from every table named in OWNED_TABLES. Each statement
 * uses IF NOT EXISTS, so createAll can run again on a database that already has these tables and
 * indexes. StoredLinkPreview has no owner column and is absent from OWNED_TABLES, so deleteOwner
 * leaves its rows in place.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Iterator;
import java.util.List;

public abstract class StoredEntitySchema {
    // Tables whose rows belong to an account and are cleared per owner
    public static final List OWNED_TABLES = AppUtils.listOf(new String[]{"StoredStatus", "StoredAccount", "StoredRelationship", "StoredNotification", "StoredConversation", "StoredContext", "StoredListItem", "StoredListState", "StoredSnapshot", "StoredTranslation", "StoredTombstone", "PendingAction"});
    /**
     * Each index statement comes after its table's CREATE TABLE, so running the list in order
     * never indexes a table that is not there yet. Every owned table has owner as the leading
     * column of its primary key. PendingAction is the exception: its key is an auto-increment id,
     * but both of its indexes lead with owner. Either way, each per-owner delete can use an index.
     */
    public static final List CREATE_STATEMENTS = AppUtils.listOf(new String[]{"CREATE TABLE IF NOT EXISTS `StoredStatus` (`owner` INTEGER NOT NULL, `id` TEXT NOT NULL, `json` TEXT NOT NULL, `authorId` TEXT NOT NULL, `reblogId` TEXT, `inReplyToId` TEXT, `conversationId` TEXT, `createdAt` INTEGER NOT NULL, `fetchedAt` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`owner`, `id`))", "CREATE INDEX IF NOT EXISTS `index_StoredStatus_owner_authorId` ON `StoredStatus` (`owner`, `authorId`)", "CREATE INDEX IF NOT EXISTS `index_StoredStatus_owner_reblogId` ON `StoredStatus` (`owner`, `reblogId`)", "CREATE INDEX IF NOT EXISTS `index_StoredStatus_owner_inReplyToId` ON `StoredStatus` (`owner`, `inReplyToId`)", "CREATE INDEX IF NOT EXISTS `index_StoredStatus_owner_fetchedAt` ON `StoredStatus` (`owner`, `fetchedAt`)", "CREATE TABLE IF NOT EXISTS `StoredAccount` (`owner` INTEGER NOT NULL, `id` TEXT NOT NULL, `json` TEXT NOT NULL, `acct` TEXT NOT NULL, `domain` TEXT, `complete` INTEGER NOT NULL, `fetchedAt` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`owner`, `id`))", "CREATE INDEX IF NOT EXISTS `index_StoredAccount_owner_acct` ON `StoredAccount` (`owner`, `acct`)", "CREATE INDEX IF NOT EXISTS `index_StoredAccount_owner_fetchedAt` ON `StoredAccount` (`owner`, `fetchedAt`)", "CREATE TABLE IF NOT EXISTS `StoredRelationship` (`owner` INTEGER NOT NULL, `accountId` TEXT NOT NULL, `json` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`owner`, `accountId`))", "CREATE TABLE IF NOT EXISTS `StoredNotification` (`owner` INTEGER NOT NULL, `id` TEXT NOT NULL, `json` TEXT NOT NULL, `type` TEXT NOT NULL, `accountId` TEXT NOT NULL, `statusId` TEXT, `targetId` TEXT, `createdAt` INTEGER NOT NULL, `fetchedAt` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`owner`, `id`))", "CREATE INDEX IF NOT EXISTS `index_StoredNotification_owner_statusId` ON `StoredNotification` (`owner`, `statusId`)", "CREATE INDEX IF NOT EXISTS `index_StoredNotification_owner_accountId` ON `StoredNotification` (`owner`, `accountId`)", "CREATE TABLE IF NOT EXISTS `StoredConversation` (`owner` INTEGER NOT NULL, `id` TEXT NOT NULL, `accountIds` TEXT NOT NULL, `lastStatusId` TEXT NOT NULL, `unread` INTEGER NOT NULL, `fetchedAt` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`owner`, `id`))", "CREATE TABLE IF NOT EXISTS `StoredContext` (`owner` INTEGER NOT NULL, `statusId` TEXT NOT NULL, `ancestors` TEXT NOT NULL, `descendants` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`owner`, `statusId`))", "CREATE TABLE IF NOT EXISTS `StoredListItem` (`owner` INTEGER NOT NULL, `listKey` TEXT NOT NULL, `position` INTEGER NOT NULL, `kind` TEXT NOT NULL, `itemId` TEXT, `cursor` TEXT, `date` INTEGER NOT NULL, PRIMARY KEY(`owner`, `listKey`, `position`))", "CREATE INDEX IF NOT EXISTS `index_StoredListItem_owner_listKey_itemId` ON `StoredListItem` (`owner`, `listKey`, `itemId`)", "CREATE INDEX IF NOT EXISTS `index_StoredListItem_owner_kind_itemId` ON `StoredListItem` (`owner`, `kind`, `itemId`)", "CREATE TABLE IF NOT EXISTS `StoredListState` (`owner` INTEGER NOT NULL, `listKey` TEXT NOT NULL, `fetchedAt` INTEGER, `failedAt` INTEGER, `failure` TEXT, `endReached` INTEGER NOT NULL, `bottomCursor` TEXT, PRIMARY KEY(`owner`, `listKey`))", "CREATE TABLE IF NOT EXISTS `StoredSnapshot` (`owner` INTEGER NOT NULL, `key` TEXT NOT NULL, `json` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`owner`, `key`))", "CREATE TABLE IF NOT EXISTS `StoredTranslation` (`owner` INTEGER NOT NULL, `statusId` TEXT NOT NULL, `language` TEXT NOT NULL, `service` TEXT NOT NULL, `editedAt` INTEGER, `json` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`owner`, `statusId`, `language`, `service`))", "CREATE TABLE IF NOT EXISTS `StoredLinkPreview` (`url` TEXT NOT NULL, `json` TEXT, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`url`))", "CREATE TABLE IF NOT EXISTS `StoredTombstone` (`owner` INTEGER NOT NULL, `kind` TEXT NOT NULL, `id` TEXT NOT NULL, `deletedAt` INTEGER NOT NULL, PRIMARY KEY(`owner`, `kind`, `id`))", "CREATE TABLE IF NOT EXISTS `PendingAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner` INTEGER NOT NULL, `kind` TEXT NOT NULL, `targetId` TEXT NOT NULL, `value` TEXT, `createdAt` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `lastAttemptAt` INTEGER)", "CREATE INDEX IF NOT EXISTS `index_PendingAction_owner_targetId` ON `PendingAction` (`owner`, `targetId`)", "CREATE INDEX IF NOT EXISTS `index_PendingAction_owner_createdAt` ON `PendingAction` (`owner`, `createdAt`)"});

    public static void createAll(SupportSQLiteDatabase database) {
        // Throws NullPointerException on a null database before any statement runs.
        database.getClass();
        Iterator it = CREATE_STATEMENTS.iterator();
        while (it.hasNext()) {
            // Statements run one by one with no transaction here. A failure stops the loop, and a
            // later rerun skips whatever already exists.
            database.execSQL((String) it.next());
        }
    }

    /**
     * Example: for owner 5 this runs DELETE FROM `StoredStatus` WHERE `owner` = ? with 5 bound,
     * then the same statement for each of the other eleven tables in list order.
     */
    public static void deleteOwner(AccountRepository2 repository, long owner) {
        repository.getClass();
        // getWritableDatabase may open the database first if it is not already open.
        SupportSQLiteDatabase database = repository.getOpenHelper().getWritableDatabase();
        Iterator it = OWNED_TABLES.iterator();
        while (it.hasNext()) {
            // Only fixed table names from OWNED_TABLES are spliced into the SQL, and the owner id
            // is bound as a parameter. Each table is cleared by its own statement, so a failure
            // midway leaves the earlier tables already emptied.
            database.execSQL(StringUtils.concat("DELETE FROM `", (String) it.next(), "` WHERE `owner` = ?"), new Object[]{Long.valueOf(owner)});
        }
    }
}
