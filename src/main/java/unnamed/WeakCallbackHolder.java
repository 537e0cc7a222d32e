/*
 * Holds a callback through a weak reference, so it does not keep the callback alive, together with
 * a mutable index and a dirty flag that starts false.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakCallbackHolder
{
    public final WeakReference<Callback> callbackRef;
    public boolean dirty;
    public int index;
    
    public WeakCallbackHolder(final int index, final Callback referent) {
        super();
        this.callbackRef = new WeakReference<Callback>(referent);
        this.index = index;
    }
}
