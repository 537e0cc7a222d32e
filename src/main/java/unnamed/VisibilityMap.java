/*
 * Builds the table once at class load, sized to the current number of Visibility constants, so
 * every ordinal is a valid index.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

/** maps Status.Visibility ordinals to switch case numbers */
public abstract class VisibilityMap {
	public static final int[] $SwitchMap$com$fenbevex$tusky$entity$Status$Visibility;

	static {
		int[] map = new int[Status.Visibility.values().length];
		// Each constant gets its own try, so a constant missing at run time (NoSuchFieldError)
		// leaves only its own slot at 0 while the rest still map to 1 through 10; a 0 therefore
		// matches no case.
		try {
			map[Status.Visibility.PUBLIC.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Status.Visibility.UNLISTED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Status.Visibility.LOCAL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Status.Visibility.UNKNOWN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Status.Visibility.PRIVATE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Status.Visibility.DIRECT.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Status.Visibility.LIST.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Status.Visibility.CONVERSATION.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Status.Visibility.SUBSCRIBERS.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Status.Visibility.GROUP.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$fenbevex$tusky$entity$Status$Visibility = map;
	}
}
