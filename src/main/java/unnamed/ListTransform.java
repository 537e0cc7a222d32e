/*
 * Base class whose three hooks do almost nothing by default: transform and fallback return null,
 * and emptyResult returns a new ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ListTransform {
    public Object transform(List list) {
        return null;
    }

    public List emptyResult() {
        return new ArrayList();
    }

    public Object fallback(List list) {
        return null;
    }
}
