/*
 * Handles a click in a PreferencesActivity, with the action byte fixed at construction choosing
 * what happens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.components.preference.PreferencesActivity;

import java.util.Set;

public final class PreferencesClickListener implements View.OnClickListener {
    public final PreferencesActivity activity;
    public final byte action;

    public PreferencesClickListener(PreferencesActivity activity, byte action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // 0: leave the settings (restarting the main screen if needed), otherwise navigate back
        switch (action) {
            case 0:
                Set changedPreferenceKeys = PreferencesActivity.changedPreferenceKeys;
                // With a restart pending, MainActivity is started with NEW_TASK and CLEAR_TASK, so
                // the existing task, this screen included, is replaced by a fresh main screen.
                if (activity.restartPending) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivityWithAnimation(intent);
                } else activity.finish();
                break;
            default:
                changedPreferenceKeys = PreferencesActivity.changedPreferenceKeys;
                // Goes through the dispatcher so any registered back callbacks run, just as for
                // the system back button.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
