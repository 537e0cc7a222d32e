/*
 * Sets DEFAULT_FLAGS to 0 and passes "WorkerFactory" to FilterUtils.warn once, at class
 * initialization.
 */
package unnamed;

public abstract class WorkerFactoryDefaults {
    public static final int DEFAULT_FLAGS = 0;

    static {
        FilterUtils.warn("WorkerFactory");
    }
}
