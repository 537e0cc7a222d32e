package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver SpanLayoutHelper.registerReceiver registers for its intent filter (kind 0): each
 * broadcast it takes has the helper bind again.
 */
public final class BroadcastListener extends BroadcastReceiver {
    public final SpanLayoutHelper owner;
    public final byte kind;

    public BroadcastListener(SpanLayoutHelper owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onBind();
    }
}
