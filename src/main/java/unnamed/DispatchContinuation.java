/*
 * Coroutine lambda with two variants chosen by $arity. Variant 0 takes an AdminAccountState, and
 * any other value takes a ReportState; both also take a Boolean and a Set. invoke builds a fresh
 * instance of the same variant holding the three arguments, then runs its invokeSuspend at once
 * with the unit value. invokeSuspend rethrows a failure passed in as the result, and otherwise
 * returns the three values as a Triple. The instance that receives invoke only acts as a factory,
 * and its own fields are never read on that path.
 */
package unnamed;

import kotlin.jvm.functions.Function4;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.Triple;

public final class DispatchContinuation extends ArityFunctionBase implements Function4<Object, Object, Object, Object, Object> {
    /**
     * 0 selects the admin-account variant; every other value selects the report variant.
     */
    public final byte $arity;
    /**
     * preview, wrapper and receivers hold one call's arguments on the fresh instance, between
     * invoke and invokeSuspend.
     */
    public Object preview;
    public boolean wrapper;
    public Set receivers;

    /**
     * i is passed to the base class as the arity. invoke always passes 4, one for each parameter,
     * including the continuation.
     */
    public DispatchContinuation(int i, Continuation resultSource, byte b) {
        super(i, resultSource);
        this.$arity = b;
    }

    @Override // unnamed.ApiInvoker
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.$arity) {
            case 0:
                AdminAccountState adminAccountState = (AdminAccountState) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                Set set = (Set) obj3;
                Continuation resultSource = (Continuation) obj4;
                // A new instance keeps each call's captured state apart, so one listener object
                // can be invoked again without sharing fields.
                DispatchContinuation dispatchContinuation = new DispatchContinuation(4, resultSource, (byte) 0);
                dispatchContinuation.preview = adminAccountState;
                dispatchContinuation.wrapper = booleanValue;
                dispatchContinuation.receivers = set;
                // The argument is the unit value, so throwIfFailure passes and the Triple is
                // returned straight away.
                return dispatchContinuation.invokeSuspend(UnitObject.instance);
            default:
                ReportState reportState = (ReportState) obj;
                boolean booleanValue2 = ((Boolean) obj2).booleanValue();
                Set set2 = (Set) obj3;
                Continuation resultSource2 = (Continuation) obj4;
                DispatchContinuation dispatchContinuation2 = new DispatchContinuation(4, resultSource2, (byte) 1);
                dispatchContinuation2.preview = reportState;
                dispatchContinuation2.wrapper = booleanValue2;
                dispatchContinuation2.receivers = set2;
                return dispatchContinuation2.invokeSuspend(UnitObject.instance);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$arity) {
            case 0:
                AdminAccountState adminAccountState = (AdminAccountState) this.preview;
                boolean z = this.wrapper;
                Set receivers = this.receivers;
                // Checks the incoming value before building the result, so a failed resumption
                // throws instead of producing a Triple.
                CommonUtils3.throwIfFailure(obj);
                return new Triple(adminAccountState, Boolean.valueOf(z), receivers);
            default:
                ReportState reportState = (ReportState) this.preview;
                boolean z2 = this.wrapper;
                Set receivers2 = this.receivers;
                CommonUtils3.throwIfFailure(obj);
                return new Triple(reportState, Boolean.valueOf(z2), receivers2);
        }
    }
}
