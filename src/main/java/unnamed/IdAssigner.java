/*
 * Gives identifiers from a shared counter to list items that still carry the unset value -1, and
 * leaves other items unchanged.
 */
package unnamed;

import com.mikepenz.fastadapter.IIdentifyable;

import java.util.List;

public abstract class IdAssigner implements IdentifierSource {
    public final IIdentifyable assignId(IIdentifyable identifiableItem) {
        IIdentifyable item = identifiableItem;
        if (item.getIdentifier() == -1L) {
            // This object must be a SequenceHolder. The counter is decremented before use, so
            // successive ids count downward.
            item.setIdentifier(((SequenceHolder) this).value.decrementAndGet());
        }
        return identifiableItem;
    }

    public final List assignIds(List list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            assignId((IIdentifyable) list.get(i));
        }
        return list;
    }
}
