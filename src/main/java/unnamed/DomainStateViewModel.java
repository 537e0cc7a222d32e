/*
 * Holds one account state in a MutableStateFlow, exposes it read-only, and sends one-off events
 * through a channel exposed as a flow. The constructor calls fetchDomain() right away, so loading
 * starts as soon as the model exists. submit and fetchDomain both change the state through a
 * compare-and-set retry loop and then launch a coroutine action in this model's scope.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DomainStateViewModel extends BaseViewModel {

  public final ApiService repository;
  public final Channel events;
  public final Flow eventFlow;
  public final AccountManager arguments;
  public final MutableStateFlow stateFlow;
  public final ReadOnlyState state;
  public Job loadJob;

  public DomainStateViewModel(ApiService repository, AccountManager arguments) {
    super();
    // The getClass() calls make null arguments fail here with a NullPointerException.
    repository.getClass();
    arguments.getClass();
    this.repository = repository;
    this.arguments = arguments;
    this.stateFlow = StateFactory.create(new AccountState());
    this.state = StateFlows.asReadOnly(this.stateFlow);
    // The channel is created with capacity Integer.MAX_VALUE.
    this.events = ChannelFactory2.createChannel(Integer.MAX_VALUE, 6, null);
    this.eventFlow = ChannelFlows.asFlow(this.events);
    this.fetchDomain();
  }

  public final void submit(boolean s, final Function1 v) {
    final MutableStateFlow ms = this.stateFlow;
    // A submit that arrives while the state reports loading is dropped, so submits don't run side
    // by side.
    if (((AccountState)ms.getValue()).isLoading()) {
      return;
    }
    Object value;
    // retry until the state update wins the compare-and-set
    while(!ms.compareAndSet(value = ms.getValue(), AccountState.copy((AccountState)value, null, false, null, true, 7))) {
      
    }

    // Not stored in loadJob, so a later fetchDomain() does not cancel this submit.
    CoroutineLauncher.launch(ChannelFactory2.scopeOf(this), null, null, new SubmitAction((byte) 1, null, v, this, s), 3);
  }


  public final void fetchDomain() {
    Account a = this.arguments.activeAccount;
    if (a != null) {
      String s = a.domain;
      if (s != null) {
        // An empty domain is handled like a null one: no fetch is started and the state stays as
        // it is.
        String s2 = s.length() > 0 ? s : null;
        if (s2 != null) {
          Job job = this.loadJob;
          // Cancels any earlier load so that only the newest fetch goes on running.
          if (job != null) {
            job.cancel(null);
          }
          final MutableStateFlow ms = this.stateFlow;
          Object value;
          // retry until the state update wins the compare-and-set
          while (!ms.compareAndSet(value = ms.getValue(), AccountState.copy((AccountState)value, null, true, null, false, 9))) {

          }
          this.loadJob = CoroutineLauncher.launch(ChannelFactory2.scopeOf(this), null, null, new FetchDomainAction((byte) 0, null, this, s2), 3);
        }
      }
    }
  }
}
