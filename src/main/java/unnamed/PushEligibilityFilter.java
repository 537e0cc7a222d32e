/*
 * Base for work-constraint filters driven by push notification state read from a preferences
 * source. createFlow wraps a ProducerFunction of kind 5 bound to this filter in a buffered shared
 * flow. getPermission holds when the task spec is relevant and the current state passes
 * isEligible.
 */
package unnamed;

import android.os.Build;

import androidx.work.Constraints;
import kotlinx.coroutines.flow.Flow;

public abstract class PushEligibilityFilter implements EligibilityFilter {
    public int getPriority() {
        return 7;
    }

    public final PreferencesSource preferences;

    public PushEligibilityFilter(PreferencesSource preferencesSource) {
        this.preferences = preferencesSource;
    }

    @Override
    public final Flow createFlow(Constraints constraints) {
        return MiscUtils.bufferedSharedFlow(new ProducerFunction((byte)5, null, this));
    }

    /**
     * Returns true when pushes are disabled or silenced. From API 26 it also returns true when
     * they are not configured. For example, enabled, not silenced but unconfigured gives true on
     * API 26+ and false below.
     */
    public boolean isEligible(Object obj) {
        PushState pushState = (PushState)obj;
        boolean silenced = pushState.silenced;
        boolean enabled = pushState.enabled;
        if (Build.VERSION.SDK_INT < 26) {
            FilterUtils.getInstance().getClass();
            if (!enabled || silenced) {
                return true;
            }
        } else if (!enabled || !pushState.isConfigured || silenced) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean getPermission(TaskSpec taskSpec) {
        // The && short-circuits, so preferences are read only for relevant tasks.
        return isRelevant(taskSpec) && isEligible(preferences.get());
    }
}
