package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The framework's hidden SQLiteDatabase.getThreadSession, looked up once on first use (null when
 * the platform does not have it).
 */
public abstract class SqliteReflection {
    public static final Lazy threadSessionMethod = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ServiceSupplier((byte) 4));
}
