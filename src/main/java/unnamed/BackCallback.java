/*
 * Base class for a back-press callback that is linked to a dispatcher holder through the public
 * dispatcher field. By default, handleOnBackPressed just calls remove. remove checks whether this
 * callback is the one the dispatcher's state marks as active at priority -1. If it is, remove
 * clears that active entry, then either runs the handler's fallback action or cancels the pending
 * input, and publishes the default event state. In every case it then marks the callback disabled.
 */
package unnamed;

public abstract class BackCallback {
    public boolean isEnabled;
    public StatusViewHolder dispatcher;

    public void handleOnBackPressed() {
        remove();
    }

    public final void remove() {
        // The field is read once into a local, so the null check and the later casts all see the
        // same dispatcher.
        StatusViewHolder dispatcher = this.dispatcher;
        if (dispatcher != null) {
            if (!this.isEnabled) {
                dispatcher.start2(this, null);
            }
            DispatcherState state = (DispatcherState) dispatcher.values;
            DispatchingHandler handler = (DispatchingHandler) dispatcher.owner;
            // Reset the dispatcher's state when this callback is the active one
            if (equals(state.activeCallback) && -1 == state.activePriority) {
                // An input already stored as active is used first; only when none is stored does
                // findInput(-1) look one up for the same priority.
                BackInput input = state.activeInput;
                if (input == null) {
                    input = state.findInput(-1);
                }
                // All three active fields are cleared before the fallback or cancel runs, so that
                // code sees the dispatcher with no active callback.
                state.activeInput = null;
                state.activePriority = 0;
                state.activeCallback = null;
                // With no input found, the handler's fallback action runs in place of a cancel.
                if (input == null) {
                    ((FallbackHolder) handler.target).fallbackAction.run();
                } else {
                    input.handler.cancel();
                }
                state.events.update(null, BackEventState.DEFAULT);
            }
            // isEnabled is cleared whether or not this callback was the active one.
            this.isEnabled = false;
            return;
        }
        // Reached only when dispatcher is null, so calling remove on an unattached callback always
        // fails here.
        CollectionFactory.throwIllegalState("This input is not added to any dispatcher.");
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onEnabledChanged(boolean enabled) {
    }
}
