/*
 * Holder for two lists, the first any List and the second an ArrayList, kept as the references
 * passed to the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListPair {
    public final List first;
    public final ArrayList second;

    public ListPair(List list, ArrayList arrayList) {
        this.first = list;
        this.second = arrayList;
    }
}
