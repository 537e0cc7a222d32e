package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import kotlin.Pair;
import okhttp3.MediaType;
import org.junit.Test;

public class AppUtilsTest {
    @Test
    public void parseUrlTakesAPlainInstanceNameOnly() {
        assertEquals("https://example.social/", AppUtils.parseUrl("example.social", "https").toString());
        assertEquals(8443, AppUtils.parseUrl("example.social:8443", "https").port());
        assertNull(AppUtils.parseUrl("", "https"));
        assertNull(AppUtils.parseUrl(":8443", "https"));
        assertNull(AppUtils.parseUrl("example.social/about", "https"));
        assertNull(AppUtils.parseUrl("user@example.social", "https"));
        assertNull(AppUtils.parseUrl("example .social", "https"));
    }

    @Test
    public void toRequestBodyGivesUtf8UnlessTheTypeNamesACharset() {
        Pair plain = AppUtils.toRequestBody(MediaType.get("text/plain"));
        assertEquals(StandardCharsets.UTF_8, plain.getFirst());
        assertEquals(MediaType.get("text/plain; charset=utf-8"), plain.getSecond());
        Pair latin = AppUtils.toRequestBody(MediaType.get("text/plain; charset=iso-8859-1"));
        assertEquals(StandardCharsets.ISO_8859_1, latin.getFirst());
        assertEquals(MediaType.get("text/plain; charset=iso-8859-1"), latin.getSecond());
    }
}
