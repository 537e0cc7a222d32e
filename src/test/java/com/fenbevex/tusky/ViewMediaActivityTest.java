/*
 * Builds ViewMediaActivity from two drafts, each an image attachment paired with a status id and
 * link, opened at index 1. It then checks the title and both menu actions through the intents
 * Robolectric records as started.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenbevex.tusky.entity.Attachment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import social.ree.chudsky.R;
import unnamed.Draft;

/** The media viewer opens at the tapped attachment, and its "Open post" item opens that post's thread
 * and its share item offers the attachment's link. */
@RunWith(RobolectricTestRunner.class)
public class ViewMediaActivityTest {
    @Test
    public void openPostFromViewerOpensItsThread() {
        // Each draft's second value, "10" or "11", is the status id that Open post passes on.
        Draft first = new Draft(new Attachment("1", "http://127.0.0.1:1/a.png", null, null, Attachment.Type.IMAGE, "a", null), "10", "http://x/@a/10");
        Draft second = new Draft(new Attachment("2", "http://127.0.0.1:1/b.png", null, null, Attachment.Type.IMAGE, "b", null), "11", "http://x/@a/11");
        Intent intent = ViewMediaActivity.newIntent(RuntimeEnvironment.getApplication(), Arrays.asList(first, second), 1);
        ViewMediaActivity viewer = Robolectric.buildActivity(ViewMediaActivity.class, intent).setup().get();
        // Index 1 is the second of two attachments, so the title reads 2/2.
        assertEquals("2/2", viewer.getTitle().toString());

        // The menu is driven by calling onOptionsItemSelected with a fake item that carries only
        // the id.
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_open_status));
        Intent thread = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ViewThreadActivity.class.getName(), thread.getComponent().getClassName());
        // The thread opens for the shown attachment's status, 11, not the first draft's.
        assertEquals("11", thread.getStringExtra("id"));

        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_share_media));
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text is the attachment's URL and not the status
        // link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://127.0.0.1:1/b.png", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
