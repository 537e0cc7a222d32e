/*
 * Implements SavedStateProvider with two behaviours chosen by kind. Kind 0 snapshots the
 * activity's ActivityResultRegistry into a Bundle. Every other kind marks fragment state as saved,
 * moves the activity lifecycle to ON_STOP and returns an empty Bundle.
 */
package unnamed;

import androidx.activity.result.ActivityResultRegistry;
import androidx.lifecycle.Lifecycle;
import androidx.fragment.app.FragmentActivity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import androidx.savedstate.SavedStateRegistry;

public final class ActivityStateProvider implements SavedStateRegistry.SavedStateProvider {
	public final byte kind;
	public final FragmentActivity activity;
	
	public ActivityStateProvider(final FragmentActivity activity, final byte kind) {
		this.kind = kind;
		this.activity = activity;
	}
	
	@Override
	public final Bundle saveState() {
		final byte kind = this.kind;
		final FragmentActivity activity = this.activity;
		switch (kind) {
			case 0: {
				final Bundle bundle = new Bundle();
				final ActivityResultRegistry registry = activity.mActivityResultRegistry;
				final LinkedHashMap keyToRc = registry.mKeyToRc;
				// values() and keySet() of one LinkedHashMap iterate in the same order, so index i
				// of the codes list matches index i of the keys list.
				bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(keyToRc.values()));
				bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(keyToRc.keySet()));
				bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.mLaunchedKeys));
				bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(registry.mPendingResults));
				return bundle;
			}
			
			default:
				// The loop body is empty; the call repeats until markStateSaved returns false.
				while (FragmentActivity.markStateSaved(activity.getSupportFragmentManager())) {}
				
				activity.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
				return new Bundle();
		}
	}
}
