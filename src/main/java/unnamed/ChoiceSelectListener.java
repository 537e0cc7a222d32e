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
 * A single-choice dialog's pick (DialogClickHandler's kind 0, moved out of that merged listener):
 * the index is stored and the positive button enabled.
 */
public final class ChoiceSelectListener implements DialogInterface.OnClickListener {
    public final Object target;

    public ChoiceSelectListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        {
            IntHolder holder = (IntHolder) target;
            // The chosen index is stored, and the positive button is enabled only once
            // something is picked.
            holder.value = which;
            ChoiceDialog choiceDialog = (ChoiceDialog) dialog;
            choiceDialog.alertController.positiveButton.setEnabled(true);
            return;
        }
    }
}
