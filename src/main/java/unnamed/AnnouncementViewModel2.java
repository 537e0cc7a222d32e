/*
 * Keeps a UI state flow that starts idle. It is writable inside the view model as stateFlow and
 * exposed read-only as uiState. retryPending reruns the load described by pending.
 */
package unnamed;

import kotlin.Pair;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import androidx.lifecycle.ViewModel;

public final class AnnouncementViewModel2 extends ViewModel {
  public final ApiService savedState;
  public final StateFlow uiState;
  public final MutableStateFlow stateFlow;
  public Pair pending;

  public AnnouncementViewModel2(ApiService savedStateHandle) {
    savedStateHandle.getClass();
    this.savedState = savedStateHandle;
    MutableStateFlow mutableStateFlow = StateFactory.create(IdleState.INSTANCE);
    this.stateFlow = mutableStateFlow;
    this.uiState =
        ThemeUtils.asReadOnly(mutableStateFlow);
  }

  public final void retryPending() {
    // pending pairs a long with a string, and only the string is passed on. pending is not
    // cleared, so each call resets the state to idle and repeats the same load.
    Pair accountKey3 = this.pending;
    if (accountKey3 == null) return;
    long jLongValue = ((Number) accountKey3.getFirst()).longValue();
    String str = (String) accountKey3.getSecond();
    this.stateFlow.setValue(IdleState.INSTANCE);
    // BranchingSuspendLambda's reactions kind (its file holds none), written out: StatusReactions.loadReactions.
    ug5.launch(AvatarLoader.scopeOf(this), null, null, StatusReactions.loadReactions(this, str), 3);
  }
}
