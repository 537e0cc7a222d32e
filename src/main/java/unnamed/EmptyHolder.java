package unnamed;

import java.util.ArrayList;
import timber.log.Timber;

/**
 * Timber's shared logger (Timber.Forest) under each name its callers read. The list built in the
 * static block is discarded.
 */
public final class EmptyHolder {
    public static final Timber.Forest defaultHandler = Timber.Forest;
    public static final Timber.Forest INSTANCE = Timber.Forest;
    public static final Timber.Forest instance = Timber.Forest;
    public static final Timber.Forest tree = Timber.Forest;
    public static final Timber.Forest logger = Timber.Forest;

    static {
        new ArrayList<>();
    }
}
