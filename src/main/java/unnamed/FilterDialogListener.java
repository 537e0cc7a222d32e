/*
 * Handles the filter dialogs' positive buttons. Kind 13 reads the add dialog's phrase and box and
 * launches FilterCreateJob. Every other kind finds the screen's current copy of a filter by id. It
 * then launches FilterActionCoroutine kind 0 for a filter with a single context, or kind 1 with
 * that filter minus the screen's context. Both paths run in the scope held by the activity's
 * preferenceStore, so onClick returns at once.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import com.fenbevex.tusky.FiltersActivity;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Lazy;

/**
 * The filters screen's dialogs (ActionClickListener5's kinds 13 and 14, moved out of that merged
 * listener): kind 13 adds a filter, kind 14 takes the screen's context off a filter (deleting a
 * filter of that context alone).
 */
public final class FilterDialogListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    public FilterDialogListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.kind) {
            case 13: {
                FiltersActivity activity = (FiltersActivity) obj2;
                FilterDialogBinding binding = (FilterDialogBinding) obj;
                int stable = FiltersActivity.$stable;
                // The text is read when OK is pressed and passed on as typed, with no trimming or
                // empty check here.
                String phrase = ((EditText) binding.editText).getText().toString();
                boolean checked = ((CheckBox) binding.checkBox).isChecked();
                CoroutineLauncher.launch((PreferenceStore) activity.preferenceStore.getValue(), null, null, new FilterCreateJob(activity, phrase, checked), 3);
                return;
            }
            // Kind 14 and any other value.
            default: {
                FiltersActivity activity = (FiltersActivity) obj2;
                Lazy scope = activity.preferenceStore;
                LegacyFilter filter = (LegacyFilter) obj;
                // The filter is looked up again by id in the screen's current list. If no filter
                // has that id, nothing is launched.
                Iterator iterator = activity.getFilters().iterator();
                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!Intrinsics.areEqual(((LegacyFilter) found).getId(), filter.getId()));
                LegacyFilter existing = (LegacyFilter) found;
                if (existing != null) {
                    // With exactly one context, removing the screen's context would leave none, so
                    // the whole filter goes to kind 0 instead.
                    if (existing.getContext().size() == 1) {
                        CoroutineLauncher.launch((PreferenceStore) scope.getValue(), null, null, new FilterActionCoroutine(activity, existing, null, (byte) 0), 3);
                    } else {
                        String id = existing.getId();
                        String phrase = existing.getPhrase();
                        // Keeps every context except the screen's. For example, [a, b] viewed
                        // under a leaves [b].
                        ArrayList remainingContexts = new ArrayList();
                        for (Object item : existing.getContext()) {
                            String itemContext = (String) item;
                            // context is a late-initialized property, and reading it before it is
                            // set throws UninitializedPropertyAccessException.
                            String currentContext = activity.context;
                            if (currentContext == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(itemContext, currentContext)) {
                                remainingContexts.add(item);
                            }
                        }
                        // Id, phrase, irreversible, whole-word and expiry are carried over, so
                        // only the context list changes.
                        LegacyFilter updated = new LegacyFilter(id, phrase, remainingContexts, existing.getIrreversible(), existing.getWholeWord(), existing.getExpiresAt());
                        CoroutineLauncher.launch((PreferenceStore) scope.getValue(), null, null, new FilterActionCoroutine(activity, updated, null, (byte) 1), 3);
                    }
                }
                return;
            }
        }
    }
}
