package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * A reaction's emoji options (ChatReactionAdapter's reaction mode, on a long press or the
 * accessibility action): a menu naming the emoji and the accounts that gave the reaction.
 */
public final class EmojiOptionsRunner implements View.OnLongClickListener, AccessibilityViewCommand {
    public final CustomEmoji2 emoji;
    public final EmojiReaction reaction;

    public EmojiOptionsRunner(CustomEmoji2 emoji, EmojiReaction reaction) {
        this.emoji = emoji;
        this.reaction = reaction;
    }

    public final boolean handle(View view) {
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.getMenu().add(this.emoji != null ? ":" + this.emoji.getShortcode() + ":" : this.reaction.getName()).setEnabled(false);
        for (Account3 account : this.reaction.getAccounts()) {
            menu.getMenu().add("@" + account.getUsername()).setEnabled(false);
        }
        menu.show();
        return true;
    }

    @Override
    public boolean onLongClick(View view) {
        return handle(view);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return handle(view);
    }
}
