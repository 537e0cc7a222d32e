/*
 * Ordinal lookup table for switches over Status.Visibility: PRIVATE maps to 1, DIRECT to 2, and
 * every other constant keeps 0.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

public abstract class PrivateDirectSwitchMap {
    // Ordinal lookup table for switches over Status.Visibility.
    public static final int[] $SwitchMap$com$fenbevex$tusky$entity$Status$Visibility;

    static {
        int[] map = new int[Status.Visibility.values().length];
        // Each entry is guarded, so an enum constant that is absent at run time is skipped rather
        // than failing class initialisation.
        try {
            map[Status.Visibility.PRIVATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Status.Visibility.DIRECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenbevex$tusky$entity$Status$Visibility = map;
    }
}
