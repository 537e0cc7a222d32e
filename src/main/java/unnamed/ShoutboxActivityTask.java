/*
 * Callback bound to a ShoutboxActivity that refreshes the activity's view model when run. It can
 * be run through Provider2's invoke or NoArgFunction's b.
 */
package unnamed;

import com.fenbevex.tusky.components.chat.shoutbox.ShoutboxActivity;

public final class ShoutboxActivityTask implements Provider2, NoArgFunction {
    public final byte type;
    public final ShoutboxActivity activity;

    public ShoutboxActivityTask(ShoutboxActivity shoutboxActivity, byte b) {
        this.type = b;
        this.activity = shoutboxActivity;
    }

    /** invoke under NoArgFunction's name (the error view's retry takes a NoArgFunction). */
    @Override
    public final Object b() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        Object obj;
        // All three branches make the same refresh call, and each returns the shared
        // UnitObject.instance.
        switch (this.type) {
            case 0:
                this.activity.getViewModel().refresh();
                obj = UnitObject.instance;
                break;
            case 1:
                this.activity.getViewModel().refresh();
                obj = UnitObject.instance;
                break;
            default:
                this.activity.getViewModel().refresh();
                obj = UnitObject.instance;
                break;
        }
        return obj;
    }
}
