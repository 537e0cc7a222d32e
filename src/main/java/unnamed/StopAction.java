/*
 * State labeled "stop" that has no items, does nothing when given a visitor, and has an initially
 * null cachedValue.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class StopAction extends BaseState implements Stateful {
    public Float cachedValue;

    @Override
    public final List getItems() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final void handle(Visitor visitor) {
    }

    @Override
    public final String getLabel() {
        return "stop";
    }
}
