/*
 * Declares one apply callback taking a transition listener, a transition and a flag, and holds
 * shared constants: four TypeDispatcher instances built with kinds 26 to 29 and one ListenerKind
 * of kind 0.
 */
package unnamed;

import androidx.transition.Transition;

public interface ContentFilterPolicy {
  public static final TypeDispatcher KEY_PRIMARY = new TypeDispatcher((byte) 26);
  public static final TypeDispatcher KEY_SECONDARY = new TypeDispatcher((byte) 27);
  public static final TypeDispatcher KEY_TERTIARY = new TypeDispatcher((byte) 28);
  public static final TypeDispatcher KEY_QUATERNARY = new TypeDispatcher((byte) 29);
  public static final ListenerKind DEFAULT_POLICY = new ListenerKind((byte) 0);

  public void apply(Transition.TransitionListener transitionListener, Transition cancelSignal, boolean z);
}
