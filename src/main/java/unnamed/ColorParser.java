package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * The key of a coroutine context element; kind tells the keys apart.
 */
public final class ColorParser implements CoroutineContext.Key {
    public final byte kind;

    public ColorParser(byte kind) {
        this.kind = kind;
    }
}
