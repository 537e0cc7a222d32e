package unnamed;

import java.util.List;

public abstract class IdAssigner implements IdentifierSource {
    public final IdentifiableItem assignId(IdentifiableItem identifiableItem) {
        BaseIdentifiableItem item = (BaseIdentifiableItem) identifiableItem;
        // -1 marks an unassigned id. Existing ids are kept, and new ones come from a decrementing
        // counter, so each new id is lower than the last.
        if (item.identifier == -1L) {
            item.identifier = ((SequenceHolder) this).sequence.decrementAndGet();
        }
        return identifiableItem;
    }

    /**
     * Assigns ids in place and returns the same list.
     */
    public final List assignIds(List list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            assignId((IdentifiableItem) list.get(i));
        }
        return list;
    }
}
