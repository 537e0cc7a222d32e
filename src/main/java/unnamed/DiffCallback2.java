package unnamed;

import android.text.Spanned;

import androidx.core.text.BidiFormatter;
import androidx.recyclerview.widget.DiffUtil;

import com.mikepenz.materialdrawer.model.AbstractDrawerItem;

import kotlin.text.StringsKt;

/**
 * The base of the app's list diff callbacks (RecyclerView's DiffUtil.Callback over an old and a
 * new list), the text helper that trims parsed HTML, the order of server ids and materialdrawer's
 * click setter of drawer items.
 */
public abstract class DiffCallback2 extends DiffUtil.Callback {

    /** A drawer item's click runs the action; the drawer then closes (the click is not consumed). */
    public static void setOnClick(AbstractDrawerItem item, Provider2 action) {
        item.setOnDrawerItemClickListener((view, drawerItem, position) -> {
            action.invoke();
            return false;
        });
    }

    /**
     * The parsed text without the whitespace at its ends (Html.fromHtml closes each paragraph
     * with line breaks); the spans inside are kept.
     */
    public static Spanned trimSpanned(Spanned text) {
        return (Spanned) StringsKt.trim(text);
    }

    /**
     * A display name wrapped for the text direction of the current locale, so a name written
     * in the other direction does not reorder the text around it; null stays null.
     */
    public static String formatDisplayName(String name) {
        return BidiFormatter.getInstance().unicodeWrap(name);
    }

    public static String displayNameOf(String name) {
        return formatDisplayName(name);
    }

    public static String wrapBidi(String name) {
        return formatDisplayName(name);
    }

    public static String wrapName(String name) {
        return formatDisplayName(name);
    }

    /**
     * Whether the id a is older than b. Ids are numbers written out, so a shorter one is smaller;
     * ids of one length compare by their digits.
     */
    public static boolean isLessThan(String a, String b) {
        if (a.length() != b.length()) {
            return a.length() < b.length();
        }
        return a.compareTo(b) < 0;
    }
}
