package unnamed;

import java.util.Collections;
import java.util.List;

public final class ResourceHolder {
    public final tq3 key;
    public final np1 data;

    /**
     * Rejects a null key or data; a null key fails before any field is assigned.
     */
    public ResourceHolder(tq3 key, np1 data) {
        List list = Collections.EMPTY_LIST;
        Utils.checkNotNullMessage(key, "Argument must not be null");
        this.key = key;
        Utils.checkNotNullMessage(list, "Argument must not be null");
        Utils.checkNotNullMessage(data, "Argument must not be null");
        this.data = data;
    }
}
