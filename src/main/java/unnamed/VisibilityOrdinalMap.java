/*
 * Maps each Status.Visibility ordinal to a case number from 1 to 10 for switch statements over
 * visibility. A slot left at 0 matches no case. Each assignment has its own try block, so a
 * constant missing at run time (NoSuchFieldError) leaves only its own slot at 0 while the others
 * are still filled.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

public abstract class VisibilityOrdinalMap {

    public static final int[] $SwitchMap$com$fenbevex$tusky$entity$Status$Visibility;

    static {
        // The array is sized by the enum as loaded at run time, so any ordinal beyond the ten
        // constants listed here stays 0.
        int[] mapping = new int[Status.Visibility.values().length];
        try {
            mapping[Status.Visibility.PUBLIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Status.Visibility.PRIVATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Status.Visibility.DIRECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Status.Visibility.UNLISTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Status.Visibility.LOCAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Status.Visibility.LIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Status.Visibility.CONVERSATION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Status.Visibility.SUBSCRIBERS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Status.Visibility.GROUP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Status.Visibility.UNKNOWN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenbevex$tusky$entity$Status$Visibility = mapping;
    }
}
