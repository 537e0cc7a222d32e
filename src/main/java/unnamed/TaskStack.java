/*
 * Builds an ordered list of activity intents for a back stack and launches them as a PendingIntent
 * or directly. addIntentWithParents puts the parent chain of an activity in front of that
 * activity's parent intent. Both launch methods copy the first intent before adding flags, so the
 * stored list is left unchanged. When the list is empty, both methods only log.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStack implements Iterable {
    public final Context context;
    public final ArrayList intents = new ArrayList();

    public TaskStack(Context context) {
        this.context = context;
    }

    public static TaskStack create(final FragmentActivity activity) {
        return new TaskStack(activity);
    }

    public final void addIntentWithParents(final FragmentActivity activity) {
        // The activity's parent intent is the one added; when none is found, nothing is added.
        Intent intent = CoroutineRunner.parentIntentOf(activity);
        if (intent == null) {
            intent = CoroutineRunner.parentIntentOf(activity);
        }
        if (intent != null) {
            ComponentName component = intent.getComponent();
            if (component == null) {
                // An intent without an explicit component is resolved through the package manager
                // to find where its parent chain starts.
                component = intent.resolveActivity(this.context.getPackageManager());
            }
            addParentIntents(component);
            this.intents.add(intent);
        }
    }

    public final void addParentIntents(final ComponentName componentName) {
        final Context context = this.context;
        final ArrayList list = this.intents;
        final int size = list.size();
        try {
            for (Intent intent = CoroutineRunner.parentIntentFor(context, componentName); intent != null; intent = CoroutineRunner.parentIntentFor(context, intent.getComponent())) {
                // Each ancestor is inserted at the same index, so each one lands before the ones
                // found earlier. Example: with the chain B → A, B goes in first, then A is put
                // ahead of it, giving [..., A, B].
                list.add(size, intent);
            }
        } catch (final PackageManager.NameNotFoundException e) {
            // A component missing from the package manager becomes an IllegalArgumentException
            // wrapping the lookup error.
            throw new IllegalArgumentException((Throwable) e);
        }
    }

    public final PendingIntent getPendingIntent(final int requestCode, final int flags) {
        final ArrayList intents = this.intents;
        if (!intents.isEmpty()) {
            // Only the first intent gets the extra flags, and on a copy, so repeat calls do not
            // stack flags on the stored intent.
            final Intent[] array = (Intent[]) intents.toArray(new Intent[0]);
            array[0] = new Intent(array[0]).addFlags(268484608);
            return PendingIntent.getActivities(this.context, requestCode, array, flags, null);
        }
        // An empty list gives null after logging, so callers must handle a missing PendingIntent.
        Logger2.report("No intents added to TaskStackBuilder; cannot getPendingIntent");
        return null;
    }

    public final void startActivities() {
        final ArrayList intents = this.intents;
        if (!intents.isEmpty()) {
            final Intent[] array = (Intent[]) intents.toArray(new Intent[0]);
            array[0] = new Intent(array[0]).addFlags(268484608);
            // All intents start together, and the last one in the list ends up in front.
            this.context.startActivities(array, null);
            return;
        }
        Logger2.report("No intents added to TaskStackBuilder; cannot startActivities");
    }

    @Override
    public final Iterator iterator() {
        // Returns the live list's iterator, not a copy.
        return this.intents.iterator();
    }
}
