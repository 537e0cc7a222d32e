package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MastodonIdTest {
    @Test
    public void mapsOnlyIdsWithOtherCharacters() {
        assertEquals("9ybx3zk0a1", MastodonId.toMisskeyId("9ybx3zk0a1"));
        assertEquals("aAbzzc9", MastodonId.toMisskeyId("a:b-c@"));
    }
}
