/*
 * Flow that passes every upstream value through a SetEmitCollector built from the downstream
 * collector, the AccountRepository2 delegate, the dispatcher flag and the converter. Each collect
 * call collects upstream once with its own SetEmitCollector.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;

public final class TransformingFlow implements Flow {
    public final boolean dispatcher;
    public final Flow upstream;
    public final AccountRepository2 delegate;
    public final Function1 converter;

    public TransformingFlow(Flow flow, AccountRepository2 accountRepository2, boolean dispatcher, Function1 converter) {
        this.upstream = flow;
        this.delegate = accountRepository2;
        this.dispatcher = dispatcher;
        this.converter = converter;
    }

    @Override
    public final Object collect(FlowCollector suspendFn, Continuation typedCompletion) {
        boolean dispatcher = this.dispatcher;
        Function1 converter = this.converter;
        AccountRepository2 accountRepository2 = this.delegate;
        // Built fresh for each collect call, so its downstream is always this call's collector.
        SetEmitCollector onceCollector = new SetEmitCollector(suspendFn, accountRepository2, dispatcher, converter);
        Object coroutine = this.upstream.collect(onceCollector, typedCompletion);
        // A suspended upstream collect returns COROUTINE_SUSPENDED, which is passed up so the
        // caller suspends too; any finished result is replaced by Unit.
        return coroutine == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? coroutine : Unit.INSTANCE;
    }
}
