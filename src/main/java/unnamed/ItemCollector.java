/*
 * Suspend lambda of four arguments that bundles three of them into a Triple. Each invokeWithArgs
 * call fills a fresh instance, so one call's fields are not seen by another.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.Triple;

public final class ItemCollector extends ArityFunctionBase implements FourArgSuspendFunction {
    public AdminApiScope source;
    public List items;
    public ApiError2 collector;

    public ItemCollector(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeWithArgs(Object obj, Object obj2, Object obj3, Object obj4, Continuation invokeWithArgsContinuation) {
        ItemCollector itemCollector = new ItemCollector(5, invokeWithArgsContinuation);
        itemCollector.items = (List) obj;
        itemCollector.source = (AdminApiScope) obj3;
        itemCollector.collector = (ApiError2) obj4;
        // Starting with the unit value runs the body at once, and the Triple it returns is the
        // call's result.
        return itemCollector.invokeSuspend(UnitObject.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list = this.items;
        AdminApiScope adminApiScope = this.source;
        ApiError2 apiError2 = this.collector;
        // Rethrows if the resumed value is a failure result, before any Triple is built.
        ResultChecks.throwIfFailure(obj);
        return new Triple(list, adminApiScope, apiError2);
    }
}
