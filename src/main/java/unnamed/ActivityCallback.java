package unnamed;

import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity;

/**
 * A screen's callback, picked by kind; the sign-ups list (AdminSignUpsActivity) makes kind 7 when
 * it is built and keeps it.
 */
public final class ActivityCallback {
    public final AdminSignUpsActivity activity;
    public final byte kind;

    public ActivityCallback(AdminSignUpsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
