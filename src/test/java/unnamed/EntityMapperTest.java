/*
 * Maps one Misskey note through EntityMapper and checks the resulting status content's text and
 * link targets.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.URLSpan;
import com.fenbevex.tusky.entity.Status;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Misskey note becomes a status whose content is its markup rendered as HTML (MultiRoleHolder kind 4). */
@RunWith(RobolectricTestRunner.class)
public class EntityMapperTest {

    @Test
    public void mapsNoteMarkupToStatusContent() {
        MkUser alice = new MkUser("a1", "alice", null, null);
        MisskeyNote note = new MisskeyNote("n1", new Date(0), "a1", alice, "**hi** @bob@other.example #tag", null,
                "public", false, null, null, null, null, null, null, null);

        // The host given here is the one the mention and tag links are built on.
        List<Status> statuses = new EntityMapper("example.social").toStatuses(Collections.singletonList(note), "example.social", null);

        Spanned content = (Spanned) statuses.get(0).getContent();
        // The bold markers are gone from the text, and the mention keeps its full user@host form.
        assertEquals("hi @bob@other.example #tag", content.toString());
        URLSpan[] links = content.getSpans(0, content.length(), URLSpan.class);
        // The remote mention links to a profile path on the local host, not on other.example.
        assertEquals("https://example.social/@bob@other.example", links[0].getURL());
        assertEquals("https://example.social/tags/tag", links[1].getURL());
    }
}
