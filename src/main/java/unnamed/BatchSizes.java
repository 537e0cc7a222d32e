package unnamed;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

/**
 * How many chat messages a page loads (ChatTimeline's page size, ReportTask kind 0), as the
 * "batchSize" preference names it; without one, NORMAL.
 */
public enum BatchSizes {
    SMALL("small", 20),
    NORMAL("normal", 40),
    LARGE("large", 80);

    public static final List<BatchSizes> VALUES = Arrays.asList(values());

    public final String key;
    public final int size;

    BatchSizes(String key, int size) {
        this.key = key;
        this.size = size;
    }

    public static int resolve(SharedPreferences preferences) {
        String key = preferences.getString("batchSize", null);
        for (BatchSizes batch : VALUES) {
            if (batch.key.equals(key)) {
                return batch.size;
            }
        }
        return NORMAL.size;
    }
}
