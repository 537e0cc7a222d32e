/*
 * Pool entry holding one bitmap. clear resets it for reuse, and release hands it back to the pool
 * given at construction.
 */
package unnamed;

import android.graphics.Bitmap;

public final class PooledBitmapEntry extends PoolableBase {
    public final BitmapPool2 pool;
    public Bitmap bitmap;

    public PooledBitmapEntry(BitmapPool2 pool) {
        super((byte) 1);
        this.pool = pool;
    }

    @Override
    public final void clear() {
        // Resets the inherited flags, timestamp and skipped marker along with the bitmap
        // reference.
        this.bitmap = null;
        this.flags = 0;
        this.timestamp = 0L;
        this.skipped = false;
    }

    @Override
    public final void release() {
        this.pool.recycle(this);
    }
}
