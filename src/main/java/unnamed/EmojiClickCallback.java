package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A Unicode emoji picked on an emoji picker page: it is recorded as recent and handed to the
 * picker dialog as its result (not a custom emoji).
 */
public final class EmojiClickCallback implements fz2 {
    public final EmojiPickerFragment fragment;
    public final byte kind;

    public EmojiClickCallback(EmojiPickerFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object a(Object input) {
        String emoji = (String) input;
        Fragment parent = this.fragment.getParentFragment();
        if (parent instanceof EmojiPickerDialog) {
            this.fragment.onEmojiClick((EmojiPickerDialog) parent, emoji);
        }
        return UnitObject.instance;
    }
}
