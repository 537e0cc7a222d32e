/*
 * Handles the confirming tap of a log-out dialog, given the MainActivity as first and the Account
 * as second. The LogoutUseCase from the activity's Koin scope logs the account out and returns the
 * next account. The session is marked inactive, then the login intent starts when no account is
 * left, or else a fresh MainActivity starts, and the current activity closes.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import kotlin.jvm.internal.Reflection;
import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.MainActivity;

/**
 * The drawer's log-out confirmation (ActionClickListener5's kind 21, moved out of that merged
 * listener): the account is logged out, and the next account's main screen or the login screen
 * opens.
 */
public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;

    public LogoutConfirmListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The casts below throw ClassCastException if the listener was built with its two values
        // in the other order.
        Object obj = this.second;
        Object obj2 = this.first;
        {
            MainActivity activity = (MainActivity) obj2;
            Account profile = (Account) obj;
            int stable = MainActivity.STATIC_INIT;
            Account nextAccount = ((LogoutUseCase) ThemeUtils.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(LogoutUseCase.class), null, null)).logout(profile);
            activity.getSessionState().setActive(false);
            Intent intent;
            if (nextAccount == null) {
                int loginStable = LoginActivity.staticState;
                intent = SettingsUtils.loginIntent(activity, false);
            } else {
                intent = new Intent(activity, MainActivity.class);
            }
            activity.startActivity(intent);
            activity.closeActivity();
            return;
        }
    }
}
