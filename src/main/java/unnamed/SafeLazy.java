/*
 * Holds a lazily computed value. The field o holds FilterUtils.UNINITIALIZED until a value is set,
 * and getValue runs the initializer only when it finds that marker.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Lazy;

public final class SafeLazy
implements Lazy, Serializable
{
    // Looks up the value field below by its name "o".
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "o");
    public volatile Provider2 initializer;
    /**
     * AtomicReferenceFieldUpdater requires this field to be volatile and named o; renaming it
     * makes VALUE_UPDATER fail when the class is initialised.
     */
    public volatile Object o;

    @Override
    public final Object getValue() {

        Object v = this.o;
        if (v != FilterUtils.UNINITIALIZED) return v;

        Provider2 init = this.initializer;
        if (init != null) {
            Object newValue = init.get();
            // The initializer is dropped only after trySetValue returns true; otherwise, or when
            // no initializer is set, the current value of o is returned.
            if (ApiErrorFactory.trySetValue(this, newValue)) {
                this.initializer = null;
                return newValue;
            }
        }
        return this.o;
    }

    @Override
    public final boolean isInitialized() {
        return this.o != FilterUtils.UNINITIALIZED;
    }

    @Override
    public final String toString()
    {
        // Reads o directly, so toString never runs the initializer.
        return this.o != FilterUtils.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
