package unnamed;

import android.content.DialogInterface;

/**
 * The emoji picker's category choice (DialogClickHandler's kind 2, moved out of that merged
 * listener): the picked category is shown from its first page.
 */
public final class EmojiCategoryPickListener implements DialogInterface.OnClickListener {
    public final Object target;

    public EmojiCategoryPickListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        {
            EmojiPickerFragment fragment = (EmojiPickerFragment) target;
            fragment.initialized = true;
            // Item 0 maps to index -1, which gives null, so no category. Item 3 maps to
            // emojis[2].
            fragment.category = (String) CollectionUtils.getOrNull(which - 1, fragment.emojis);
            fragment.updateAdapters();
            fragment.getBinding().list.scrollToPosition(0);
            dialog.dismiss();
            return;
        }
    }
}
