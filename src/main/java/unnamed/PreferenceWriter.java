/*
 * Applies a list of custom emojis to shared preferences under a fixed key, and classId picks the
 * mode. 0 syncs the list as given and returns Unit. Any other value drops emojis whose shortcode
 * contains @, syncs the rest and returns that filtered list.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public final class PreferenceWriter implements UnaryFunction {
  public final byte classId;
  public final SharedPreferences preferences;
  public final String preferenceKey;

  public PreferenceWriter(SharedPreferences sharedPreferences, String str, byte b) {
    classId = b;
    preferences = sharedPreferences;
    preferenceKey = str;
  }

  @Override
  public final Object invoke(Object object) {
    byte b = classId;
    String key = preferenceKey;
    SharedPreferences sp = preferences;
    List list = (List) object;
    switch (b) {
      case 0:
        list.getClass();
        EmojiPreferences.INSTANCE.syncCustomEmojis(sp, key, list);
        return UnitValue.INSTANCE;
      default:
        list.getClass();
        ArrayList arrayList = new ArrayList();
        // Order is kept: shortcodes ab and a@b leave only ab.
        for (Object obj : list) {
          if (!StringUtils2.containsChar(((CustomEmoji2) obj).getShortcode(), '@')) {
            arrayList.add(obj);
          }
        }
        EmojiPreferences.INSTANCE.syncCustomEmojis(sp, key, arrayList);
        return arrayList;
    }
  }
}
