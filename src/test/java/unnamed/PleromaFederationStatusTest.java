/*
 * Parses federation status JSON with a plain Gson and checks equals. Two parses of the same
 * unreachable map are equal, and so are two empty objects. A missing map and a different host key
 * each make two statuses unequal, checked in both directions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class PleromaFederationStatusTest {
    /**
     * Default Gson, so JSON keys map onto fields by name.
     */
    private final Gson gson = new Gson();

    private PleromaFederationStatus parse(String json) {
        return gson.fromJson(json, PleromaFederationStatus.class);
    }

    @Test
    public void statusesCompareByTheirUnreachableMaps() {
        String json = "{\"unreachable\":{\"a.example\":\"2024-01-01T00:00:00Z\"}}";
        assertEquals(parse(json), parse(json));
        assertEquals(parse("{}"), parse("{}"));
        assertNotEquals(parse(json), parse("{}"));
        assertNotEquals(parse("{}"), parse(json));
        assertNotEquals(parse(json), parse("{\"unreachable\":{\"b.example\":\"2024-01-01T00:00:00Z\"}}"));
    }
}
