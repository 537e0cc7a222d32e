/*
 * Exercises the notification helpers on the Robolectric notification manager. makeNotification
 * turns a notification parsed with Gson into a system notification. Its tag, channel, title, text
 * and delete intent come from the account and the notification. clearNotifications then removes
 * what was posted for the active account.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.receiver.NotificationClearBroadcastReceiver;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new follow is posted as a system notification on the account's channel, and cleared again. */
@RunWith(RobolectricTestRunner.class)
public class LogoutHelperTest {
    @Test
    public void postsOnTheAccountsChannelAndClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Account account = new Account("example.org", "token", "7", "dana");
        // The tag and the delete intent use this local id, 3, while the channel uses the domain
        // and the server account id, 7.
        account.id = 3;
        Notification follow = new Gson().fromJson("{\"type\":\"follow\",\"id\":\"41\",\"account\":"
                + "{\"id\":\"9\",\"username\":\"erin\",\"acct\":\"erin@other.example\",\"display_name\":\"Erin\"}}", Notification.class);

        LogoutHelper.makeNotification(context, follow, account, true);

        StatusBarNotification[] shown = manager.getActiveNotifications();
        assertEquals(1, shown.length);
        // The tag is the local account id, the word notification and the notification id: 3 and 41
        // give 3:notification:41.
        assertEquals("3:notification:41", shown[0].getTag());
        // There is one channel per type and account: follow, domain example.org and account id 7.
        assertEquals("follow:example.org:7", shown[0].getNotification().getChannelId());
        // The channel must exist on the manager, not only be named on the notification.
        assertNotNull(manager.getNotificationChannel("follow:example.org:7"));
        assertTrue(shown[0].getNotification().extras.getCharSequence("android.title").toString().contains("Erin"));

        // The text is the follower's acct with an @ in front.
        assertEquals("@erin@other.example", shown[0].getNotification().extras.getCharSequence("android.text").toString());
        // Dismissing it tells NotificationClearBroadcastReceiver which account's notifications went.
        android.content.Intent dismissed = org.robolectric.Shadows.shadowOf(shown[0].getNotification().deleteIntent).getSavedIntent();
        assertEquals(NotificationClearBroadcastReceiver.class.getName(), dismissed.getComponent().getClassName());
        // The delete intent carries the local account id as a long extra; -1 would show it
        // missing.
        assertEquals(3, dismissed.getLongExtra("account_id", -1));

        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        // clearNotifications works from the manager's active account, so that is set to the
        // account that posted.
        accounts.activeAccount = account;
        LogoutHelper.clearNotifications(context, accounts);
        assertEquals(0, manager.getActiveNotifications().length);
    }

    /** A report reaches the admins with the reporter, the reported account and what was reported. */
    @Test
    public void reportNotificationNamesBothSides() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Account account = new Account("example.org", "token", "7", "dana");
        account.id = 4;
        Notification report = new Gson().fromJson("{\"type\":\"admin.report\",\"id\":\"50\",\"account\":"
                + "{\"id\":\"9\",\"username\":\"erin\",\"acct\":\"erin\",\"display_name\":\"Erin\"},"
                + "\"report\":{\"id\":\"5\",\"comment\":\" spam \",\"category\":\"spam\",\"status_ids\":[\"1\",\"2\"],"
                + "\"target_account\":{\"id\":\"11\",\"acct\":\"sam@far.example\",\"display_name\":\"Sam\"}}}", Notification.class);

        LogoutHelper.makeNotification(context, report, account, true);

        android.os.Bundle extras = manager.getActiveNotifications()[0].getNotification().extras;
        // The title names the reporting account first, then the target, both by display name.
        assertEquals("Erin reported Sam", strip(extras.getCharSequence("android.title")));
        // The first line is the comment without its surrounding spaces. The second gives the
        // category label and the count of reported statuses: two ids give 2 posts.
        assertEquals("spam\nSpam · 2 posts", strip(extras.getCharSequence("android.text")));
    }

    /** The text without the direction marks that wrap display names. */
    private static String strip(CharSequence text) {
        // U+200E and U+200F are the single marks, and U+202A through U+202E cover the embedding
        // and override marks and their terminator.
        return text.toString().replaceAll("[\u200e\u200f\u202a-\u202e]", "");
    }
}
