/*
 * Saves the suspension state of removeAccountsFromList on the owner: its fields keep locals across
 * a suspension, and invokeSuspend re-enters that method with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;
import kotlin.coroutines.Continuation;

public final class ContinuationWrapper3 extends ContinuationImpl {
    public String prefix;
    public Iterator iterator;
    public MisskeyClient cursor;
    public String key;
    public Object result;
    public int label;
    public final MultiRoleHolder owner;

    public ContinuationWrapper3(MultiRoleHolder ev, Continuation continuation) {
        super(continuation);
        owner = ev;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit of label marks this call as a resumption rather than a fresh call.
        label = label | 0x80000000;
        return owner.removeAccountsFromList(null, null, this);
    }
}
