package unnamed;

import androidx.transition.Transition;

/** Tells a transition's listener one event of the transition (its start, end, cancel or pause). */
public interface ListenerNotifier {
    void apply2(Transition.TransitionListener listener, Transition transition, boolean reverse);
}
