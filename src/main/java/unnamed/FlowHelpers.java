package unnamed;

import android.content.ComponentCallbacks;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.scope.Scope;

/** kotlinx.coroutines' asSharedFlow, asStateFlow and stateIn, and Koin's root scope of a component. */
public final class FlowHelpers {
    private FlowHelpers() {
    }

    /** MutableSharedFlow.asSharedFlow(). */
    public static SharedFlow a(MutableSharedFlow flow) {
        return FlowKt.asSharedFlow(flow);
    }

    /** MutableStateFlow.asStateFlow(). */
    public static StateFlow b(MutableStateFlow flow) {
        return FlowKt.asStateFlow(flow);
    }

    /** stateIn(scope, started, initialValue). */
    public static StateFlow C(Flow flow, CoroutineScope scope, SharingStarted started, Object initialValue) {
        return FlowKt.stateIn(flow, scope, started, initialValue);
    }

    /** The Koin root scope that the component resolves its dependencies from. */
    public static Scope l(ComponentCallbacks component) {
        return ComponentCallbackExtKt.getKoin(component).getScopeRegistry().getRootScope();
    }
}
