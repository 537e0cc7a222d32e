package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.text.Editable;
import android.text.Selection;
import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.media3.common.FileTypes;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import com.fenbevex.tusky.components.report.ReportActivity;

/**
 * Helpers of several sources: Guava's Futures.getDone and set equality, AndroidX notification and
 * icon helpers, Media3's FileTypes, and the app's text formatting of the compose field.
 */
public final class FutureResults {
    private FutureResults() {
    }

    /** The value of a done future; fails if it is not done, waits through interrupts. */
    public static Object getDone(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Set equality: same size and every element of the other set contained. */
    public static boolean setEquals(Set set, Object other) {
        if (set == other) {
            return true;
        }
        if (!(other instanceof Set)) {
            return false;
        }
        Set otherSet = (Set) other;
        try {
            return set.size() == otherSet.size() && set.containsAll(otherSet);
        } catch (NullPointerException | ClassCastException e) {
            return false;
        }
    }

    /** Sum of the element hashes (null counts 0). */
    public static int setHashCode(Set set) {
        return sumHashes(set);
    }

    public static int sumHashes(Set set) {
        int hash = 0;
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }

    public static boolean o(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Letters, digits and '_' join a word. */
    public static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }

    /**
     * Puts prefix before and suffix after the selected text (or at the cursor) and keeps the
     * original text selected between them.
     */
    public static void wrapSelection(Editable text, String prefix, String suffix) {
        int selectionStart = Selection.getSelectionStart(text);
        int selectionEnd = Selection.getSelectionEnd(text);
        int start = Math.max(0, Math.min(selectionStart, selectionEnd));
        int end = Math.max(0, Math.max(selectionStart, selectionEnd));
        text.insert(end, suffix);
        text.insert(start, prefix);
        Selection.setSelection(text, start + prefix.length(), end + prefix.length());
    }

    /** The language of the device's default locale. */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The post-language picker's options: the given codes that are set (blank and null ones left
     * out), then every other ISO 639 language, each code once, in that order.
     */
    public static java.util.ArrayList<LanguageOption> distinctLanguages(java.util.List<String> codes) {
        java.util.LinkedHashSet<String> seen = new java.util.LinkedHashSet<>();
        for (String code : codes) {
            if (code != null && !code.trim().isEmpty()) {
                seen.add(code);
            }
        }
        seen.addAll(java.util.Arrays.asList(Locale.getISOLanguages()));
        java.util.ArrayList<LanguageOption> options = new java.util.ArrayList<>(seen.size());
        for (String code : seen) {
            options.add(new LanguageOption(code));
        }
        return options;
    }

    public static NotificationCompat.BubbleMetadata getBubbleMetadata(Notification notification) {
        return NotificationCompat.getBubbleMetadata(notification);
    }

    public static int inferFileTypeFromUri(Uri uri) {
        return FileTypes.inferFileTypeFromUri(uri);
    }

    public static Icon toIcon(IconCompat icon, Context context) {
        return icon.toIcon(context);
    }

    public static IconCompat fromIcon(Icon icon) {
        return IconCompat.createFromIcon(icon);
    }

    /** The report screen for the account (its username for the title), the status picked if one is given. */
    public static Intent reportIntent(Context context, String accountId, String username, String statusId) {
        return new Intent(context, ReportActivity.class).putExtra("accountId", accountId)
                .putExtra("accountUsername", username).putExtra("statusId", statusId);
    }

    /** A JPEG XL file's image for the tiled view's region decoder, at most maxPixels pixels. */
    public static android.graphics.Bitmap loadBitmap(Context context, Uri uri, long maxPixels) throws java.io.IOException {
        return new DecoderFactory(maxPixels, (byte) 1).decode(context, uri);
    }

    /**
     * Shows text in view, or hides view when the text is blank and hideBlank is set; a placeholder
     * text (what stands in for a missing value) is shown in italics.
     */
    public static void setTextOrHide(android.widget.TextView view, CharSequence text, boolean placeholder, boolean hideBlank) {
        boolean blank = text == null || StringUtils2.isBlank(text);
        view.setText(text);
        view.setTypeface(null, placeholder ? android.graphics.Typeface.ITALIC : android.graphics.Typeface.NORMAL);
        view.setVisibility(blank && hideBlank ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /** The IP block of blocks (IpBlocks) whose address is address, or null when none is. */
    public static IpBlock findMatch(String address, java.util.List blocks) {
        for (Object block : blocks) {
            String ip = ((IpBlock) block).ip;
            // A block's address may carry a prefix length ("10.0.0.1/32").
            int slash = ip.indexOf('/');
            if ((slash >= 0 ? ip.substring(0, slash) : ip).equals(address)) {
                return (IpBlock) block;
            }
        }
        return null;
    }
}
