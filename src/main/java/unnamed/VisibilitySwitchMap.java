/*
 * Ordinal lookup table for switches over Status.Visibility: PUBLIC maps to 1, UNLISTED to 2,
 * PRIVATE to 3, and every other constant keeps 0, so a switch sends those to its default branch.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

public abstract class VisibilitySwitchMap {
    // Ordinal lookup table for switches over Status.Visibility.
    public static final int[] $SwitchMap$com$fenbevex$tusky$entity$Status$Visibility;

    static {
        // Sized from values(), so every ordinal has a slot; slots not assigned below keep Java's
        // default of 0.
        int[] map = new int[Status.Visibility.values().length];
        try {
            map[Status.Visibility.PUBLIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Status.Visibility.UNLISTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Status.Visibility.PRIVATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenbevex$tusky$entity$Status$Visibility = map;
    }
}
