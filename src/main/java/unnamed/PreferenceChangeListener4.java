package unnamed;

import android.content.SharedPreferences;

/** Kind 0: a change of the live updates settings makes the streaming manager decide again. */
public final class PreferenceChangeListener4 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final StreamingManager manager;
    public final byte kind;

    public PreferenceChangeListener4(StreamingManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if ("liveUpdates".equals(key) || "liveUpdatesWifiOnly".equals(key)) {
            this.manager.updateStreaming();
        }
    }
}
