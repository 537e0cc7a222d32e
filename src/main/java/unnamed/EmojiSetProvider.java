package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Binds a Unicode emoji row of an emoji picker page (FederationMapper): the emoji as its text, a
 * click picks it for the page's sheet (ClickHandler2 kind 0 on the page's choices), a long click
 * toggles it as a favourite, and a favourite row shows selected.
 */
public final class EmojiSetProvider implements BinaryOperation {
    public final EmojiPickerFragment fragment;
    public final EmojiSetSink choices;
    public final fz2 longClickCallback;
    public final byte kind;

    public EmojiSetProvider(EmojiPickerFragment fragment, EmojiSetSink choices, fz2 longClickCallback, byte kind) {
        this.fragment = fragment;
        this.choices = choices;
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
        row.setOnClickListener(new ClickHandler2(this.choices, emoji, (byte) 0));
        row.setOnLongClickListener(view -> {
            this.longClickCallback.invoke(emoji);
            return true;
        });
        return UnitObject.instance;
    }
}
