package unnamed;

import androidx.transition.Transition;

/**
 * Receives the stages of a transition: subscription, start, completion, cancellation and error.
 */
public interface TransitionEventListener {

    void onSubscribe(Transition cancelSignal);

    void onStart();

    void onComplete(Transition cancelSignal);

    void onCancel();

    void onError(Transition cancelSignal);
}
