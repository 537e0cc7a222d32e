package unnamed;

import com.fenbevex.tusky.entity.Attachment;

public abstract class AttachmentTypeMapping {
    public static final int[] $SwitchMap$com$fenbevex$tusky$entity$Attachment$Type;

    static {
        // Maps each Attachment.Type ordinal to a case number from 1 to 5, and unmapped ordinals
        // stay 0. Each store is guarded, so a missing constant leaves its slot at 0 without
        // failing class initialization.
        int[] map = new int[Attachment.Type.values().length];
        try {
            map[Attachment.Type.GIFV.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[Attachment.Type.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[Attachment.Type.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[Attachment.Type.IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[Attachment.Type.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$fenbevex$tusky$entity$Attachment$Type = map;
    }
}
