/*
 * Lazy Kotlin sequence that holds a supplier and a next function; each iterator() call returns a
 * new GeneratorIterator bound to this object.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class ProviderIterable implements Sequence {
    public final ValueSource supplier;
    public final ValueMapper nextFunction;

    public ProviderIterable(ValueSource supplier, ValueMapper nextFunction) {
        this.supplier = supplier;
        this.nextFunction = nextFunction;
    }

    @Override
    public final Iterator iterator() {
        return new GeneratorIterator(this);
    }
}
