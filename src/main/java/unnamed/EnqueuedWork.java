/*
 * WorkRecord with no behavior of its own, built from an id, a WorkSpec and tags.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

import java.util.LinkedHashSet;
import java.util.UUID;

public final class EnqueuedWork extends WorkRecord {
    public EnqueuedWork(UUID id, WorkSpec workSpec, LinkedHashSet tags) {
        super(id, workSpec, tags);
    }
}
