/*
 * Dialog button listener whose kind byte picks the action taken on the target: kind 3 restarts the
 * app from SplashActivity, kind 7 passes null to a FieldUpdater, and every other kind runs the
 * target as a Runnable. The target's type must match its kind, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.fenbevex.tusky.SplashActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.preference.EmojiPreference;
import kotlinx.coroutines.CompletableDeferred;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object target;

    public DialogClickHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3:
                Context context = ((EmojiPreference) target).context;
                Intent intent = new Intent(context, (Class<?>) SplashActivity.class);
                // The activity intent is wrapped in a PendingIntent so the alarm can start it
                // after this process is gone.
                PendingIntent activity = PendingIntent.getActivity(context, 129395, intent, 335544320);
                Object systemService = context.getSystemService("alarm");
                // Schedule a relaunch, then kill the process so the change takes effect.
                ((AlarmManager) systemService).set(1, System.currentTimeMillis() + 100, activity);
                System.exit(0);
                // Only reached if System.exit returns; the throw also ends the case so it cannot
                // fall through.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            case 7:
                ((FieldUpdater) target).accept(null);
                return;
            // Kind 8 and any other value runs the Runnable.
            default:
                ((Runnable) target).run();
                return;
        }
    }
}
