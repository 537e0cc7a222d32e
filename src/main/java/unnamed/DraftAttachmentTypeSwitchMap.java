/*
 * Lookup table from each DraftAttachment.Type ordinal to a fixed case number: IMAGE 1, VIDEO 2,
 * AUDIO 3, UNKNOWN 4. Each slot is filled under its own NoSuchFieldError guard, so a missing
 * constant leaves its slot at 0 instead of breaking class setup.
 */
package unnamed;

import com.fenbevex.tusky.db.DraftAttachment;

public abstract class DraftAttachmentTypeSwitchMap {
    public static final int[] $SwitchMap$com$fenbevex$tusky$db$DraftAttachment$Type;

    static {
        int[] mapping = new int[DraftAttachment.Type.values().length];
        try {
            mapping[DraftAttachment.Type.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DraftAttachment.Type.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DraftAttachment.Type.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DraftAttachment.Type.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenbevex$tusky$db$DraftAttachment$Type = mapping;
    }
}
