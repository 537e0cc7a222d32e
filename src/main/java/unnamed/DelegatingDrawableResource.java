/*
 * Wraps a frame-animation drawable as a resource. Its reported size is the drawable's memory size,
 * its resource class is Drawable, and recycling it stops the animation. The super constructor gets
 * the first argument, but size and recycle act on the second argument, which is stored in
 * delegate. Every variant branch does the same work.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.github.penfeizhou.animation.FrameAnimationDrawable;

public final class DelegatingDrawableResource extends DrawableResource {
    public final FrameAnimationDrawable delegate;
    public final byte variant;

    public DelegatingDrawableResource(FrameAnimationDrawable delegate, FrameAnimationDrawable drawableResource, byte variant) {
        super(delegate);
        this.variant = variant;
        this.delegate = drawableResource;
    }

    /**
     * Each branch, default included, returns the stored drawable's memory size, so variant never
     * changes the result.
     */
    @Override public final int getSize() {
        switch (this.variant) {
            case (byte) 0:
            return this.delegate.getMemorySize();
            case (byte) 1:
            return this.delegate.getMemorySize();
            case (byte) 2:
            return this.delegate.getMemorySize();
            default:
            return this.delegate.getMemorySize();
        }
    }

    @Override public final Class getResourceClass() {
        switch (this.variant) {
            case (byte) 0:
            return Drawable.class;
            case (byte) 1:
            return Drawable.class;
            case (byte) 2:
            return Drawable.class;
            default:
            return Drawable.class;
        }
    }

    /**
     * Recycling only stops the stored drawable's animation; no branch releases or clears anything
     * else.
     */
    @Override public final void recycle() {
        switch (this.variant) {
            case (byte) 0:
            this.delegate.stop();
            break;
            case (byte) 1:
            this.delegate.stop();
            break;
            case (byte) 2:
            this.delegate.stop();
            break;
            default:
            this.delegate.stop();
        }
    }
}
