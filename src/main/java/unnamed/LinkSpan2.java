package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

/** A link in a post's text: a click opens its URL through the handler. */
public final class LinkSpan2 extends ClickableSpan {
    public final AccountActionHandler handler;
    public final String url;

    public LinkSpan2(AccountActionHandler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        this.handler.onViewUrl(this.url);
    }
}
