/*
 * Handles a click in the filter edit dialog by finding the filters screen's current copy of the
 * edited filter by id. If one is found, it builds a copy with the dialog's text as the title and
 * the checkbox state as the whole-word flag, then passes it to FilterActionCoroutine to be saved.
 */
package unnamed;

import kotlin.text.Regex;
import kotlin.jvm.internal.Ref;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.fenbevex.tusky.FiltersActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.EmojiKeyboard;

import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.Job;

/**
 * The filters screen's edit dialog (once DialogActionListener's kind 5): saves the filter's new
 * title and whole-word flag.
 */
public final class FilterTitleEditListener implements DialogInterface.OnClickListener {
    /**
     * These hold the filters activity, the dialog's input binding and the filter the dialog opened
     * with, in that order; onClick casts each one.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public FilterTitleEditListener(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
                {
                    FiltersActivity activity = (FiltersActivity) first;
                    DialogInputBinding binding = (DialogInputBinding) second;
                    LegacyFilter filter = (LegacyFilter) third;
                    // A linear search over the activity's list for the first filter whose id
                    // equals the dialog filter's id, compared through DrawerUtils.equalsNullSafe;
                    // match is null when the list runs out first, which includes an empty list.
                    Iterator iterator = activity.getFilters().iterator();
                    Object match;
                    do {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        }
                        match = iterator.next();
                    } while (!DrawerUtils.equalsNullSafe(((LegacyFilter) match).getId(), filter.getId()));
                    LegacyFilter existing = (LegacyFilter) match;
                    // A filter that is no longer in the list is not saved, and the click does
                    // nothing.
                    if (existing != null) {
                        // The id, context, irreversible flag and expiry come from the list's copy,
                        // not from the dialog's filter, so only the title and whole-word flag
                        // change.
                        LegacyFilter updated = new LegacyFilter(existing.getId(), ((EditText) binding.primaryView).getText().toString(), existing.getContext(), existing.getIrreversible(),
                                ((CheckBox) binding.checkBox).isChecked(), existing.getExpiresAt());
                        // The save is handed to ug5.v with the preference store, and onClick does
                        // not use the call's result.
                        ug5.v((PreferenceStore) activity.preferenceStore.getValue(), null, null, new FilterActionCoroutine(activity, updated, null, (byte) 1), 3);
                    }
                    return;
                }
    }
}
