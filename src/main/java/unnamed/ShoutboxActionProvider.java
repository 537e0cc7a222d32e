/*
 * Runs one of several callbacks for the direct-messages fragment, chosen by an action byte fixed
 * at construction. Actions 0 and 4 refresh through refreshFromTab2, and 1 returns the stored
 * limit. Action 2 reports whether conversations is empty, and 3 clears the refresh error and loads
 * more. Any other value opens ShoutboxActivity. b and invoke run the same code, so one instance
 * serves either interface.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenbevex.tusky.components.chat.shoutbox.ShoutboxActivity;

public final class ShoutboxActionProvider implements Provider2, NoArgFunction {

    public final byte action;
    public final DirectMessagesFragment fragment;

    public ShoutboxActionProvider(DirectMessagesFragment fragment, byte b) {
        this.action = b;
        this.fragment = fragment;
    }

    /** invoke under NoArgFunction's name (the error view's retry takes a NoArgFunction). */
    @Override
    public final Object b() {
        return invoke();
    }

    @Override
    public final Object invoke() {
        byte b = this.action;
        UnitObject unitObject = UnitObject.instance;
        DirectMessagesFragment directMessagesFragment = this.fragment;
        switch (b) {
            case 0:
                directMessagesFragment.refreshFromTab2();
                return unitObject;
            case 1: {
                Context context = directMessagesFragment.requireContext();
                SharedPreferences sharedPreferences =
                        context.getSharedPreferences(PreferenceHelper.getDefaultPrefsName(context), 0);
                int limit = PrefKeys.readLimit(sharedPreferences);
                // capped at 40
                return limit > 40 ? 40 : limit;
            }
            case 2:

                return directMessagesFragment.conversations.isEmpty();
            case 3:

                directMessagesFragment.refreshError = null;
                directMessagesFragment.maybeLoadMore();
                return unitObject;
            case 4:
                directMessagesFragment.refreshFromTab2();
                return unitObject;

            default:
                ThemedBaseActivity bottomSheetActivity = directMessagesFragment.bottomSheetActivity;
                if(bottomSheetActivity != null) {
                    Context context = directMessagesFragment.requireContext();
                    bottomSheetActivity.startActivityWithAnimation(new Intent(context, ShoutboxActivity.class));
                } else {
                    DrawerUtils.throwUninitialized("bottomSheetActivity");
                    // If throwUninitialized returns, throw null still ends this branch with a
                    // NullPointerException.
                    throw null;
                }
                return unitObject;
        }
    }
}
