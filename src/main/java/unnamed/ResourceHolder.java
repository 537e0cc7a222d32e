/*
 * Pairs a Glide Key with a DataFetcher. Null for either is rejected with "Argument must not be
 * null" before the field is set.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

import java.util.Collections;
import java.util.List;

public final class ResourceHolder {
    public final Key key;
    public final DataFetcher data;

    public ResourceHolder(Key key, DataFetcher data) {
        List list = Collections.EMPTY_LIST;
        Utils.checkNotNullMessage(key, "Argument must not be null");
        this.key = key;
        Utils.checkNotNullMessage(list, "Argument must not be null");
        Utils.checkNotNullMessage(data, "Argument must not be null");
        this.data = data;
    }
}
