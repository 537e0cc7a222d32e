package unnamed;

import java.util.LinkedHashMap;

public final class LinkedMapHolder extends CacheBase {
    /**
     * LinkedHashMap keeps entries in insertion order when iterated.
     */
    public final LinkedHashMap entries = new LinkedHashMap();
}
