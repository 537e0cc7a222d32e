/*
 * Stands in for NotificationCompat's big-text and inbox styles with one class: styleType 0 acts as
 * big text and any other value as inbox. textContent holds a CharSequence for big text or an
 * ArrayList of lines for inbox, filled by setText or addLine. apply copies the title, an optional
 * summary and the content onto a platform Notification style built on the builder.
 * clearCompatExtraKeys and restoreFromCompatExtras remove or read that content under the
 * android.bigText and android.textLines keys, and getClassName reports the matching compat class
 * name.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Collections;

public final class NotificationStyle extends NotificationCompat.Style {
    public final byte styleType;
    /**
     * This is a CharSequence for type 0; for type 1 it is an ArrayList created by the constructor,
     * which addLine, apply and restoreFromCompatExtras cast to ArrayList.
     */
    public Object textContent;
    // NotificationCompat.Style keeps its own title and summary package-private; the copy holds them here.
    public CharSequence bigContentTitle;
    public CharSequence summaryText;
    /**
     * apply passes summaryText to the platform style only while this is true.
     */
    public boolean summaryTextSet;

    public NotificationStyle(final byte styleType) {
        super();
        // The assignment inside the switch stores the type and then selects on it; only type 1
        // gets a line list, so type 0 starts with null content until setText runs.
        switch (this.styleType = styleType) {
            case 1:
                this.textContent = new ArrayList();
                break;
        }
    }

    @Override
    public final void apply(final NotificationBuilderWithBuilderAccessor builderHolder) {
        switch (styleType) {
            case 0:
                // Building the platform style with the builder attaches the style to that builder,
                // so the chained setters are all that is needed.
                final var bigTextBuilder = new Notification.BigTextStyle((Notification.Builder) builderHolder.getBuilder()).setBigContentTitle((CharSequence) this.bigContentTitle).bigText((CharSequence) this.textContent);
                if (this.summaryTextSet) {
                    bigTextBuilder.setSummaryText((CharSequence) this.summaryText);
                    break;
                }
                break;
            default:
                final var inboxBuilder = new Notification.InboxStyle((Notification.Builder) builderHolder.getBuilder())
                        .setBigContentTitle((CharSequence) this.bigContentTitle);
                if (this.summaryTextSet) {
                    inboxBuilder.setSummaryText((CharSequence) this.summaryText);
                }
                final var text = (ArrayList) this.textContent;
                // Lines are added in insertion order; an empty list yields an inbox with only a
                // title.
                for (final var textLine : text) {
                    inboxBuilder.addLine((CharSequence) textLine);
                }
                break;
        }
    }

    @Override
    public final void clearCompatExtraKeys(final Bundle extras) {
        switch (styleType) {
            case 0:
                // The superclass removes its shared keys first, and each type then removes only
                // the content key it owns.
                super.clearCompatExtraKeys(extras);
                extras.remove("android.bigText");
                break;
            default:
                super.clearCompatExtraKeys(extras);
                extras.remove("android.textLines");
                break;
        }
    }

    @Override
    public final String getClassName() {
        String styleName = null;
        switch (styleType) {
            case 0:
                styleName = "androidx.core.app.NotificationCompat$BigTextStyle";
                break;
            default:
                styleName = "androidx.core.app.NotificationCompat$InboxStyle";
                break;
        }
        return styleName;
    }

    @Override
    public final void restoreFromCompatExtras(final Bundle extras) {
        switch (styleType) {
            case 0:
                super.restoreFromCompatExtras(extras);
                // If the key is absent, getCharSequence returns null and textContent becomes null.
                this.textContent = extras.getCharSequence("android.bigText");
                break;
            default:
                super.restoreFromCompatExtras(extras);
                final var text = (ArrayList) this.textContent;
                // The list is cleared before it is refilled, so restoring twice does not duplicate
                // lines; with no android.textLines key it stays empty.
                text.clear();
                if (extras.containsKey("android.textLines")) {
                    Collections.addAll(text, extras.getCharSequenceArray("android.textLines"));
                    break;
                }
                break;
        }
    }

    public void addLine(final CharSequence text) {
        // Null lines are dropped, and each kept line passes through TextCompat.normalize before it
        // is stored.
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
     * Builds a big-text style (type 0) whose content stays null until setText runs.
     */
    public NotificationStyle(final boolean flag) {
        super();
        this.styleType = 0;
    }
}
