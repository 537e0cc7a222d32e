package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
    @Test
    public void savedActiveAccountIsReadBackAsActive() {
        AccountManager manager = new AccountManager();
        Account first = new Account("one.example", "token-1", "100", "alice");
        first.isActive = true;
        manager.saveAccount(first);

        Account second = new Account("two.example", "token-2", "200", "bob");
        second.isActive = true;
        manager.saveAccount(second);

        assertNotEquals(0, second.id);
        assertSame(second, manager.activeAccount);
        assertEquals("token-2", manager.getAccountById(second.id).accessToken);
        assertEquals("two.example", manager.activeAccount.domain);
        assertFalse(manager.getAccountById(first.id).isActive);
        assertEquals(2, manager.getAccounts().size());
    }
}
