package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenbevex.tusky.components.preference.PreferencesActivity;

import java.util.ArrayList;
import java.util.List;

import social.ree.chudsky.R;

/**
 * An emoji picker page's buttons, the kind saying which: 0 its category button, which offers "all
 * categories" and the categories of the page's emojis (EmojiCategoryPickListener takes the pick); 1 its manage
 * button, which opens the federated emoji settings.
 */
public final class EmojiClickListener implements View.OnClickListener {
    public final EmojiPickerFragment fragment;
    public final byte kind;

    public EmojiClickListener(EmojiPickerFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        EmojiPickerFragment fragment = this.fragment;
        if (this.kind == 0) {
            // The page's categories are those of its emojis, in the order they first come.
            List input = (List) fragment.getViewModel().input.getValue();
            ArrayList<String> categories = new ArrayList<>();
            if (input != null) {
                for (Object emoji : input) {
                    String category = ((CustomEmoji2) emoji).getCategory();
                    if (category != null && !categories.contains(category)) {
                        categories.add(category);
                    }
                }
            }
            fragment.emojis = categories;
            ArrayList<String> items = new ArrayList<>();
            items.add(fragment.getString(R.string.emoji_all_categories));
            for (Object category : fragment.emojis) {
                items.add(String.valueOf(category));
            }
            int checked = fragment.category == null ? 0 : fragment.emojis.indexOf(fragment.category) + 1;
            AlertDialog dialog = fragment.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            fragment.dialog = new AlertDialog.Builder(fragment.requireContext())
                    .setSingleChoiceItems(items.toArray(new CharSequence[0]), checked, new EmojiCategoryPickListener(fragment))
                    .show();
            return;
        }
        Intent intent = new Intent(fragment.requireContext(), PreferencesActivity.class);
        intent.putExtra("settingsPage", SettingsItem.FEDERATED_EMOJI.name());
        fragment.startActivity(intent);
    }
}
