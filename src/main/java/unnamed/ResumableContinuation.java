/*
 * Holds a two-argument function body, passes parent to the vh1 constructor, and exposes many
 * public fields that body can use to keep its state between calls.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ResumableContinuation extends vh1 {
    public final kotlin.jvm.functions.Function2 body;
    public ResumableContinuation(kotlin.jvm.functions.Function2 body, vh1 parent) {
        super(parent);
        this.body = body;
    }

    public int state;
    public int flags;
    public int count;
    public BinaryOperation caller;
    public Frame frame;
    public Object element;
    public Object result;
    public kotlin.jvm.functions.Function2 function;
    public LoadType receiver;
    public List items;
    public Collection pending;
    public Collection remaining;
    public Iterator itemIterator;
    public Iterator pendingIterator;
    public List results;


    @Override
    public final Object u(Object result) {
        // Records the result and sets bit 0x80000000 of flags before re-entering body with null
        // and this instance.
        this.result = result;
        flags |= 0x80000000;
        return body.invoke(null, this);
    }
}
