package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** Sets an activity's own night mode (AppCompatDelegate's modes: 1 day, 2 night, 3 by battery saver). */
public final class StateReporter {
    private StateReporter() {
    }

    public static void report(AppCompatActivity activity, int nightMode) {
        activity.getDelegate().setLocalNightMode(nightMode);
    }
}
