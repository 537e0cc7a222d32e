/*
 * Makes a span of text clickable: a click sends the stored link string to the handler, through
 * openLink for kind 0 and openTarget for every other kind, and the span is drawn without an
 * underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {
    public final byte kind;
    public final AccountActionHandler handler;
    public final String link;

    public LinkSpan(AccountActionHandler accountActionHandler, String str, byte b) {
        this.kind = b;
        this.handler = accountActionHandler;
        this.link = str;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.handler.openLink(this.link);
                return;
            case 1:
                this.handler.openTarget(this.link);
                return;
            default:
                this.handler.openTarget(this.link);
                return;
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Applied after the default clickable-span styling, so only the underline is removed.
        textPaint.setUnderlineText(false);
    }
}
