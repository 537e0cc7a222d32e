/*
 * Converts between Account objects and AccountEntity rows. bind flattens an account into fifty
 * statement arguments by position, and getAll rebuilds each account from column indexes 0 to 49 in
 * the same order. So the array in bind, the indexes in getAll and the table's column order must
 * change together. Emojis go through the holder's converter as JSON both ways. Tabs are joined
 * with RegistryBuilder kind 7 on the way in and parsed by GsonConverter.parseFilters on the way
 * out.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.fenbevex.tusky.entity.Status;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * The account DAO's (DelegateHolder's) insert of an account row (ThemeUtils' INSERT OR REPLACE,
 * bound from an Account) and its read of the stored rows. The lists go through the DAO's converters:
 * emojis as JSON, the tabs as "id:argument:...;..." (RegistryBuilder kind 7, read by parseFilters);
 * the api column keeps the server's software (serverType), which picks the account's client.
 */
public final class DelegateListener extends ThemeUtils {
    /**
     * Gives both directions the DAO's converter (holder.queue) that writes and reads the emoji
     * JSON.
     */
    public final DelegateHolder holder;

    public DelegateListener(DelegateHolder holder) {
        this.holder = holder;
    }

    /**
     * Called with the account to write; the entity must be an Account, or the cast below throws
     * ClassCastException.
     */
    @Override
    public void bind(SQLiteStatement statement, Object entity) {
        Account account = (Account) entity;
        // Position here is the column: for example, index 30 is the privacy as its number and
        // index 48 is the server type's enum name.
        Object[] values = {account.id, account.domain, account.accessToken, account.isActive, account.accountId,
            account.username, account.displayName, account.profilePictureUrl, account.notificationsEnabled,
            account.notificationsStreamingEnabled, account.notificationsMentioned, account.notificationsFollowed,
            account.notificationsFollowRequested, account.notificationsReblogged, account.notificationsFavorited,
            account.notificationsPolls, account.notificationsEmojiReactions, account.notificationsChatMessages,
            account.notificationsSubscriptions, account.notificationsMove, account.notificationSound,
            account.notificationVibration, account.notificationLight, account.notificationGrouping,
            account.notificationsAlertOnTheirOwn, account.notificationsDismissIsSeen, account.filterFollows,
            account.filterFollowers, account.minFollowers, account.requireAll, account.defaultPostPrivacy.getNum(),
            account.defaultMediaSensitivity, account.alwaysShowSensitiveMedia, account.alwaysOpenSpoiler,
            account.mediaPreviewEnabled, account.lastNotificationId, account.activeNotifications,
            holder.queue.gson.toJson(account.emojis),
            CollectionUtils.joinToString(account.tabPreferences, ";", null, null, new RegistryBuilder((byte) 7), 6),
            account.notificationTypes, account.defaultFormattingSyntax, account.postExpiresIn,
            account.defaultPostLanguage, account.unifiedPushUrl, account.pushServerKey, account.unifiedPushUnavailable,
            account.clientId, account.clientSecret, account.serverType == null ? null : account.serverType.name(),
            account.scopes};
        // Array index i goes to parameter i + 1, since SQLite statement parameters count from 1.
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            // Null values, such as a missing displayName or serverType, are bound as SQL NULL
            // rather than skipped, so later positions stay aligned.
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Boolean) {
                statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
            } else if (value instanceof Number) {
                statement.bindLong(i + 1, ((Number) value).longValue());
            } else {
                // Anything else must be a String, as the emoji JSON and the joined tabs are;
                // another type throws ClassCastException.
                statement.bindText(i + 1, (String) value);
            }
        }
    }

    /** The stored accounts, read with the columns in bind's order (as AppDatabaseOpenDelegate creates them). */
    public List<Account> getAll(SQLiteConnection connection) {
        List<Account> accounts = new ArrayList<>();
        // Rows come in id order; try-with-resources closes the statement even when reading a row
        // throws.
        try (SQLiteStatement row = connection.prepare("SELECT * FROM `AccountEntity` ORDER BY `id`")) {
            while (row.step()) {
                // Columns 1, 2, 4 and 5 (domain, access token, account id, username) go to the
                // constructor; the other columns are set on the built object.
                Account account = new Account(row.getText(1), row.getText(2), row.getText(4), row.getText(5));
                account.id = row.getLong(0);
                // Integer columns become booleans by comparing with zero, the inverse of bind's 1
                // and 0.
                account.isActive = row.getLong(3) != 0;
                account.displayName = row.isNull(6) ? null : row.getText(6);
                account.profilePictureUrl = row.isNull(7) ? null : row.getText(7);
                account.notificationsEnabled = row.getLong(8) != 0;
                account.notificationsStreamingEnabled = row.getLong(9) != 0;
                account.notificationsMentioned = row.getLong(10) != 0;
                account.notificationsFollowed = row.getLong(11) != 0;
                account.notificationsFollowRequested = row.getLong(12) != 0;
                account.notificationsReblogged = row.getLong(13) != 0;
                account.notificationsFavorited = row.getLong(14) != 0;
                account.notificationsPolls = row.getLong(15) != 0;
                account.notificationsEmojiReactions = row.getLong(16) != 0;
                account.notificationsChatMessages = row.getLong(17) != 0;
                account.notificationsSubscriptions = row.getLong(18) != 0;
                account.notificationsMove = row.getLong(19) != 0;
                account.notificationSound = row.getLong(20) != 0;
                account.notificationVibration = row.getLong(21) != 0;
                account.notificationLight = row.getLong(22) != 0;
                account.notificationGrouping = row.getLong(23) != 0;
                account.notificationsAlertOnTheirOwn = row.getLong(24) != 0;
                account.notificationsDismissIsSeen = row.getLong(25) != 0;
                account.filterFollows = row.getLong(26) != 0;
                account.filterFollowers = row.getLong(27) != 0;
                account.minFollowers = (int) row.getLong(28);
                account.requireAll = row.getLong(29) != 0;
                // The stored number maps back through Status.Visibility.byInt, the counterpart of
                // getNum in bind.
                account.defaultPostPrivacy = Status.Visibility.byInt((int) row.getLong(30));
                account.defaultMediaSensitivity = row.getLong(31) != 0;
                account.alwaysShowSensitiveMedia = row.getLong(32) != 0;
                account.alwaysOpenSpoiler = row.getLong(33) != 0;
                account.mediaPreviewEnabled = row.getLong(34) != 0;
                account.lastNotificationId = row.getText(35);
                account.activeNotifications = row.getText(36);
                account.emojis = holder.queue.parseEmojiList(row.getText(37));
                // Empty tabs text means no tabs and gives an empty list without calling
                // parseFilters.
                String tabs = row.getText(38);
                account.tabPreferences = tabs.isEmpty() ? new ArrayList<>() : GsonConverter.parseFilters(tabs);
                account.notificationTypes = row.getText(39);
                account.defaultFormattingSyntax = row.getText(40);
                // A NULL column keeps postExpiresIn null instead of reading it as 0.
                account.postExpiresIn = row.isNull(41) ? null : (int) row.getLong(41);
                account.defaultPostLanguage = row.getText(42);
                account.unifiedPushUrl = row.getText(43);
                account.pushServerKey = row.getText(44);
                account.unifiedPushUnavailable = row.getLong(45) != 0;
                account.clientId = row.isNull(46) ? null : row.getText(46);
                account.clientSecret = row.isNull(47) ? null : row.getText(47);
                // The text must be a Software constant's name, as bind wrote it with name(); other
                // text makes valueOf throw IllegalArgumentException.
                account.serverType = row.isNull(48) ? null : Software.valueOf(row.getText(48));
                account.scopes = row.isNull(49) ? null : row.getText(49);
                accounts.add(account);
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        // An empty list when the table has no rows.
        return accounts;
    }

    /** No caller transforms an account row's list: it is answered as it is. */
    @Override
    public List transform(String key, List items) {
        return items;
    }
}
