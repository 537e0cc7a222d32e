/*
 * Poolable wrapper that reports the memory size, element class and value of one resource, with the
 * type byte choosing how data is read: 0 an AnimatedImageDrawable, 1 a byte array, 2 a ShapeState
 * of bitmap frames, 3 any object, and other values a Bitmap. Only type 0 does anything on recycle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class SizedResource implements Poolable {
    public final byte type;
    public final Object data;

    /**
     * Data is cast only in getSize, get and recycle, so data that does not fit the type fails
     * there with ClassCastException, not here.
     */
    public SizedResource(Object dataOrKey, byte b) {
        this.type = b;
        this.data = dataOrKey;
    }

    /**
     * A byte array argument binds to the more specific byte[] constructor, type 1; any other
     * single argument gets type 3. Both check the argument with Utils.checkNotNullMessage before
     * storing it.
     */
    public SizedResource(Object drawable) {
        this.type = (byte) 3;
        Utils.checkNotNullMessage(drawable, "Argument must not be null");
        this.data = drawable;
    }

    public SizedResource(byte[] data) {
        this.type = (byte) 1;
        Utils.checkNotNullMessage(data, "Argument must not be null");
        this.data = data;
    }

    @Override
    public final int getSize() {
        byte b = this.type;
        Object obj = this.data;
        switch (b) {
            case 0: {
                int intrinsicWidth = ((AnimatedImageDrawable) obj).getIntrinsicWidth();
                int pixels = ((AnimatedImageDrawable) obj).getIntrinsicHeight() * intrinsicWidth;
                // Size is width × height × bytes per ARGB_8888 pixel, doubled; e.g. 100 × 50 at 4
                // bytes per pixel gives 40000.
                return Coroutines.bytesPerPixel(Bitmap.Config.ARGB_8888) * pixels * 2;
            }
            case 1:
                return ((byte[]) obj).length;
            case 2: {
                ArrayList arrayList = (ArrayList) ((ShapeState) obj).frames;
                int size = arrayList.size();
                int total = 0;
                // Sums the allocation size of every frame bitmap; an empty frame list gives 0.
                for (int index = 0; index < size; index++) {
                    total += ((Bitmap) arrayList.get(index)).getAllocationByteCount();
                }
                return total;
            }
            case 3:
                // Type 3 reports a fixed size of 1, whatever the object holds.
                return 1;
            default:
                return Coroutines.allocationSize((Bitmap) obj);
        }
    }

    @Override
    public final Class getElementClass() {
        switch (this.type) {
            case 0:
                return Drawable.class;
            case 1:
                return byte[].class;
            case 2:
                return Drawable.class;
            case 3:
                // Type 3 reports the stored object's runtime class, e.g. String for a String.
                return this.data.getClass();
            default:
                return Bitmap.class;
        }
    }

    @Override
    public final Object get() {
        byte b = this.type;
        Object obj = this.data;
        switch (b) {
            case 0:
                return (AnimatedImageDrawable) obj;
            case 1:
                return (byte[]) obj;
            case 2:
                // Each call builds a new FrameAnimationDrawable over the same ShapeState, so
                // callers never share a drawable instance.
                return new FrameAnimationDrawable((ShapeState) obj);
            case 3:
                return obj;
            default:
                return (Bitmap) obj;
        }
    }

    @Override
    public final void recycle() {
        switch (this.type) {
            // Stops playback and drops animation callbacks; every other type leaves its data
            // untouched.
            case 0:
                ((AnimatedImageDrawable) this.data).stop();
                ((AnimatedImageDrawable) this.data).clearAnimationCallbacks();
                return;
            default:
                return;
        }
    }

    private final void reset() {
    }
    private final void release() {
    }
    private final void flush() {
    }

    private final void close() {
    }
}
