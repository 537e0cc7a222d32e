/*
 * Runnable whose kind chooses the action: kind 0 applies BaseActivity.configureActivity to the
 * held activity, and any other kind invalidates its options menu so the menu is rebuilt.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class DeferredAction implements Runnable {
    public final byte kind;
    public final FragmentActivity activity;

    public DeferredAction(FragmentActivity activity2, byte kind) {
        this.kind = kind;
        this.activity = activity2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseActivity.configureActivity(this.activity);
                return;
            default:
                this.activity.invalidateOptionsMenu();
                return;
        }
    }
}
