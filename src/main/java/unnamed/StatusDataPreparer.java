package unnamed;

import android.content.Context;

/**
 * The data a status row binds. A row shows its status as the server gave it: no translation is
 * shown (StatusViewData.translationState has no type yet), so the data is bound as it is.
 */
public final class StatusDataPreparer {
    private StatusDataPreparer() {
    }

    public static StatusViewData prepare(StatusViewData data, Context context) {
        return data;
    }
}
