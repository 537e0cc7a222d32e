/*
 * Checks AccountManager on the app's database. The first test shows that saving accounts sets
 * their ids and leaves only the last one saved as active. The second shows that a fully filled
 * account row reads back unchanged through the DAO and its type converters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.fenbevex.tusky.db.AppDatabase;
import com.fenbevex.tusky.entity.Status;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    @Test
    public void savedActiveAccountIsReadBackAsActive() {
        // Taken from Koin, so this is the same manager and database the app itself uses.
        AccountManager manager = KoinJavaComponent.get(AccountManager.class);
        Account first = new Account("one.example", "token-1", "100", "alice");
        first.isActive = true;
        manager.saveAccount(first);

        Account second = new Account("two.example", "token-2", "200", "bob");
        second.isActive = true;
        // Saving a second active account clears the first one's isActive flag, as the assertion
        // below checks.
        manager.saveAccount(second);

        // A non-zero id shows that the save wrote the generated row id back into the object.
        assertNotEquals(0, second.id);
        // assertSame: the manager keeps the very object it was given as active, not a copy read
        // back from the database.
        assertSame(second, manager.activeAccount);
        assertEquals("token-2", manager.getAccountById(second.id).accessToken);
        assertEquals("two.example", manager.activeAccount.domain);
        assertFalse(manager.getAccountById(first.id).isActive);
        // Exactly two accounts means the store starts empty for each test run.
        assertEquals(2, manager.getAccounts().size());
    }

    /** The account DAO's row (50 columns, the lists through its converters) reads back as it was saved. */
    @Test
    public void anAccountsRowReadsBackAsSaved() {
        AppDatabase database = KoinJavaComponent.get(AppDatabase.class);
        Account account = new Account("one.example", "token-1", "100", "alice");
        // The hashtag arguments contain a space and a colon; they must still come back as two
        // separate items after the list converter.
        account.tabPreferences = List.of(SliderTabHelpers.createTab("Home", List.of()), SliderTabHelpers.createTab("Hashtag", List.of("a b", "c:d")));
        account.emojis = List.of(new CustomEmoji2(null, "blob", "https://one.example/blob.png", "https://one.example/blob.png", true));
        account.defaultPostPrivacy = Status.Visibility.PRIVATE;
        account.postExpiresIn = 3600;
        account.minFollowers = 5;
        account.serverType = Software.PLEROMA;
        // A second manager over the same database reads the account by the id that the save set on
        // the object.
        new AccountManager(new DelegateHolder(database)).saveAccount(account);

        Account read = new AccountManager(new DelegateHolder(database)).getAccountById(account.id);
        assertEquals(List.of("a b", "c:d"), ((TabData) read.tabPreferences.get(1)).arguments);
        assertEquals("blob", read.emojis.get(0).getShortcode());
        assertEquals(Status.Visibility.PRIVATE, read.defaultPostPrivacy);
        // postExpiresIn is a boxed Integer, so the assertion compares Integer.valueOf(3600) and
        // not a primitive.
        assertEquals(Integer.valueOf(3600), read.postExpiresIn);
        assertEquals(5, read.minFollowers);
        assertEquals(Software.PLEROMA, read.serverType);
        assertEquals("token-1", read.accessToken);
    }
}
