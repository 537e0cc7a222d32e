/*
 * Adapts a Runnable to TransitionEventListener: onComplete() runs it and every other callback does
 * nothing.
 */
package unnamed;

import androidx.transition.Transition;

public final class CompletionListener implements TransitionEventListener {

    private final Runnable action;

    public CompletionListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onSubscribe(Transition cancelSignal) {}

    @Override
    public final void onStart() {}

    @Override
    public final void onComplete(Transition cancelSignal) {
        // Runs again on every completion, so a listener kept across several transitions repeats
        // the action each time.
        this.action.run();
    }

    @Override
    public final void onCancel() {}

    @Override
    public final void onError(Transition cancelSignal) {}

}
