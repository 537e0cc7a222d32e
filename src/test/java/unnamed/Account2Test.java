/*
 * Checks Account2's masked constructor and its masked copy on a bare remote account, as the report
 * mappers and the admin actions use them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Account2Test {
    /**
     * Builds id "7", username alice on example.org with an empty display name, leaving every other
     * field to the mask's defaults.
     */
    private static Account2 remote() {
        // As the report mappers build a bare target account (mask: all but the names defaulted).
        return new Account2("7", "alice", "example.org", "", null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, false, false, false, null, null, null, null, null,
                null, false, false, 1073741808);
    }

    @Test
    public void maskConstructorDefaultsTheRestAndMakesTheAcct() {
        Account2 account = remote();
        // acct joins username and domain with "@" when the domain is given.
        assertEquals("alice@example.org", account.acct);
        assertEquals("", account.displayName);
        assertTrue(account.tagNames.isEmpty());
        assertFalse(account.isLocal());
        assertTrue(account.isRemoteAccount("other.example"));
        // The domain compare ignores case, so "EXAMPLE.org" counts as the account's own server and
        // is not remote.
        assertFalse(account.isRemoteAccount("EXAMPLE.org"));
    }

    @Test
    public void adminActionCopiesChangeOnlyTheirFlag() {
        Account2 account = remote();
        // Suspend (bit 20 clear), then approve (bit 17 clear), as the admin actions copy it.
        Account2 suspended = Account2.copy$default(account, null, null, false, true, false, null, null, 2146435071);
        assertTrue(suspended.suspended);
        assertFalse(suspended.silenced);
        assertNull(suspended.approved);
        // Each copy starts from its receiver, so suspended is still true from the previous copy
        // while approved changes from null to TRUE.
        Account2 approved = Account2.copy$default(suspended, null, Boolean.TRUE, false, false, false, null, null, 2147352575);
        assertTrue(approved.suspended);
        assertEquals(Boolean.TRUE, approved.approved);
        // isPending turns false once approved is TRUE.
        assertFalse(approved.isPending());
        // The note (bit 24) is set, the rest kept.
        Account2 noted = Account2.copy$default(approved, null, null, false, false, false, null, "spam", 2130706431);
        assertEquals("spam", noted.note);
        assertTrue(noted.suspended);
    }
}
