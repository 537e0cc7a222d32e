package unnamed;

import android.content.Context;

/**
 * The data a status row binds: its status as the server gave it, or as translated where the row
 * shows a translation (TranslatedStateKt.withShownTranslation).
 */
public final class StatusDataPreparer {
    private StatusDataPreparer() {
    }

    public static StatusViewData prepare(StatusViewData data, Context context) {
        return TranslatedStateKt.withShownTranslation(data);
    }
}
