/*
 * An IdAssigner holding an AtomicLong counter that starts at -2.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class SequenceHolder extends IdAssigner {
    public final AtomicLong value;

    public SequenceHolder() {
        super();
        value = new AtomicLong(-2L);
    }
}
