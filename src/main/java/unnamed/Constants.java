package unnamed;

import androidx.collection.MutableLongObjectMap;

public abstract class Constants {
    /**
     * Always 0. The MutableLongObjectMap built in the static block is discarded.
     */
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        new MutableLongObjectMap(0);
    }
}
