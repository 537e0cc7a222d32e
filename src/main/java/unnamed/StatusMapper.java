package unnamed;

import com.fenbevex.tusky.entity.Status;

/** Maps a status to its list row under the default display settings (sensitive media hidden, content warnings closed). */
public final class StatusMapper {
    private StatusMapper() {
    }

    public static StatusViewData map(Status status) {
        return MiscUtils.toViewData(status, false, false);
    }
}
