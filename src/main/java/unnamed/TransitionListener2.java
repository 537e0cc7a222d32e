/*
 * Transition listener whose behaviour depends on kind. Kind 1 starts a SignalGroup on the first
 * start callback and ends it when the group's pending count reaches zero. Kind 2 finishes the
 * target when a transition completes. Kind 0 handles a cancelled child of a SignalGroup. Every
 * other pairing of kind and callback does nothing.
 */
package unnamed;

import androidx.transition.Transition;

// Listener whose reaction to each callback depends on its kind.
public final class TransitionListener2 extends BaseListener {
    public final byte kind;
    public Transition target;

    public TransitionListener2(Transition target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStart(Transition signal) {
        switch (kind) {
            case 1: {
                SignalGroup target = (SignalGroup) this.target;
                // The started flag ensures only the first start callback calls start() until the
                // group ends.
                if (!target.started) {
                    target.start();
                    target.started = true;
                }
                return;
            }

            default:
                return;
        }
    }

    @Override
    public void onComplete(Transition signal) {
        switch (kind) {
            case 1: {
                SignalGroup target = (SignalGroup) this.target;
                // The group ends when its last pending transition completes, and clearing started
                // lets a later run start it again.
                if (--target.pendingCount == 0) {
                    target.started = false;
                    target.end();
                }

                // The listener detaches from the completed transition so that transition sends it
                // no further callbacks.
                signal.removeListener(this);
                return;
            }

            case 2: {
                this.target.finish();
                signal.removeListener(this);
                return;
            }

            default:
                return;
        }
    }

    @Override
    public void onCancel(Transition signal) {
        switch (kind) {
            case 0: {
                SignalGroup target = (SignalGroup) this.target;
                target.activeChildren.remove(signal);
                // When the cancelled child was the last running one, listeners are notified twice,
                // and ended is set between the two calls.
                if (!target.isRunning()) {
                    target.notifyListeners(target, ContentFilterPolicy.KEY_TERTIARY, false);
                    target.ended = true;
                    target.notifyListeners(target, ContentFilterPolicy.KEY_SECONDARY, false);
                }
                return;
            }

            default:
                return;
        }
    }

    /**
     * This constructor sets kind to 1 and leaves target null.
     */
    public TransitionListener2() {
        super();
        this.kind = (byte) 1;
    }
}
