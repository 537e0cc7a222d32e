/*
 * Reads the upload size and quality preferences into UploadSettings. The allowed sizes and quality
 * names are fixed when the class loads.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.enums.EnumEntries;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class UploadPrefs {
    /**
     * Allowed picture sizes. 0 is the default and reads back as no size (null).
     */
    public static final List pictureSizes = AppUtils.listOf(new Integer[]{0, 4096, 2048, 1024});
    public static final ArrayList qualityNames;
    public static final UploadQuality defaultQuality;

    static {
        EnumEntries all = UploadQuality.ALL;
        // qualityNames keeps each UploadQuality's value in the order of UploadQuality.ALL.
        ArrayList list = new ArrayList(CollectionUtils2.collectionSizeOrDefault(all, 10));
        Iterator iter = all.iterator();
        while (iter.hasNext()) {
            list.add(((UploadQuality) iter.next()).value);
        }
        qualityNames = list;
        defaultQuality = UploadQuality.STANDARD;
    }

    public static UploadSettings readUploadSettings(SharedPreferences prefs) {
        prefs.getClass();
        // The returned value is used as the size itself, not as an index into pictureSizes.
        int pictureSizeIndex = ImageViewModel.readIntPref(prefs, "uploadPictureSize", pictureSizes, 0);
        String qualityName = ImageViewModel.readStringPref(prefs, "uploadPictureQuality", qualityNames, defaultQuality.value);
        Integer pictureSize = pictureSizeIndex;
        if (pictureSizeIndex == 0) {
            pictureSize = null;
        }
        UploadQuality.DEFAULT.getClass();
        Iterator iterator = UploadQuality.ALL.iterator();
        while (true) {
            Iterator it = iterator;
            if (!it.hasNext()) {
                break;
            }
            UploadQuality quality = (UploadQuality) it.next();
            // The stored name must equal a quality's value exactly. If none matches, an error is
            // reported and null is returned.
            if (quality.value.equals(qualityName)) {
                return new UploadSettings(pictureSize, quality, 26);
            }
        }
        ErrorReporter.reportError("Collection contains no element matching the predicate.");
        return null;
    }
}
