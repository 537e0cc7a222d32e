package unnamed;

import android.text.Spanned;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.text.StringsKt;

/**
 * The base of the app's list diff callbacks (RecyclerView's DiffUtil.Callback over an old and a
 * new list), and the text helper that trims parsed HTML.
 */
public abstract class DiffCallback2 extends DiffUtil.Callback {

    /**
     * The parsed text without the whitespace at its ends (Html.fromHtml closes each paragraph
     * with line breaks); the spans inside are kept.
     */
    public static Spanned trimSpanned(Spanned text) {
        return (Spanned) StringsKt.trim(text);
    }
}
