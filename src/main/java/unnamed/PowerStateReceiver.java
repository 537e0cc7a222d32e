/*
 * A broadcast receiver whose kind picks one of two jobs. Kind 0 treats payload as a StateTracker
 * and, according to the tracker's mode, turns charging, battery-level or storage-level broadcasts
 * into Boolean.TRUE or Boolean.FALSE reports; unrecognized actions report nothing. Any other kind
 * treats payload as a weak reference to a RecyclerView and asks RelativeTimeRefresher to refresh
 * it on each broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PowerStateReceiver extends BroadcastReceiver {
    /**
     * Fixed at construction: 0 selects the tracker path, and any other value selects the
     * RecyclerView refresh.
     */
    public final byte kind;
    /**
     * A StateTracker when kind is 0, otherwise a WeakReference to a RecyclerView. A payload of the
     * wrong type fails with ClassCastException in onReceive.
     */
    public final Object payload;

    public PowerStateReceiver(Object obj, byte kind) {
        super();
        this.kind = kind;
        payload = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        byte kind = this.kind;
        Object obj = payload;
        // Both arguments are checked with getClass, so a null context or intent throws
        // NullPointerException before any branch runs.
        context.getClass();
        intent.getClass();
        switch (kind) {
            case 0:
                StateTracker channel = (StateTracker) obj;
                // Mode 0 listens for charging changes, mode 1 for battery level, and any other
                // mode for device storage.
                switch (channel.mode) {
                    case 0:
                        String action = intent.getAction();
                        // A broadcast without an action is ignored.
                        if (action != null) {
                            Logger logger = Logger.get();
                            int marker = ChargingTracker.marker;
                            logger.getClass();
                            switch (action) {
                                // Power disconnected and discharging both report false, while
                                // power connected and charging both report true.
                                case "android.intent.action.ACTION_POWER_DISCONNECTED":
                                    channel.report(Boolean.FALSE);
                                    break;
                                case "android.intent.action.ACTION_POWER_CONNECTED":
                                    channel.report(Boolean.TRUE);
                                    break;
                                case "android.os.action.DISCHARGING":
                                    channel.report(Boolean.FALSE);
                                    break;
                                case "android.os.action.CHARGING":
                                    channel.report(Boolean.TRUE);
                                    break;
                            }
                            break;
                        }
                        break;
                    case 1:
                        if (intent.getAction() != null) {
                            Logger logger = Logger.get();
                            int marker = BatteryLevelTracker.marker;
                            intent.getAction();
                            logger.getClass();
                            String action2 = intent.getAction();
                            if (action2 != null) {
                                // Each case compares the full string after matching its hash, so
                                // an unrelated action that shares the hash value reports nothing.
                                switch (action2.hashCode()) {
                                    case -1980154005:
                                        if (action2.equals("android.intent.action.BATTERY_OKAY")) {
                                            // An okay battery reports true and a low battery
                                            // reports false.
                                            channel.report(Boolean.TRUE);
                                            break;
                                        }
                                        break;
                                    case 490310653:
                                        if (action2.equals("android.intent.action.BATTERY_LOW")) {
                                            channel.report(Boolean.FALSE);
                                            break;
                                        }
                                        break;
                                }
                                break;
                            }
                        }
                        break;
                    default:
                        if (intent.getAction() != null) {
                            Logger logger = Logger.get();
                            int marker = StorageLevelTracker.marker;
                            intent.getAction();
                            logger.getClass();
                            String action3 = intent.getAction();
                            if (action3 != null) {
                                switch (action3.hashCode()) {
                                    case -1181163412:
                                        if (action3.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
                                            // Low storage reports false, and storage back to OK
                                            // reports true.
                                            channel.report(Boolean.FALSE);
                                            break;
                                        }
                                        break;
                                    case -730838620:
                                        if (action3.equals("android.intent.action.DEVICE_STORAGE_OK")) {
                                            channel.report(Boolean.TRUE);
                                            break;
                                        }
                                        break;
                                }
                                break;
                            }
                        }
                        break;
                }
                return;
            default:
                // The weak reference lets the RecyclerView be collected while this receiver stays
                // registered. Once the reference is cleared, broadcasts do nothing.
                RecyclerView recyclerView = (RecyclerView) ((WeakReference) obj).get();
                if (recyclerView != null) {
                    List list = RelativeTimeRefresher.entries;
                    // The live RecyclerView is passed to RelativeTimeRefresher.refresh; this path
                    // never examines the broadcast's action.
                    RelativeTimeRefresher.refresh(recyclerView);
                    return;
                }
                return;
        }
    }
}
