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

/**
 * Starts the status audience binder's task 5 (DialogClickHandler's kind 5, moved out of that
 * merged listener).
 */
public final class AudienceActionListener implements DialogInterface.OnClickListener {
    public final Object target;

    public AudienceActionListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        {
            StatusAudienceBinder binder = (StatusAudienceBinder) target;
            CoroutineLauncher.launch(binder.scope, null, null, new MultiStateSuspendLambda((byte) 5, null, binder), 3);
            return;
        }
    }
}
