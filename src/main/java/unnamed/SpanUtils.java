package unnamed;

import android.text.Spanned;

import kotlin.text.StringsKt;

public final class SpanUtils {
    private SpanUtils() {
    }

    /** Drops the leading and trailing whitespace that Html.fromHtml leaves around the content. */
    public static Spanned normalize(Spanned spanned) {
        return (Spanned) StringsKt.trim(spanned);
    }
}
