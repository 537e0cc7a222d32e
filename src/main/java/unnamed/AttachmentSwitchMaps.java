/*
 * Builds two int tables at class load that turn an enum constant's ordinal into a dense case
 * number from 1 to 5 for switch statements.
 */
package unnamed;

import com.fenbevex.tusky.entity.Attachment;

/** Ordinal lookup tables used by switches over {@link MediaViewType} and {@link Attachment.Type}. */
public abstract class AttachmentSwitchMaps {
    public static final int[] $SwitchMap$unnamed$MediaViewType;
    public static final int[] $SwitchMap$com$fenbevex$tusky$entity$Attachment$Type;

    static {
        // Each array is sized to the enum's current constant count; slots never filled stay 0,
        // which matches no case and so reaches the default branch.
        int[] viewTypes = new int[MediaViewType.values().length];
        try {
            viewTypes[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            viewTypes[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            viewTypes[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            viewTypes[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            viewTypes[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$MediaViewType = viewTypes;
        int[] attachmentTypes = new int[Attachment.Type.values().length];
        try {
            // Entries go by ordinal, so VIDEO maps to 1 and AUDIO to 5 whatever their declaration
            // order in Attachment.Type; if a constant is absent at run time, its NoSuchFieldError
            // is swallowed and only that slot stays 0.
            attachmentTypes[Attachment.Type.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            attachmentTypes[Attachment.Type.GIFV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            attachmentTypes[Attachment.Type.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            attachmentTypes[Attachment.Type.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            attachmentTypes[Attachment.Type.AUDIO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$fenbevex$tusky$entity$Attachment$Type = attachmentTypes;
    }
}
