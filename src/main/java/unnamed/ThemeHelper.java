package unnamed;

import android.content.Context;

/** What a screen's theme is read from: the context it was made for (StreamEventHandler's kind 5). */
public final class ThemeHelper {
    public final Context context;

    public ThemeHelper(Context context) {
        this.context = context;
    }

    public static ThemeHelper fromContext(Context context) {
        return new ThemeHelper(context);
    }
}
