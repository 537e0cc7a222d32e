/*
 * Abstract holder pairing a UUID with a WorkSpec and a LinkedHashSet of tags, all fixed at
 * construction.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

import java.util.LinkedHashSet;
import java.util.UUID;

public abstract class WorkRecord {
    public final UUID uuid;
    public final WorkSpec spec;
    public final LinkedHashSet tags;

    public WorkRecord(UUID uuid, WorkSpec spec, LinkedHashSet tags) {
        this.uuid = uuid;
        this.spec = spec;
        this.tags = tags;
    }
}
