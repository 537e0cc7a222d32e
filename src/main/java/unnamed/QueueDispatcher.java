/*
 * A callback whose handling is chosen by the kind byte. Kind 0 takes a Map of names to granted
 * flags, and every other kind takes a ResultData. Each branch removes one PendingLaunch from the
 * dispatcher's pendingLaunches and looks up the fragment stored under its fragmentKey. Kind 0 and
 * the default branch take the oldest launch, while kind 1 takes the newest.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class QueueDispatcher implements Callback {
    public final ResultDispatcher2 dispatcher;
    public final byte kind;

    public QueueDispatcher(ResultDispatcher2 resultDispatcher2, byte b) {
        this.kind = b;
        this.dispatcher = resultDispatcher2;
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.kind;
        ResultDispatcher2 resultDispatcher2 = this.dispatcher;
        switch (b) {
            case 0:
                Map map = (Map) obj;
                // Keys and values are both read in the map's iteration order, so index i in each
                // refers to the same entry.
                String[] keys = (String[]) map.keySet().toArray(new String[0]);
                ArrayList values = new ArrayList(map.values());
                int[] grantResults = new int[values.size()];
                for (int i2 = 0; i2 < values.size(); i2++) {
                    // true becomes 0 and false becomes -1, matching PERMISSION_GRANTED and
                    // PERMISSION_DENIED; {A: true, B: false} gives [0, -1].
                    grantResults[i2] = ((Boolean) values.get(i2)).booleanValue() ? 0 : -1;
                }
                // An empty queue yields null, and the callback then does nothing.
                PendingLaunch launch = (PendingLaunch) resultDispatcher2.pendingLaunches.pollFirst();
                if (launch != null) {
                    String key = launch.fragmentKey;
                    resultDispatcher2.fragmentStore.findFragment(key);
                    return;
                }
                return;
            case 1:
                ResultData result = (ResultData) obj;
                // Unlike the other branches, this one removes the most recently queued launch.
                PendingLaunch launch2 = (PendingLaunch) resultDispatcher2.pendingLaunches.pollLast();
                if (launch2 != null) {
                    String key2 = launch2.fragmentKey;
                    BaseFragment fragment = resultDispatcher2.fragmentStore.findFragment(key2);
                    // Without a matching fragment the result is dropped.
                    if (fragment != null) {
                        int i3 = result.resultCode;
                        Intent intent = result.data;
                        if (ResultDispatcher2.isLoggable(2)) {
                            fragment.toString();
                            Objects.toString(intent);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ResultData result2 = (ResultData) obj;
                // Handles every kind other than 0 and 1 in the same way as kind 1, but takes the
                // oldest launch.
                PendingLaunch launch3 = (PendingLaunch) resultDispatcher2.pendingLaunches.pollFirst();
                if (launch3 != null) {
                    String key3 = launch3.fragmentKey;
                    BaseFragment fragment2 = resultDispatcher2.fragmentStore.findFragment(key3);
                    if (fragment2 != null) {
                        int i5 = result2.resultCode;
                        Intent intent2 = result2.data;
                        if (ResultDispatcher2.isLoggable(2)) {
                            fragment2.toString();
                            Objects.toString(intent2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
