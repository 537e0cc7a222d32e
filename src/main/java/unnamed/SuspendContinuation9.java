/*
 * Continuation for a suspended SearchResolver.searchAccounts call: its fields hold the values kept
 * across suspension, and resuming stores the result and calls searchAccounts again with this
 * object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation9 extends ContinuationImpl {

    public int count;
    public boolean done;
    public int index;
    public Object lastKey;
    public String name;
    public int labelBits;
    public Object result;
    public String tempValue;
    public final SearchResolver owner;

    public SuspendContinuation9(SearchResolver owner1, Continuation continuation) {
        super(continuation);
        this.owner = owner1;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        labelBits |= 0x80000000;
        return owner.searchAccounts(null, 0, 0, false, this);
    }
}
