/*
 * Snapshot of four values copied from a MediaStateHolder, compared and hashed by value.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource;
import java.util.Objects;
import androidx.media3.common.Timeline;

public final class StateSnapshot {
    public final FormatSpec primary;
    public final MediaSource.MediaPeriodId quaternary;
    public final Sorting secondary;
    public final Timeline tertiary;

    /**
     * Each holder field is cast to its declared type here, so a field of another type throws
     * ClassCastException during construction.
     */
    public StateSnapshot(MediaStateHolder contentWarningHolder) {
        this.primary = (FormatSpec) contentWarningHolder.n;
        this.secondary = (Sorting) contentWarningHolder.o;
        this.tertiary = (Timeline) contentWarningHolder.p;
        this.quaternary = (MediaSource.MediaPeriodId) contentWarningHolder.q;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StateSnapshot) {
            StateSnapshot stateSnapshot = (StateSnapshot) obj;
            // primary and tertiary are compared with equals directly and must be non-null.
            // secondary and quaternary may be null.
            return this.primary.equals(stateSnapshot.primary) && Objects.equals(this.secondary, stateSnapshot.secondary) && this.tertiary.equals(stateSnapshot.tertiary) && Objects.equals(this.quaternary, stateSnapshot.quaternary);
        }
        return false;
    }

    public final int hashCode() {
        // 961 == 31 * 31
        int hashCode = this.primary.hashCode() * 961;
        Sorting sorting = this.secondary;
        // The result is p·31⁴ + s·31² + t·31 + q, with a null part counted as 0. For p=1, s=0,
        // t=2, q=3: 961·31 = 29791, (2+29791)·31 = 923583, plus 3 gives 923586.
        int withSecondary = (hashCode + (sorting != null ? sorting.hashCode() : 0)) * 31;
        int withTertiary = (this.tertiary.hashCode() + withSecondary) * 31;
        MediaSource.MediaPeriodId endpoint = this.quaternary;
        return withTertiary + (endpoint != null ? endpoint.hashCode() : 0);
    }
}
