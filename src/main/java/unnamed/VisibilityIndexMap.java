/*
 * Lookup table from each Status.Visibility constant's ordinal to a case number from 1 to 9, so
 * code can switch on visibility without relying on ordinal order. Slots for constants not listed
 * stay 0.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

public abstract class VisibilityIndexMap {
    public static final int[] $SwitchMap$com$fenbevex$tusky$entity$Status$Visibility;

    static {
        // Sized from the enum as loaded at run time, so the ordinals of all current constants fit.
        int[] ordinals = new int[Status.Visibility.values().length];
        // Each constant gets its own try, so a NoSuchFieldError for one missing constant leaves
        // only that slot at 0 and the rest still fill.
        try {
            ordinals[Status.Visibility.PUBLIC.ordinal()] = 1;
        }
        catch(NoSuchFieldError unused) {
        }
        try {
            ordinals[Status.Visibility.UNLISTED.ordinal()] = 2;
        }
        catch(NoSuchFieldError unused) {
        }
        try {
            ordinals[Status.Visibility.PRIVATE.ordinal()] = 3;
        }
        catch(NoSuchFieldError unused) {
        }
        try {
            ordinals[Status.Visibility.DIRECT.ordinal()] = 4;
        }
        catch(NoSuchFieldError unused) {
        }
        try {
            ordinals[Status.Visibility.LOCAL.ordinal()] = 5;
        }
        catch(NoSuchFieldError unused) {
        }
        try {
            ordinals[Status.Visibility.LIST.ordinal()] = 6;
        }
        catch(NoSuchFieldError unused) {
        }
        try {
            ordinals[Status.Visibility.CONVERSATION.ordinal()] = 7;
        }
        catch(NoSuchFieldError unused) {
        }
        try {
            ordinals[Status.Visibility.SUBSCRIBERS.ordinal()] = 8;
        }
        catch(NoSuchFieldError unused) {
        }
        try {
            ordinals[Status.Visibility.GROUP.ordinal()] = 9;
        }
        catch(NoSuchFieldError unused) {
        }
        $SwitchMap$com$fenbevex$tusky$entity$Status$Visibility = ordinals;
    }
}
