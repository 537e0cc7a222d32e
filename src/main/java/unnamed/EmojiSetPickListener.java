/*
 * Runs when the emoji style dialog is confirmed. It marks the app as restarting and stores the
 * chosen style as its index in FileCache.ALL under the preference's key. It then shows the style's
 * display name as the summary. A restart dialog follows if the choice differs from the original or
 * a restart is already pending. first must be the BooleanWrapper and second the EmojiPreference.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.DialogInterface;
import com.fenbevex.tusky.components.preference.EmojiPreference;
import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The emoji style preference's choice (ActionClickListener5's kind 11, moved out of that merged
 * listener): it is stored, and a restart is offered when the style changed.
 */
public final class EmojiSetPickListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;

    public EmojiSetPickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        {
            BooleanWrapper restartingApp = (BooleanWrapper) obj2;
            EmojiPreference preference = (EmojiPreference) obj;
            // Set before any check, so it stays true even when no restart dialog follows.
            restartingApp.value = true;
            Context context = preference.context;
            // Each read of selected or original throws UninitializedPropertyAccessException,
            // naming the field, while it is unset.
            FileCache selected = preference.selected;
            if (selected == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selected");
                throw null;
            }
            // The position is stored, not the style: the third entry of ALL is saved as 2, so
            // reading it back relies on ALL keeping its order.
            int indexOf = FileCache.ALL.indexOf(selected);
            PreferenceHelper.getDefaultSharedPreferences(context).edit().putInt(preference.getKey(), indexOf).apply();
            FileCache selected2 = preference.selected;
            if (selected2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selected");
                throw null;
            }
            preference.setSummary(selected2.displayName(context));
            FileCache selected3 = preference.selected;
            if (selected3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selected");
                throw null;
            }
            FileCache original = preference.original;
            if (original == null) {
                Intrinsics.throwUninitializedPropertyAccessException("original");
                throw null;
            } else if (selected3 != original || preference.needsRestart) {
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);
                alertDialogBuilder.setTitle(R.string.restart_required);
                alertDialogBuilder.setMessage(R.string.restart_emoji);
                // Later only closes the dialog; the choice is already saved. Restart hands the
                // preference to DialogClickHandler kind 3.
                alertDialogBuilder.setNegativeButton(R.string.later, (DialogInterface.OnClickListener) null).setPositiveButton(R.string.restart, (DialogInterface.OnClickListener) new DialogClickHandler(preference, (byte) 3)).show();
                return;
            } else {
                return;
            }
        }
    }
}
