package unnamed;

import kotlin.enums.EnumEntries;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class UploadPrefs {
    /**
     * A 0 size leaves the picture's size to the server.
     */
    public static final List pictureSizes = AppUtils.listOf(new Integer[]{0, 4096, 2048, 1024});
    public static final ArrayList qualityNames;
    public static final UploadQuality defaultQuality;

    static {
        EnumEntries all = UploadQuality.ALL;
        // The names follow UploadQuality.ALL order.
        ArrayList list = new ArrayList(CollectionUtils2.collectionSizeOrDefault(all, 10));
        Iterator iter = all.iterator();
        while (iter.hasNext()) {
            list.add(((UploadQuality) iter.next()).value);
        }
        qualityNames = list;
        defaultQuality = UploadQuality.STANDARD;
    }
}
