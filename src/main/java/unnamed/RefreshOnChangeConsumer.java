/*
 * Refreshes the owning activity's checkpoint each time it receives a value. Mode 0 casts the value
 * to a Configuration and any other mode to an Intent, so a value of the wrong type throws
 * ClassCastException. Neither branch reads the value's contents before calling refresh.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import android.content.Intent;
import android.content.res.Configuration;

public final class RefreshOnChangeConsumer implements ValueConsumer {
    @Override
    public void accept(Object o) {
        switch (mode) {
            case 0: {
                Configuration newConfig = (Configuration)o;
                Checkpoint cp = this.owner.checkpoint;
                cp.refresh();
                break;
            }
            default: {
                Intent intent = (Intent)o;
                Checkpoint deferredAction = this.owner.checkpoint;
                deferredAction.refresh();
                break;
            }
        }
    }

    public final byte mode;
    public final FragmentActivity owner;

    public RefreshOnChangeConsumer(FragmentActivity item, byte modeByte) {
        this.mode = modeByte;
        this.owner = item;
    }
}
