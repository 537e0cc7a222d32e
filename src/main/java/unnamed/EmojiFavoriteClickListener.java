/*
 * Handles a menu click on a custom emoji favorite item. A non-null action takes over the whole
 * click. Otherwise, an empty favorites list toggles the clicked emoji in the account's stored
 * favorites, while a non-empty list toggles each listed favorite that shares an alias with a
 * stored one. A toast then reports added when the list is empty and removed otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import social.ree.chudsky.R;

public final class EmojiFavoriteClickListener implements MenuItem.OnMenuItemClickListener {
   public final Provider2 action;
   public final String accountKey;
   public final Context context;
   public final CustomEmoji2 emoji;
   public final ArrayList favorites;
   public final SharedPreferences preferences;

   public EmojiFavoriteClickListener(Provider2 action, ArrayList favorites, SharedPreferences preferences, CustomEmoji2 emoji, String accountKey, Context context) {
      this.action = action;
      this.favorites = favorites;
      this.preferences = preferences;
      this.emoji = emoji;
      this.accountKey = accountKey;
      this.context = context;
   }

   public boolean onMenuItemClick(MenuItem item) {
      // A null item throws NullPointerException before anything else runs.
      item.getClass();
      Provider2 action = this.action;
      if (action != null) {
         action.invoke();
         // The click counts as handled; this branch changes no preferences and shows no toast.
         return true;
      } else {
         ArrayList favorites = this.favorites;
         boolean empty = favorites.isEmpty();
         SharedPreferences preferences = this.preferences;
         String accountKey = this.accountKey;
         if (empty) {
            EmojiPreferences emojiPreferences = EmojiPreferences.INSTANCE;
            emojiPreferences.toggleCustomFavorite(preferences, this.emoji, accountKey);
         } else {
            Iterator iterator = favorites.iterator();

            while(iterator.hasNext()) {
               CustomEmoji2 favorite = (CustomEmoji2)iterator.next();
               EmojiPreferences emojiPreferences = EmojiPreferences.INSTANCE;
               // The stored favorites are read again inside the loop, once for each listed
               // favorite.
               ArrayList stored = EmojiPreferences.filterCustomRecents(preferences, "CUSTOM_EMOJI_FAVORITES", accountKey);
               if (!stored.isEmpty()) {
                  Iterator storedIterator = stored.iterator();

                  while(true) {
                     if (storedIterator.hasNext()) {
                        CustomEmoji2 storedEmoji = (CustomEmoji2)storedIterator.next();
                        EmojiPreferences storedPreferences = EmojiPreferences.INSTANCE;
                        // For each favorite, toggleCustomFavorite runs at most once, on the first
                        // stored emoji sharing an alias. With no stored emoji or no shared alias,
                        // nothing is called.
                        if (!EmojiPreferences.sharesAlias(storedEmoji, favorite)) {
                           continue;
                        }

                        storedPreferences.toggleCustomFavorite(preferences, favorite, accountKey);
                     }

                     // Reached after a toggle or once the stored list runs out; either way the
                     // scan for this favorite ends.
                     break;
                  }
               }
            }
         }

         int message;
         // The message depends only on whether favorites is empty, not on whether any toggle
         // actually ran.
         if (this.favorites.isEmpty()) {
            message = R.string.emoji_favorite_added;
         } else {
            message = R.string.emoji_favorite_removed;
         }

         // Duration 0 is Toast.LENGTH_SHORT.
         Toast.makeText(this.context, message, 0).show();
         return true;
      }
   }
}
