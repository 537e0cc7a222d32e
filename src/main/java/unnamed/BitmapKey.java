/*
 * Keys pooled bitmap lookups by sample size and config, and returns itself to the owning pool
 * through offer.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapKey implements PooledKey {
    public final SwitchedDeque pool;
    public int sampleSize;
    public Bitmap.Config config;

    public BitmapKey(SwitchedDeque pool) {
        this.pool = pool;
    }

    @Override
    public void offer() {
        this.pool.offer(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BitmapKey) {
            BitmapKey other = (BitmapKey) o;
            // Equality and hashCode both use exactly these two fields, so the fields must not
            // change while the key sits in a hashed collection.
            return sampleSize == other.sampleSize && Coroutines.areEqual(config, other.config);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sampleSize;
        result = 31 * result + (config != null ? config.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text form is delegated to BitmapKeyFormatter.
        return BitmapKeyFormatter.format(sampleSize, config);
    }
}
