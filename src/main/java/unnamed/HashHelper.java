package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Data-class hashCode steps (each adds one field's hash to the running value and multiplies by
 * the multiplier), and a platform base whose factory lists subclasses override.
 */
public class HashHelper {
    public final byte kind;

    public HashHelper(byte kind) {
        this.kind = kind;
    }

    /** Retrofit call adapter factories this platform adds; none by default. */
    public List callAdapterFactories(Executor executor) {
        return Collections.emptyList();
    }

    /** Retrofit converter factories this platform adds; none by default. */
    public List converterFactories() {
        return Collections.emptyList();
    }

    public static int accumulate(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int combine(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int hashLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
