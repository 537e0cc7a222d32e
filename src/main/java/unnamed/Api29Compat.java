package unnamed;

import android.content.Context;
import android.content.LocusId;

/** Platform calls of API 29 (androidx.core's Api29Impl helpers). */
public abstract class Api29Compat {
    /** A platform LocusId for the id (LocusIdCompat's Api29Impl.create). */
    public static LocusId d(String id) {
        return new LocusId(id);
    }

    /** The package name the context's app ops are noted under (Context.getOpPackageName). */
    public static String k(Context context) {
        return context.getOpPackageName();
    }
}
