package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/** Theme attribute lookups. */
public final class ThemeAttrs {
    private ThemeAttrs() {
    }

    /** The resolved value of attr in theme, or null when the theme does not set it. */
    public static TypedValue resolve(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        if (theme.resolveAttribute(attr, value, true)) {
            return value;
        }
        return null;
    }

    /** The color attr names in the context's theme; an unset attribute throws. */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = resolve(context.getTheme(), attr);
        if (value == null) {
            throw new IllegalArgumentException(context.getResources().getResourceName(attr) + " is not set in the theme");
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
