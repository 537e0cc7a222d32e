/*
 * Turns a list of ScheduledStatus into a new list for one target status, matching items by id:
 * variant 0 drops every match, and any other variant swaps each match for the target. The input
 * list is left unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemListEditor implements fz2 {
    // 0 removes the matching item, otherwise the matching item is replaced.
    public final byte variant;
    public final ScheduledStatus status;

    public ItemListEditor(ScheduledStatus scheduledStatus, byte b) {
        this.variant = b;
        this.status = scheduledStatus;
    }

    @Override // unnamed.fz2
    public final Object a(Object it) {
        ArrayList arrayList;
        switch (this.variant) {
            case 0:
                List list = (List) it;
                // Fails with NullPointerException on a null list before any work is done.
                list.getClass();
                ArrayList arrayList2 = new ArrayList();
                for (Object obj : list) {
                    if (!DrawerUtils.equalsNullSafe(((ScheduledStatus) obj).getId(), this.status.getId())) {
                        arrayList2.add(obj);
                    }
                }
                return arrayList2;
            default:
                Iterable iterable = (List) it;
                arrayList = new ArrayList(CollectionUtils2.capacityFor(iterable, 10));
                // Keeps order and size; e.g. ids 1, 2, 3 with a target of id 2 give item 1, the
                // target, then item 3, while variant 0 would give items 1 and 3.
                for (ScheduledStatus scheduledStatus : (Iterable<ScheduledStatus>) iterable) {
                    if (DrawerUtils.equalsNullSafe(scheduledStatus.getId(), this.status.getId())) {
                        scheduledStatus = this.status;
                    }
                    arrayList.add(scheduledStatus);
                }
                break;
        }
        return arrayList;
    }
}
