/*
 * Passes each element of an Iterable value to a delegate, in iteration order, always with the same
 * encoder.
 */
package unnamed;

import java.util.Iterator;

public final class IterableConsumer
extends ug5
{
    public final ug5 delegate;

    public IterableConsumer(ug5 delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public final void b(ParameterSink encoder, Object value)
    {
        Iterable iterable = (Iterable) value;
        // A null value passes nothing to the delegate.
        if (iterable == null) return;

        Iterator<Object> iterator = iterable.iterator();
        while (iterator.hasNext())
        {
            Object next = iterator.next();
            delegate.b(encoder, next);
        }
    }
}
