/*
 * Routes cache preference events to CacheSettingsFragment, with the kind byte fixed at
 * construction choosing the action. A value change is written under one of four setting keys. The
 * emoji keys then refresh usage and the avatar keys refresh stats. A click hands clearCaches the
 * clicked preference plus a callable bound to the fragment's getViewModel3 result, which names one
 * MediaPrefetcher clear method by name and signature.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import androidx.preference.Preference;

public final class CacheSettingsListener implements PreferenceClickListener, PreferenceChangeListener {
    /**
     * Both handlers read this, and no value is rejected, so a kind that a switch does not list
     * takes that method's default branch.
     */
    public final byte kind;
    public final CacheSettingsFragment fragment;

    public CacheSettingsListener(CacheSettingsFragment cacheSettingsFragment, byte b) {
        this.kind = b;
        this.fragment = cacheSettingsFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        // Kinds 1 and 2 go to putSettingAndRefreshUsage, and 7 and every other kind go to
        // putSettingAndRefreshStats, so a listener built with kind 0 would write avatarCacheDays
        // here.
        switch (this.kind) {
            case 1:
                // The new value must be a String; any other type throws ClassCastException before
                // anything is stored.
                String str = (String) obj;
                this.fragment.putSettingAndRefreshUsage("emojiCacheSize", str);
                return true;
            case 2:
                String str2 = (String) obj;
                this.fragment.putSettingAndRefreshUsage("emojiCacheDays", str2);
                return true;
            case 7:
                String str3 = (String) obj;
                this.fragment.putSettingAndRefreshStats("avatarCacheSize", str3);
                return true;
            default:
                String str4 = (String) obj;
                this.fragment.putSettingAndRefreshStats("avatarCacheDays", str4);
                return true;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        CacheSettingsFragment cacheSettingsFragment = this.fragment;
        // The branches differ only in the method name, its signature string and the trailing byte;
        // any kind outside 0 and 3 to 6, including 1, 2 and 7, clears avatars.
        switch (this.kind) {
            case 0:
                cacheSettingsFragment.clearCaches(preference, new MediaPrefetchFunction(1, cacheSettingsFragment.getViewModel3(), MediaPrefetcher.class, "clearAll", "clearAll(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 16));
                return true;
            case 3:
                cacheSettingsFragment.clearCaches(preference, new MediaPrefetchFunction(1, cacheSettingsFragment.getViewModel3(), MediaPrefetcher.class, "clearEmojis", "clearEmojis(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 21));
                return true;
            case 4:
                cacheSettingsFragment.clearCaches(preference, new MediaPrefetchFunction(1, cacheSettingsFragment.getViewModel3(), MediaPrefetcher.class, "clearMedia", "clearMedia(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 22));
                return true;
            case 5:
                cacheSettingsFragment.clearCaches(preference, new MediaPrefetchFunction(1, cacheSettingsFragment.getViewModel3(), MediaPrefetcher.class, "clearPosts", "clearPosts(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 18));
                return true;
            case 6:
                cacheSettingsFragment.clearCaches(preference, new MediaPrefetchFunction(1, cacheSettingsFragment.getViewModel3(), MediaPrefetcher.class, "clearImages", "clearImages(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 19));
                return true;
            default:
                cacheSettingsFragment.clearCaches(preference, new MediaPrefetchFunction(1, cacheSettingsFragment.getViewModel3(), MediaPrefetcher.class, "clearAvatars", "clearAvatars(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte) 20));
                return true;
        }
    }
}
