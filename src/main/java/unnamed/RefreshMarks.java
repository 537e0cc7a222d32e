package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * What a screen's refresh launch (CoroutineFlowUtils.launchCoroutine) last saw: the stream's value
 * and the host-health level. Kept in the screen's view model store, so a screen made again (a
 * rotation) does not refresh for a change it already saw.
 */
public final class RefreshMarks extends ViewModel {
    public Integer streamValue;
    public Integer holderValue;
}
