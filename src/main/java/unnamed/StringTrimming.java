package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's trim of a char sequence (whitespace as Kotlin classes it, at both ends). */
public final class StringTrimming {
    private StringTrimming() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
