package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** An emoji picker row's long-click accessibility action: it opens the row's menu, as a long click does. */
public final class EmojiMenuAccessibilityAction implements AccessibilityViewCommand {
    public final EmojiViewHolder holder;
    public final CustomEmoji2 emoji;
    public final EmojiPickerAdapter adapter;

    public EmojiMenuAccessibilityAction(EmojiViewHolder holder, CustomEmoji2 emoji, EmojiPickerAdapter adapter) {
        this.holder = holder;
        this.emoji = emoji;
        this.adapter = adapter;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        EmojiPickerAdapter.showItemMenu(this.holder, this.emoji, this.adapter);
        return true;
    }
}
