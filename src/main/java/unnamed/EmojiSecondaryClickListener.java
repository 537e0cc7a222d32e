/*
 * Passes a click on a picker emoji to the adapter's secondary action with that emoji. first must
 * be the EmojiPickerAdapter and second the CustomEmoji2, or the casts throw.
 */
package unnamed;

import android.view.View;

/**
 * An emoji's secondary action in the picker (ClickActionHandler's kind 11, moved out of that
 * merged listener).
 */
public final class EmojiSecondaryClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public EmojiSecondaryClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            EmojiPickerAdapter adapter = (EmojiPickerAdapter) first;
            CustomEmoji2 emoji = (CustomEmoji2) second;
            EmojiActionHandler handler = adapter.secondaryAction;
            // With no secondary action set, the click does nothing.
            if (handler != null) handler.invoke(emoji);
            return;
        }
    }
}
