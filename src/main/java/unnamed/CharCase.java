/*
 * Static helpers with no instances: checkRadix passes the radix on to Kotlin's check, and
 * getDrawable loads a drawable resource for the given context through ContextCompat.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.text.CharsKt;

public final class CharCase {
    private CharCase() {
    }

    /** Kotlin's radix check: a radix outside 2..36 throws IllegalArgumentException. */
    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
