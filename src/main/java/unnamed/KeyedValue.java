/*
 * Pairs an arbitrary value with the timeline that its TimelineSource held at construction, and
 * exposes both through TimelineProvider.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class KeyedValue implements TimelineProvider {
    public final Object value;
    /**
     * A copy of the source's timeline reference taken at construction; unlike value, it is not
     * final.
     */
    public Timeline valueType;

    public KeyedValue(Object obj, TimelineSource timelineSource) {
        this.value = obj;
        this.valueType = timelineSource.timeline;
    }

    @Override // unnamed.TimelineProvider
    public final Object getValue() {
        return this.value;
    }

    @Override // unnamed.TimelineProvider
    public final Timeline getTimeline() {
        return this.valueType;
    }
}
