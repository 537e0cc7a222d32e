package unnamed;

import android.content.Context;

/** A text of the app's string resources looked up by its name. */
public final class StringResolver {
    private StringResolver() {
    }

    /** The string resource named key, or null when the app has none by that name. */
    public static String resolve(Context context, String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
