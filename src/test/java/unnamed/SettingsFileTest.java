/*
 * Feeds a settings JSON document to SettingsUtils.readSettingsStream and checks how account
 * entries are keyed. The domain is lower-cased and loses its :443 port, and a second entry for the
 * same account makes the read throw IllegalArgumentException with the message "Duplicate
 * accounts".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsFileTest {
    private static SettingsFile read(String accounts) {
        // The accounts text is spliced into the array as is, so one call can pass several
        // comma-separated account objects.
        String json = "{\"format\":\"chudsky-settings\",\"version\":1,\"preferences\":{},\"accounts\":[" + accounts + "]}";
        return SettingsUtils.readSettingsStream(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void readsAnAccountUnderItsNormalizedDomainAndRefusesTheSameAccountTwice() {
        // "Example.ORG:443" reads back as "example.org". With no username in the entry, the
        // identity's username is the empty string.
        String account = "{\"domain\":\"Example.ORG:443\",\"accountId\":\"7\",\"preferences\":{},\"tabs\":[{\"id\":\"Hashtag\",\"arguments\":[\"cats\"]}]}";
        SettingsAccountEntry entry = (SettingsAccountEntry) read(account).accounts.get(0);
        assertEquals("example.org", entry.identity.domain);
        assertEquals("", entry.identity.username);
        assertEquals("Hashtag", ((SettingsTab) entry.tabs.get(0)).id);
        try {
            // The two entries differ only in case and the :443 suffix, so after normalizing both
            // are account 7 on example.org.
            read("{\"domain\":\"example.org\",\"accountId\":\"7\",\"preferences\":{}},{\"domain\":\"EXAMPLE.org:443\",\"accountId\":\"7\",\"preferences\":{}}");
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Duplicate accounts", expected.getMessage());
        }
    }
}
