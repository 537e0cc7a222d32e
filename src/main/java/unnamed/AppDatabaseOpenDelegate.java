/*
 * Room drives this delegate through the database's life. createAllTables builds every table and
 * index on a new file and stamps it with the identity hash. dropAllTables removes the tables when
 * Room discards the schema. onOpen hands each opened connection to the database's invalidation
 * tracker so that writes reach observing queries. CREATE_STATEMENTS and TABLES are kept in
 * parallel over the same table names, and the version and hash passed to the superclass are what
 * Room checks the file against. The create and migrate hooks are empty, and validation does not
 * inspect the connection.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * The schema of AppDatabase (version 55) for Room: creates and drops its twenty tables and opens
 * the invalidation tracker on each new connection. The Stored* and PendingAction statements are
 * the ones StoredEntitySchema lists; the others follow the columns that the app's SQL and entity
 * mappers use.
 */
public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * Thirty-two statements, twelve of them indexes, run in array order with each index right
     * after its table; IF NOT EXISTS makes a rerun over an existing table a no-op. Every Stored*
     * table but StoredLinkPreview leads its primary key with owner, so each signed-in account
     * keeps its own copy of a row. This is why AppDatabase2.saveStatus, updating StoredStatus by
     * id alone, rewrites one row per account holding that status. StoredLinkPreview is keyed by
     * url only and shared by all accounts. The (owner, authorId) and (owner, reblogId) indexes
     * serve AppDatabase2's IN lookups.
     */
    public static final String[] CREATE_STATEMENTS = {
        "CREATE TABLE IF NOT EXISTS `DraftEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER NOT NULL, `inReplyToId` TEXT, `content` TEXT, `contentWarning` TEXT, `sensitive` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `attachments` TEXT NOT NULL, `poll` TEXT, `formattingSyntax` TEXT NOT NULL, `failedToSend` INTEGER NOT NULL, `quoteId` TEXT, `language` TEXT, `editingStatusId` TEXT, `groupId` TEXT, `groupName` TEXT, `chatId` TEXT, `chatName` TEXT, `scheduledAt` TEXT, `scheduledTootId` TEXT, `expiresIn` INTEGER, `quoteApprovalPolicy` TEXT, `interactionPolicy` TEXT, `federatedEmojis` TEXT NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `OutboxEntity` (`id` TEXT NOT NULL, `accountId` INTEGER NOT NULL, `draftId` INTEGER, `kind` TEXT NOT NULL, `payload` TEXT NOT NULL, `state` TEXT NOT NULL, `misskeyAttempt` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `AccountEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `domain` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `accountId` TEXT NOT NULL, `username` TEXT NOT NULL, `displayName` TEXT, `profilePictureUrl` TEXT, `notificationsEnabled` INTEGER NOT NULL, `notificationsStreamingEnabled` INTEGER NOT NULL, `notificationsMentioned` INTEGER NOT NULL, `notificationsFollowed` INTEGER NOT NULL, `notificationsFollowRequested` INTEGER NOT NULL, `notificationsReblogged` INTEGER NOT NULL, `notificationsFavorited` INTEGER NOT NULL, `notificationsPolls` INTEGER NOT NULL, `notificationsEmojiReactions` INTEGER NOT NULL, `notificationsChatMessages` INTEGER NOT NULL, `notificationsSubscriptions` INTEGER NOT NULL, `notificationsMove` INTEGER NOT NULL, `notificationSound` INTEGER NOT NULL, `notificationVibration` INTEGER NOT NULL, `notificationLight` INTEGER NOT NULL, `notificationGrouping` INTEGER NOT NULL, `notificationsAlertOnTheirOwn` INTEGER NOT NULL, `notificationsDismissIsSeen` INTEGER NOT NULL, `notificationsOnlyFollowing` INTEGER NOT NULL, `notificationsOnlyFollowers` INTEGER NOT NULL, `notificationsMinFollowers` INTEGER NOT NULL, `notificationsSenderMatchAny` INTEGER NOT NULL, `defaultPostPrivacy` INTEGER NOT NULL, `defaultMediaSensitivity` INTEGER NOT NULL, `alwaysShowSensitiveMedia` INTEGER NOT NULL, `alwaysOpenSpoiler` INTEGER NOT NULL, `mediaPreviewEnabled` INTEGER NOT NULL, `lastNotificationId` TEXT NOT NULL, `activeNotifications` TEXT NOT NULL, `emojis` TEXT NOT NULL, `tabPreferences` TEXT NOT NULL, `notificationsFilter` TEXT NOT NULL, `defaultFormattingSyntax` TEXT NOT NULL, `postExpiresIn` INTEGER, `defaultPostLanguage` TEXT NOT NULL, `unifiedPushUrl` TEXT NOT NULL, `pushServerKey` TEXT NOT NULL, `unifiedPushUnavailable` INTEGER NOT NULL, `clientId` TEXT, `clientSecret` TEXT, `api` TEXT, `scopes` TEXT)",
        "CREATE TABLE IF NOT EXISTS `InstanceEntity` (`instance` TEXT NOT NULL, `maximumTootCharacters` INTEGER, `maxPollOptions` INTEGER, `maxPollOptionLength` INTEGER, `maxBioLength` INTEGER, `maxBioFields` INTEGER, `version` TEXT, `chatLimit` INTEGER, `quotePosting` INTEGER NOT NULL, `maxMediaAttachments` INTEGER, `imageSizeLimit` INTEGER, `videoSizeLimit` INTEGER, `postFormats` TEXT, `features` TEXT, `translationApi` TEXT, `software` TEXT, `softwareVersion` TEXT, `ipfsGatewayUrl` TEXT, `mediaDescriptionLimit` INTEGER, `emojiCount` INTEGER, `mediaTypes` TEXT, PRIMARY KEY(`instance`))",
        "CREATE TABLE IF NOT EXISTS `ChatEntity` (`localId` INTEGER NOT NULL, `chatId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `unread` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `lastMessageId` TEXT, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`localId`, `chatId`))",
        "CREATE TABLE IF NOT EXISTS `ChatMessageEntity` (`localId` INTEGER NOT NULL, `messageId` TEXT NOT NULL, `content` TEXT, `chatId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `attachment` TEXT, `emojis` TEXT, `card` TEXT, `gapBelow` INTEGER NOT NULL, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`localId`, `messageId`))",
        "CREATE TABLE IF NOT EXISTS `InstanceEmojiEntity` (`instance` TEXT NOT NULL, `shortcode` TEXT NOT NULL, `position` INTEGER NOT NULL, `category` TEXT, `url` TEXT NOT NULL, `staticUrl` TEXT NOT NULL, `visibleInPicker` INTEGER, PRIMARY KEY(`instance`, `shortcode`))",
        "CREATE TABLE IF NOT EXISTS `StoredStatus` (`owner` INTEGER NOT NULL, `id` TEXT NOT NULL, `json` TEXT NOT NULL, `authorId` TEXT NOT NULL, `reblogId` TEXT, `inReplyToId` TEXT, `conversationId` TEXT, `createdAt` INTEGER NOT NULL, `fetchedAt` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`owner`, `id`))",
        "CREATE INDEX IF NOT EXISTS `index_StoredStatus_owner_authorId` ON `StoredStatus` (`owner`, `authorId`)",
        "CREATE INDEX IF NOT EXISTS `index_StoredStatus_owner_reblogId` ON `StoredStatus` (`owner`, `reblogId`)",
        "CREATE INDEX IF NOT EXISTS `index_StoredStatus_owner_inReplyToId` ON `StoredStatus` (`owner`, `inReplyToId`)",
        "CREATE INDEX IF NOT EXISTS `index_StoredStatus_owner_fetchedAt` ON `StoredStatus` (`owner`, `fetchedAt`)",
        "CREATE TABLE IF NOT EXISTS `StoredAccount` (`owner` INTEGER NOT NULL, `id` TEXT NOT NULL, `json` TEXT NOT NULL, `acct` TEXT NOT NULL, `domain` TEXT, `complete` INTEGER NOT NULL, `fetchedAt` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`owner`, `id`))",
        "CREATE INDEX IF NOT EXISTS `index_StoredAccount_owner_acct` ON `StoredAccount` (`owner`, `acct`)",
        "CREATE INDEX IF NOT EXISTS `index_StoredAccount_owner_fetchedAt` ON `StoredAccount` (`owner`, `fetchedAt`)",
        "CREATE TABLE IF NOT EXISTS `StoredRelationship` (`owner` INTEGER NOT NULL, `accountId` TEXT NOT NULL, `json` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`owner`, `accountId`))",
        "CREATE TABLE IF NOT EXISTS `StoredNotification` (`owner` INTEGER NOT NULL, `id` TEXT NOT NULL, `json` TEXT NOT NULL, `type` TEXT NOT NULL, `accountId` TEXT NOT NULL, `statusId` TEXT, `targetId` TEXT, `createdAt` INTEGER NOT NULL, `fetchedAt` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`owner`, `id`))",
        "CREATE INDEX IF NOT EXISTS `index_StoredNotification_owner_statusId` ON `StoredNotification` (`owner`, `statusId`)",
        "CREATE INDEX IF NOT EXISTS `index_StoredNotification_owner_accountId` ON `StoredNotification` (`owner`, `accountId`)",
        "CREATE TABLE IF NOT EXISTS `StoredConversation` (`owner` INTEGER NOT NULL, `id` TEXT NOT NULL, `accountIds` TEXT NOT NULL, `lastStatusId` TEXT NOT NULL, `unread` INTEGER NOT NULL, `fetchedAt` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`owner`, `id`))",
        "CREATE TABLE IF NOT EXISTS `StoredContext` (`owner` INTEGER NOT NULL, `statusId` TEXT NOT NULL, `ancestors` TEXT NOT NULL, `descendants` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`owner`, `statusId`))",
        "CREATE TABLE IF NOT EXISTS `StoredListItem` (`owner` INTEGER NOT NULL, `listKey` TEXT NOT NULL, `position` INTEGER NOT NULL, `kind` TEXT NOT NULL, `itemId` TEXT, `cursor` TEXT, `date` INTEGER NOT NULL, PRIMARY KEY(`owner`, `listKey`, `position`))",
        "CREATE INDEX IF NOT EXISTS `index_StoredListItem_owner_listKey_itemId` ON `StoredListItem` (`owner`, `listKey`, `itemId`)",
        "CREATE INDEX IF NOT EXISTS `index_StoredListItem_owner_kind_itemId` ON `StoredListItem` (`owner`, `kind`, `itemId`)",
        "CREATE TABLE IF NOT EXISTS `StoredListState` (`owner` INTEGER NOT NULL, `listKey` TEXT NOT NULL, `fetchedAt` INTEGER, `failedAt` INTEGER, `failure` TEXT, `endReached` INTEGER NOT NULL, `bottomCursor` TEXT, PRIMARY KEY(`owner`, `listKey`))",
        "CREATE TABLE IF NOT EXISTS `StoredSnapshot` (`owner` INTEGER NOT NULL, `key` TEXT NOT NULL, `json` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`owner`, `key`))",
        "CREATE TABLE IF NOT EXISTS `StoredTranslation` (`owner` INTEGER NOT NULL, `statusId` TEXT NOT NULL, `language` TEXT NOT NULL, `service` TEXT NOT NULL, `editedAt` INTEGER, `json` TEXT NOT NULL, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`owner`, `statusId`, `language`, `service`))",
        "CREATE TABLE IF NOT EXISTS `StoredLinkPreview` (`url` TEXT NOT NULL, `json` TEXT, `fetchedAt` INTEGER NOT NULL, PRIMARY KEY(`url`))",
        "CREATE TABLE IF NOT EXISTS `StoredTombstone` (`owner` INTEGER NOT NULL, `kind` TEXT NOT NULL, `id` TEXT NOT NULL, `deletedAt` INTEGER NOT NULL, PRIMARY KEY(`owner`, `kind`, `id`))",
        "CREATE TABLE IF NOT EXISTS `PendingAction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner` INTEGER NOT NULL, `kind` TEXT NOT NULL, `targetId` TEXT NOT NULL, `value` TEXT, `createdAt` INTEGER NOT NULL, `attempts` INTEGER NOT NULL, `lastAttemptAt` INTEGER)",
        "CREATE INDEX IF NOT EXISTS `index_PendingAction_owner_targetId` ON `PendingAction` (`owner`, `targetId`)",
        "CREATE INDEX IF NOT EXISTS `index_PendingAction_owner_createdAt` ON `PendingAction` (`owner`, `createdAt`)"};

    /**
     * The same names in the same order as the CREATE TABLE statements. SQLite drops a table's
     * indexes along with it, so indexes need no list of their own. A table added to
     * CREATE_STATEMENTS must be added here too, or a drop leaves it behind. room_master_table is
     * not listed, so it survives a drop.
     */
    public static final String[] TABLES = {"DraftEntity", "OutboxEntity", "AccountEntity", "InstanceEntity", "ChatEntity", "ChatMessageEntity", "InstanceEmojiEntity", "StoredStatus", "StoredAccount", "StoredRelationship", "StoredNotification", "StoredConversation", "StoredContext", "StoredListItem", "StoredListState", "StoredSnapshot", "StoredTranslation", "StoredLinkPreview", "StoredTombstone", "PendingAction"};

    /**
     * The database whose invalidation tracker onOpen starts; it is set once in the constructor.
     */
    public final AccountRepository2 database;

    public AppDatabaseOpenDelegate(AccountRepository2 database) {
        // Schema version 55, with the same hash given as both identity hash and legacy identity
        // hash. This literal must equal the one createAllTables stores in room_master_table,
        // because Room reads that row back on open and compares it. A schema change means updating
        // the version, both arguments and that insert together.
        super(55, "9033df6bc3335790930e7dd884d05fd7", "9033df6bc3335790930e7dd884d05fd7");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // Order matters: an index statement fails if an earlier entry has not already created its
        // table.
        for (String sql : CREATE_STATEMENTS) {
            SQLite.execSQL(connection, sql);
        }
        // Room's own bookkeeping table, created after the app's tables so the hash is written only
        // once they exist.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Holds a single row with the fixed id 42; INSERT OR REPLACE overwrites that row on a
        // rerun instead of adding a second one.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9033df6bc3335790930e7dd884d05fd7')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Names come from the constant TABLES array and are quoted in backticks like the CREATE
        // statements. IF EXISTS lets a drop over a partly built file finish without failing on a
        // missing table.
        for (String table : TABLES) {
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    /**
     * Nothing is seeded once the tables exist, so a new database starts empty.
     */
    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // Called for each connection Room opens. Without it, observers of the database's tables
        // would not be told of writes made through that connection.
        this.database.initInvalidationTracker(connection);
    }

    /**
     * Both migration hooks are empty, so a migration runs with no step before or after it.
     */
    @Override
    public void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Returns a valid result without querying the connection, so the tables found in the file
        // are not compared with CREATE_STATEMENTS when the database opens. The null takes the
        // place of a mismatch message.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
