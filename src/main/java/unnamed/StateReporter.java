package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A timeline's load state over the timeline model that loads its pages (TimelineViewModel), which
 * StateReloadFunction reloads after a failure. Also sets an activity's own night mode
 * (AppCompatDelegate's modes: 1 day, 2 night, 3 by battery saver).
 */
public final class StateReporter {
    /** PendingState while a load runs, FailedState once it failed. */
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(PendingState.INSTANCE);
    private final TimelineViewModel timeline;

    public StateReporter(TimelineViewModel timeline) {
        this.timeline = timeline;
    }

    /** Loads the timeline again from its top, its errors cleared. */
    public void reload() {
        timeline.reload(false, true);
    }

    public static void report(AppCompatActivity activity, int nightMode) {
        activity.getDelegate().setLocalNightMode(nightMode);
    }
}
