/*
 * Maps StreamEvent.EventType ordinals to switch case numbers: NOTIFICATION becomes 1 and every
 * other type stays 0.
 */
package unnamed;

import com.fenbevex.tusky.entity.StreamEvent;

public abstract class StreamEventTypeMap {
    public static final int[] $SwitchMap$com$fenbevex$tusky$entity$StreamEvent$EventType;

    static {
        // Sizing the array from values() lets any ordinal index it, with unmapped types reading 0.
        int[] iArr = new int[StreamEvent.EventType.values().length];
        try {
            iArr[StreamEvent.EventType.NOTIFICATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime; leave unmapped
        }
        $SwitchMap$com$fenbevex$tusky$entity$StreamEvent$EventType = iArr;
    }
}
