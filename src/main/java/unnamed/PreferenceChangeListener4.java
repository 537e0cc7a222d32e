package unnamed;

import android.content.SharedPreferences;

import com.fenbevex.tusky.view.ReplyPreviewView;

/**
 * A preference listener, by kind. Kind 0: a change of the live updates settings makes the streaming manager
 * decide again. Kind 1: a reply preview (ReplyPreviewView) takes a changed line limit (replyPreviewLines) at once.
 */
public final class PreferenceChangeListener4 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Object owner;
    public final byte kind;

    public PreferenceChangeListener4(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (kind == 0 && ("liveUpdates".equals(key) || "liveUpdatesWifiOnly".equals(key))) {
            ((StreamingManager) owner).updateStreaming();
        } else if (kind == 1 && "replyPreviewLines".equals(key)) {
            ((ReplyPreviewView) owner).updateLineLimit();
        }
    }
}
