package unnamed;

import android.app.Notification;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Handles two platform styles. Type 0 is big text, with textContent as one CharSequence. Any other
 * type is inbox, with textContent as an ArrayList of lines.
 */
public final class NotificationStyle extends ClassWrapper {
    public final byte styleType;
    public Object textContent;

    public NotificationStyle(final byte styleType) {
        super();
        switch (this.styleType = styleType) {
            case 1:
                // Only type 1 gets a line list here, and the inbox paths cast textContent to
                // ArrayList.
                this.textContent = new ArrayList();
                break;
        }
    }

    @Override
    public final void apply(final NotificationBuilderHolder builderHolder) {
        switch (styleType) {
            case 0:
                final var bigTextBuilder = new Notification.BigTextStyle((Notification.Builder) builderHolder.builder).setBigContentTitle((CharSequence) this.bigContentTitle).bigText((CharSequence) this.textContent);
                // The summary is copied only when it is flagged as set. Otherwise the builder's
                // own summary is left alone.
                if (this.summaryTextSet) {
                    bigTextBuilder.setSummaryText((CharSequence) this.summaryText);
                    break;
                }
                break;
            default:
                final var inboxBuilder = new Notification.InboxStyle((Notification.Builder) builderHolder.builder)
                        .setBigContentTitle((CharSequence) this.bigContentTitle);
                if (this.summaryTextSet) {
                    inboxBuilder.setSummaryText((CharSequence) this.summaryText);
                }
                final var text = (ArrayList) this.textContent;
                for (final var textLine : text) {
                    inboxBuilder.addLine((CharSequence) textLine);
                }
                break;
        }
    }

    @Override
    public final void stripExtras(final Bundle extras) {
        switch (styleType) {
            case 0:
                super.stripExtras(extras);
                // The base class strips the shared keys first; then the key for this style is
                // removed.
                extras.remove("android.bigText");
                break;
            default:
                super.stripExtras(extras);
                extras.remove("android.textLines");
                break;
        }
    }

    @Override
    public final String getStyleName() {
        String styleName = null;
        switch (styleType) {
            case 0:
                // Literal names of the matching AndroidX compat style classes.
                styleName = "androidx.core.app.NotificationCompat$BigTextStyle";
                break;
            default:
                styleName = "androidx.core.app.NotificationCompat$InboxStyle";
                break;
        }
        return styleName;
    }

    @Override
    public final void restoreFromExtras(final Bundle extras) {
        switch (styleType) {
            case 0:
                super.restoreFromExtras(extras);
                this.textContent = extras.getCharSequence("android.bigText");
                break;
            default:
                super.restoreFromExtras(extras);
                final var text = (ArrayList) this.textContent;
                // The list is cleared first, so a restore replaces the lines rather than appending
                // to them. If the key is absent, the list stays empty.
                text.clear();
                if (extras.containsKey("android.textLines")) {
                    Collections.addAll(text, extras.getCharSequenceArray("android.textLines"));
                    break;
                }
                break;
        }
    }

    public void addLine(final CharSequence text) {
        // Null lines are dropped rather than stored.
        if (text != null) {
            ((ArrayList) this.textContent).add(TextCompat.normalize(text));
        }
    }

    public void setText(final String text) {
        this.textContent = TextCompat.normalize((CharSequence) text);
    }

    public void setTitle(final String title) {
        this.bigContentTitle = TextCompat.normalize((CharSequence) title);
    }

    /**
     * Always big text. textContent stays null until setText is called.
     */
    public NotificationStyle(final boolean flag) {
        super();
        this.styleType = 0;
    }
}
