/*
 * Builds, once at class load, a lookup from Lifecycle.Event ordinal to a case number from 1 to 7,
 * so a switch over events can branch on a small int.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

// Maps LifecycleEvent ordinals to switch case indexes.
public abstract class LifecycleEventMap {
    /**
     * Indexed by ordinal; a slot left 0 means the event has no case.
     */
    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        // Sized from the runtime's values() so every ordinal it reports has a slot.
        int[] caseIndexes = new int[Lifecycle.Event.values().length];
        // Each catch lets a constant absent from the runtime enum leave its slot 0 instead of
        // failing class initialisation.
        try {
            caseIndexes[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexes[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexes[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexes[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexes[Lifecycle.Event.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexes[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            caseIndexes[Lifecycle.Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LifecycleEvent = caseIndexes;
    }
}
