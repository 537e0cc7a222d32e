/*
 * Pool entry holding one AnimatedFrameDecoder. getSize reports the slot given at construction, get
 * returns the decoder itself, and recycle calls the decoder's release.
 */
package unnamed;

public final class PooledValue implements Poolable {
    public final AnimatedFrameDecoder source;
    public final int slot;

    public PooledValue(AnimatedFrameDecoder animatedFrameDecoder, int slot) {
        this.source = animatedFrameDecoder;
        this.slot = slot;
    }

    @Override // unnamed.Poolable
    public final int getSize() {
        return this.slot;
    }

    @Override // unnamed.Poolable
    public final Class getElementClass() {
        return AnimatedFrameDecoder.class;
    }

    @Override // unnamed.Poolable
    public final Object get() {
        return this.source;
    }

    @Override // unnamed.Poolable
    public final void recycle() {
        this.source.release();
    }
}
