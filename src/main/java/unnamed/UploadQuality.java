package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The quality a picture is compressed with before upload ("uploadPictureQuality" stores its
 * value). The media settings page names it PictureQuality and labels the constants in this order.
 */
public enum UploadQuality {
    LOW("low"),
    STANDARD("standard"),
    HIGH("high");

    public static final EnumEntries ALL = EnumEntriesKt.enumEntries(values());

    public final String value;

    UploadQuality(String value) {
        this.value = value;
    }
}
