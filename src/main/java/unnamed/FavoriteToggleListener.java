package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

/**
 * The emoji menu's favourite item: adds the emoji to the stored favourites or takes it out, then
 * tells the menu's owner.
 */
public final class FavoriteToggleListener implements MenuItem.OnMenuItemClickListener {
    public final TextActionTask onChanged;
    public final SharedPreferences preferences;
    public final String emoji;
    public final Context context;

    public FavoriteToggleListener(TextActionTask onChanged, SharedPreferences preferences, String emoji, Context context) {
        this.onChanged = onChanged;
        this.preferences = preferences;
        this.emoji = emoji;
        this.context = context;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        EmojiPreferences.INSTANCE.toggleUnicodeFavorite(this.preferences, this.emoji);
        this.onChanged.invoke();
        return true;
    }
}
