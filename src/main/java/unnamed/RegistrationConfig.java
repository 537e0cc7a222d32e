package unnamed;

import android.content.Context;

/** What a push registration is saved for: the app (its context, by which the device's distributors are found). */
public final class RegistrationConfig {
    /** The class's companion key, which the registration's save reads before writing its row. */
    public static final ColorParser colorParser = new ColorParser((byte) 0);

    public final Context appId;

    public RegistrationConfig(Context appId) {
        this.appId = appId;
    }
}
