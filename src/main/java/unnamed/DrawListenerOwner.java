package unnamed;

import java.util.ArrayList;

/**
 * Waits for the first draw of a view (ViewDrawListener): finished once it was drawn, when the
 * callbacks still waiting are dropped.
 */
public final class DrawListenerOwner {
    public boolean finished;
    public final ArrayList callbacks = new ArrayList();
}
