/*
 * Click listener for a mute/block screen whose kind byte picks one of three actions on the owning
 * fragment's view model. Kind 0 sends FinishAction.Finish on the commands channel. Kind 1 works on
 * the blocking flag and every other kind on the muting flag. Each of those reads its flag, swaps
 * in an updated MuteBlockState, and launches a SuspendCallContinuation4 in the view model scope
 * with the flag as read: tag 0 for blocking, tag 1 for muting.
 */
package unnamed;

import android.view.View;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ActionClickListener4 implements View.OnClickListener {
  public final byte kind;
  public final MuteBlockFragment owner;

  public ActionClickListener4(MuteBlockFragment muteBlockFragment, byte b) {
    this.kind = b;
    this.owner = muteBlockFragment;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    int i = this.kind;
    MuteBlockFragment muteBlockFragment = this.owner;
    switch (i) {
      case 0:
        RequestBodies requestBodies = MuteBlockFragment.requestBodies;
        muteBlockFragment.viewModel().commands.send(null, FinishAction.Finish);
        break;
      case 1:
        RequestBodies requestBodies2 = MuteBlockFragment.requestBodies;
        MuteBlockViewModel viewModel = muteBlockFragment.viewModel();
        MutableStateFlow stateFlowHolder = viewModel.state;
        // Read before the state is replaced, so the coroutine gets the blocking value as it stood
        // at click time.
        boolean z = ((MuteBlockState) stateFlowHolder.getValue()).blocking;
        Object value;
        // compareAndSet fails if another writer changed the state after getValue, so the loop
        // retries on the fresh value and no concurrent update is lost.
        do {
          value = stateFlowHolder.getValue();
        } while (!stateFlowHolder.compareAndSet(value, MuteBlockState.copy((MuteBlockState) value, false, false, false, true, 7)));
        CoroutineLauncher.launch(ChannelFactory2.viewModelScope(viewModel), null, null, new SuspendCallContinuation4(z, viewModel, null, (byte) 0), 3);
        break;
      default:
        RequestBodies requestBodies3 = MuteBlockFragment.requestBodies;
        MuteBlockViewModel viewModel2 = muteBlockFragment.viewModel();
        MutableStateFlow stateFlowHolder2 = viewModel2.state;
        boolean z2 = ((MuteBlockState) stateFlowHolder2.getValue()).muting;
        Object value2;
        do {
          value2 = stateFlowHolder2.getValue();
        } while (!stateFlowHolder2.compareAndSet(value2, MuteBlockState.copy((MuteBlockState) value2, false, false, true, false, 11)));
        CoroutineLauncher.launch(ChannelFactory2.viewModelScope(viewModel2), null, null, new SuspendCallContinuation4(z2, viewModel2, null, (byte) 1), 3);
        break;
    }
  }
}
