package unnamed;

public abstract class ScopedViewModel extends AdminActivity2 {
    /**
     * Runs call in this model's shared scope and passes the result to onResult. call must be
     * non-null.
     */
    public final void launchInScope(SuspendCall call, ResultCallback onResult) {
        call.getClass();
        CoroutineLauncher.launch(Utils.getOrStartSharedFlow(this), null, null, new CoroutineTask3(this, call, onResult, null), 3);
    }
}
