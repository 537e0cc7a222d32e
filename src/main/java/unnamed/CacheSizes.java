/*
 * Holds the allowed choices for cache sizes and retention periods, and turns stored preference
 * strings into byte counts. readOptionFromPrefs accepts a stored number only when it is one of the
 * listed options and otherwise falls back to the given default; the size getters then scale
 * megabytes to bytes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StatFs;

import java.util.List;

public abstract class CacheSizes {

	public static final List TIMELINE_RETENTION_DAYS
			= AppUtils.listOf(1, 3, 7, 14, 30, 90, 365);
	public static final List MEDIA_SIZE_OPTIONS
			= AppUtils.listOf(10, 20, 40, 100, 200, 500);
	public static final List AVATAR_SIZE_OPTIONS
			= AppUtils.listOf(50, 100, 250);
	public static final List MEDIA_RETENTION_DAYS
			= AppUtils.listOf(7, 30, 90);

	public static final List EMOJI_SIZE_OPTIONS
			= AppUtils.listOf(25, 50, 100, 250);

	public static final List EMOJI_RETENTION_DAYS
			= AppUtils.listOf(7, 30, 90);
	public static long getAvatarCacheSize(SharedPreferences prefs) {
		// Uses decimal megabytes: a stored "250" gives 250,000,000 bytes, while a stored "300" is
		// not an option, so the default 100 gives 100,000,000.
		return readOptionFromPrefs(prefs, "avatarCacheSize", AVATAR_SIZE_OPTIONS, 100) * 1000000L;
	}

	public static long scaleCacheSize(int size, long size2) {
		// The division truncates before the multiply: size 5 with size2 of 2,000,000,000 gives 5 ×
		// 200,000 = 1,000,000, which is below the floor of 10,485,760, so the floor is returned.
		return Math.max(((long) size) * (size2 / 10000L), 10 * 1024 * 1024);
	}

	public static long getEmojiCacheSize(SharedPreferences prefs) {
		return readOptionFromPrefs(prefs, "emojiCacheSize", EMOJI_SIZE_OPTIONS, 100) * 1000000L;
	}

	public static int readOptionFromPrefs(SharedPreferences prefs, String key, List options, int defaultValueMb) {
		String stored = prefs.getString(key, null);

		final Integer sizeOrNull = stored == null
				? null
				: NumberParser.parse(10, stored);

		Integer size = null;
		// A parsed number outside the option list is discarded in the same way as a missing or
		// unparsable one.
		if(sizeOrNull != null) size = options.contains(sizeOrNull) ? sizeOrNull : null;

		return size != null
				? size
				: defaultValueMb;
	}

	public static long getTotalCacheBytes(Context context) {
		try {
			// StatFs throws IllegalArgumentException for a path it cannot query, and that case
			// reports 0 bytes.
			StatFs cacheStat = new StatFs(context.getCacheDir().getPath());
			return cacheStat.getTotalBytes();
		} catch (IllegalArgumentException e) {
			return 0;
		}
	}
}
