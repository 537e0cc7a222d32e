/*
 * Returns one of several objects tied to an activity, chosen by the kind byte fixed at
 * construction. Kinds 0 and 2 build a new object from the activity. Kind 1 passes its new object
 * through a call chain on the activity before returning it. Every other kind returns lazy, which
 * on API 33 and later also gets a c91 observer attached on the main thread.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class FactoryProvider implements NoArgFunction {
    public final byte kind;
    public final id0 activity;

    public FactoryProvider(id0 activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object b() {
        byte kind = this.kind;
        id0 activity = this.activity;
        switch (kind) {
            case 0:
                return new cz2(activity.s, new yc(activity, (byte) 11));
            case 1:
                fz1 fallbackBehavior = new fz1();
                activity.c0().b().c.c(fallbackBehavior);
                return fallbackBehavior;
            case 2:
                // Extras are passed as null when the activity has no intent.
                return new zw6(activity.getApplication(), activity, activity.getIntent() != null ? activity.getIntent().getExtras() : null);
            default:
                xp5 lazy = new xp5(new b91(activity, (byte) 0));

                if (Build.VERSION.SDK_INT >= 33) {

                    // The observer has to be registered on the main thread.
                    if (!jl3.c(Looper.myLooper(), Looper.getMainLooper())) {

                        // Off the main thread the attachment is only posted, so lazy is returned
                        // before the observer exists.
                        new Handler(Looper.getMainLooper()).post(new fx0(activity, lazy, (byte) 1));
                    } else {

                        c91 backDispatchObserver = new c91(lazy, activity, (byte) 0);
                        activity.n.a(backDispatchObserver);

                    }
                }
                return lazy;
        }
    }
}
