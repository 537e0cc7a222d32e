package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class AppLifecycleCallbacks extends cf2 {
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Fails at once on a null activity, before rl6 receives it.
        activity.getClass();
        int marker = tl6.o;
        rl6.b(activity);
    }
}
