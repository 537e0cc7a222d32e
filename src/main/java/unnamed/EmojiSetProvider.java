package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Binds a Unicode emoji row of an emoji picker page (FederationMapper): the emoji as its text, a
 * click picks it, a long click toggles it as a favourite, and a favourite row shows selected.
 */
public final class EmojiSetProvider implements BinaryOperation {
    public final EmojiPickerFragment fragment;
    public final fz2 clickCallback;
    public final fz2 longClickCallback;
    public final byte kind;

    public EmojiSetProvider(EmojiPickerFragment fragment, fz2 clickCallback, fz2 longClickCallback, byte kind) {
        this.fragment = fragment;
        this.clickCallback = clickCallback;
        this.longClickCallback = longClickCallback;
        this.kind = kind;
    }

    @Override
    public final Object combine(Object first, Object second) {
        TextView row = (TextView) first;
        String emoji = (String) second;
        row.setText(emoji);
        row.setContentDescription(emoji);
        row.setSelected(EmojiPreferences.getUnicodeFavorites(this.fragment.getPreferences()).contains(emoji));
        row.setOnClickListener(view -> this.clickCallback.invoke(emoji));
        row.setOnLongClickListener(view -> {
            this.longClickCallback.invoke(emoji);
            return true;
        });
        return UnitObject.instance;
    }
}
