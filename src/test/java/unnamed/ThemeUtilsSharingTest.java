package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import org.junit.Test;

public class ThemeUtilsSharingTest {
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());

    @Test
    public void eagerStateHoldsTheLastValueOfTheUpstream() {
        DashboardHolder state = ThemeUtils.collectWithValue(
            FlowKt.flowOf(new Object[]{"a", "b", "c"}), scope, SharingStarted.Companion.getEagerly(), "initial");
        assertEquals("c", state.getValue());
        CoroutineScopeKt.cancel(scope, null);
    }

    @Test
    public void eagerShareReplaysOnlyTheLastValue() {
        ErrorPolicy shared = ThemeUtils.stateIn(
            FlowKt.flowOf(new Object[]{1, 2, 3}), scope, SharingStarted.Companion.getEagerly());
        assertEquals(Arrays.asList(3), shared.getReplayCache());
        CoroutineScopeKt.cancel(scope, null);
    }

    @Test
    public void lazyStateCollectsOnlyOnceSubscribed() {
        DashboardHolder state = ThemeUtils.collectWithValue(
            FlowKt.flowOf(new Object[]{"a", "b"}), scope, SharingStarted.Companion.getLazily(), "initial");
        assertEquals("initial", state.getValue());
        FlowKt.launchIn(state, scope);
        assertEquals("b", state.getValue());
        CoroutineScopeKt.cancel(scope, null);
    }
}
