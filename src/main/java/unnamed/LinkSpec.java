package unnamed;

import android.text.style.URLSpan;

/**
 * A web link found in a shout's text on platforms before API 28 (ShoutboxAdapter's link pass): its
 * address and bounds, or the span the text already held there.
 */
public final class LinkSpec {
    public URLSpan span;
    public String url;
    public int start;
    public int end;
}
