package unnamed;

import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;

/**
 * A tap on an emoji of the screen's lists (AdminListAdapter's emoji rows): kind 2 for the local
 * list, kind 3 for the remote one; either selects the emoji in the view model, which shows its
 * actions.
 */
public final class EmojiItemCallback implements fz2 {
    public final AdminEmojisActivity activity;
    public final byte kind;

    public EmojiItemCallback(AdminEmojisActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object a(Object emoji) {
        activity.getViewModel().select((Emoji) emoji);
        return kotlin.Unit.INSTANCE;
    }
}
