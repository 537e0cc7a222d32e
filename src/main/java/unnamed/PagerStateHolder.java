/*
 * Pairs a Mutex, created as a ComposeSource, with a mutable position that starts at zero.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class PagerStateHolder {

    public final Mutex state;
    public int position;

    public PagerStateHolder() {
        ComposeSource source = new ComposeSource();
        this.state = source;
        this.position = 0;
    }
}
