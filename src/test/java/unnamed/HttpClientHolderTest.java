package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HttpClientHolderTest {

    @Test
    public void successClearsFailureUnlessAnotherOutcomeCameSinceTheRequest() {
        HttpClientHolder holder = new HttpClientHolder();
        LazyCounter counter = new LazyCounter();
        counter.lazyValue.setValue(new FederationState(null, FailureReason.BAD_GATEWAY, 5L, 0));
        counter.counter = 2;

        holder.dispatch(counter, null, 1);
        assertEquals(FailureReason.BAD_GATEWAY, ((FederationState) counter.lazyValue.getValue()).failure);

        holder.dispatch(counter, null, 2);
        FederationState state = (FederationState) counter.lazyValue.getValue();
        assertNull(state.failure);
        assertNull(state.failingSince);
        assertNotNull(state.lastSuccess);
    }
}
