package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** The context notifications read their texts through: in the app's chosen language (LocaleUtils). */
public final class AppContexts {
    public static final List registered = Collections.emptyList();

    private AppContexts() {
    }

    public static Context wrap(Context context) {
        return LocaleUtils.localize(context);
    }
}
