/*
 * Tests that HtmlTextBuilder reads a flat list of strings back by position into a
 * StatusTranslation. The constructor's flags, option count and media ids decide which slots the
 * list holds. Parts that are turned off come back null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A translation's strings come back in order (content, spoiler, options, descriptions, quote); HTML is parsed and trimmed. */
@RunWith(RobolectricTestRunner.class)
public class HtmlTextBuilderTest {

    @Test
    public void rebuildsTranslationFromValuesInOrder() {
        // With spoiler and quote on, two poll options and one media id, six values are read:
        // content, spoiler, the two options, one description keyed by m1, then the quote.
        HtmlTextBuilder builder = new HtmlTextBuilder(new ArrayList(), true, true, 2, Arrays.asList("m1"), true);
        StatusTranslation t = builder.build("de", "DeepL", Arrays.asList(
                "<p>Hallo <b>Welt</b></p>", "<p>Achtung</p>", "Ja", "Nein", "Ein Bild", "<p>Zitat</p>"));
        assertEquals("Hallo Welt", t.content.toString());
        assertEquals("Achtung", t.spoilerText);
        assertEquals(Arrays.asList("Ja", "Nein"), t.pollOptions);
        assertEquals(Collections.singletonMap("m1", "Ein Bild"), t.mediaDescriptions);
        assertEquals("Zitat", t.quote.toString());
    }

    @Test
    public void plainTextIsOnlyTrimmedAndNoOptionsGiveNull() {
        // With every part off and no options or media, only the content slot is read, so a
        // one-element list is enough.
        HtmlTextBuilder builder = new HtmlTextBuilder(new ArrayList(), false, false, 0, Collections.emptyList(), false);
        StatusTranslation t = builder.build("fr", "x", Arrays.asList("  <b>tel quel</b>  "));
        // Here the content is not parsed as HTML: the tags stay and only the outer spaces go.
        assertEquals("<b>tel quel</b>", t.content.toString());
        assertNull(t.spoilerText);
        assertNull(t.pollOptions);
        assertNull(t.quote);
    }
}
