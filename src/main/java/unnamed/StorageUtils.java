package unnamed;

import android.content.Context;

import java.io.File;

/** Where the emoji fonts are kept: a folder of the app's internal storage ("emoji", a choice). */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static File forContext(Context context) {
        return new File(context.getFilesDir(), "emoji");
    }
}
