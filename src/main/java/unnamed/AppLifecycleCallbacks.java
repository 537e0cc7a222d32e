package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.EmptyActivityLifecycleCallbacks;
import androidx.lifecycle.ReportFragment;

public final class AppLifecycleCallbacks extends EmptyActivityLifecycleCallbacks {
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Fails at once on a null activity, before ReportFragment receives it.
        activity.getClass();
        ReportFragment.Companion marker = ReportFragment.Companion;
        ReportFragment.injectIfNeededIn(activity);
    }
}
