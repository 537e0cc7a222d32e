/*
 * Maps each Attachment.Type ordinal to a case number from 1 to 5, so a switch over attachment
 * types can branch on a plain int table instead of on the enum itself.
 */
package unnamed;

import com.fenbevex.tusky.entity.Attachment;

public abstract class AttachmentTypeMap {
    public static final int[] $SwitchMap$com$fenbevex$tusky$entity$Attachment$Type;

    // Switch table for Attachment.Type; constants missing at runtime are skipped.
    static {
        // The table is sized to the enum's current value count so any ordinal can index it; slots
        // never assigned keep 0, which matches no case.
        int[] map = new int[Attachment.Type.values().length];
        try {
            map[Attachment.Type.GIFV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Attachment.Type.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Attachment.Type.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Attachment.Type.AUDIO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[Attachment.Type.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenbevex$tusky$entity$Attachment$Type = map;
    }
}
