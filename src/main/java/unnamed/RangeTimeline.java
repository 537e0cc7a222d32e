/*
 * Stores timed cue ranges in a list kept in ascending start-time order. Insertion preserves that
 * order, and the queries stop scanning once they reach a range that starts after the query time.
 * getCues collects the ranges active at a time, sorts them with DEFAULT_CUE and concatenates their
 * cues. The two boundary queries find the next and the previous start or end time around a given
 * time. The add method requires a set start time and duration.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Keeps timed cue ranges sorted by start time.
 */
public final class RangeTimeline implements CueRangeStore {
    private static final long TIME_UNSET = -9223372036854775807L;

    // Orders ranges by the first key, then by the second.
    public static final CompoundComparator DEFAULT_CUE = new CompoundComparator(
            new KeyedComparator(new RangeKey((byte) 0), ValueOrder.PRIMARY),
            new KeyedComparator(new RangeKey((byte) 1), ValueOrder.SECONDARY));

    /**
     * Sorted by startTimeUs, and ranges with equal starts keep their insertion order.
     */
    public final ArrayList ranges;

    public RangeTimeline() {
        super();
        this.ranges = new ArrayList<>();
    }

    @Override
    public boolean add(TimedCues range, long timeUs) {
        Checks.checkArgument(range.startTimeUs != TIME_UNSET);
        Checks.checkArgument(range.durationUs != TIME_UNSET);

        // Ranges are half-open, so a range [100, 200) covers 199 but not 200.
        boolean covers = range.startTimeUs <= timeUs && timeUs < range.endTimeUs;

        boolean added = false;
        // Insert the range in order of start time.
        for (int i = ranges.size() - 1; i >= 0; i--) {
            long currentStartTimeUs = ((TimedCues) ranges.get(i)).startTimeUs;
            if (range.startTimeUs >= currentStartTimeUs) {
                ranges.add(i + 1, range);
                added = true;
                break;
            }
        }
        // No existing range starts at or before the new start, so the new range goes first.
        if (!added) {
            ranges.add(0, range);
        }
        return covers;
    }

    @Override
    public void removeBefore(long timeUs) {
        for (int i = 0; i < ranges.size(); i++) {
            long currentRangeStartTimeUs = ((TimedCues) ranges.get(i)).startTimeUs;
            // Removing a range shifts the next one into index i, so i is decremented to revisit
            // that index.
            if (timeUs > currentRangeStartTimeUs && timeUs > ((TimedCues) ranges.get(i)).endTimeUs) {
                ranges.remove(i);
                i--;
            } else if (timeUs < currentRangeStartTimeUs) {
                break;
            }
        }
    }

    @Override
    public void clear() {
        ranges.clear();
    }

    @Override
    public Builders getCues(long timeUs) {
        // Because ranges are sorted, a time before the first start matches nothing.
        if (ranges.isEmpty() || timeUs < ((TimedCues) ranges.get(0)).startTimeUs) {
            EmptyListIterator emptyIterator = Builders.EMPTY_ITERATOR;
            return ArrayBackedList.EMPTY;
        }

        ArrayList currentRanges = new ArrayList<>();
        for (int i = 0; i < ranges.size(); i++) {
            TimedCues range = (TimedCues) ranges.get(i);
            if (timeUs >= range.startTimeUs && timeUs < range.endTimeUs) {
                currentRanges.add(range);
            }
            if (timeUs < range.startTimeUs) {
                // Ranges are in start time order, so following ranges cannot be current.
                break;
            }
        }
        // Cues are concatenated in DEFAULT_CUE order, not in list order.
        ArrayBackedList cuesStack = Builders.sortedCopyOf(DEFAULT_CUE, currentRanges);
        ComposeSource cues = Builders.builder();
        for (int i = 0; i < cuesStack.size; i++) {
            cues.add(((TimedCues) cuesStack.get(i)).cues);
        }
        return cues.build();
    }

    /**
     * Returns the nearest range start or end time after {@code timeUs}, or {@link Long#MIN_VALUE}
     * if there is none.
     */
    @Override
    public long findNextBoundary(long timeUs) {
        // For ranges [0, 100) and [50, 150), a time of 60 collects ends 100 and 150 and returns
        // 100. The loop breaks at the first later start because every following start is larger.
        long nextBoundaryTimeUs = TIME_UNSET;
        for (int i = 0; i < ranges.size(); i++) {
            long currentRangeStartTimeUs = ((TimedCues) ranges.get(i)).startTimeUs;
            long currentRangeEndTimeUs = ((TimedCues) ranges.get(i)).endTimeUs;
            if (timeUs < currentRangeStartTimeUs) {
                nextBoundaryTimeUs =
                        nextBoundaryTimeUs == TIME_UNSET
                                ? currentRangeStartTimeUs
                                : Math.min(nextBoundaryTimeUs, currentRangeStartTimeUs);
                break;
            }
            if (timeUs < currentRangeEndTimeUs) {
                nextBoundaryTimeUs =
                        nextBoundaryTimeUs == TIME_UNSET
                                ? currentRangeEndTimeUs
                                : Math.min(nextBoundaryTimeUs, currentRangeEndTimeUs);
            }
        }
        // Returns Long.MIN_VALUE, not TIME_UNSET, when no boundary follows.
        return nextBoundaryTimeUs != TIME_UNSET ? nextBoundaryTimeUs : Long.MIN_VALUE;
    }

    /**
     * Returns the latest range start or end time at or before {@code timeUs}, or {@code
     * TIME_UNSET} if {@code timeUs} is before the first range.
     */
    @Override
    public long findPreviousBoundary(long timeUs) {
        if (ranges.isEmpty() || timeUs < ((TimedCues) ranges.get(0)).startTimeUs) {
            return TIME_UNSET;
        }
        // For ranges [0, 100) and [50, 150) and a time of 120, the first range yields its end,
        // 100. The second range yields its start, 50, and max keeps 100.
        long nextBoundaryTimeUs = ((TimedCues) ranges.get(0)).startTimeUs;
        for (int i = 0; i < ranges.size(); i++) {
            long currentRangeStartTimeUs = ((TimedCues) ranges.get(i)).startTimeUs;
            long currentRangeEndTimeUs = ((TimedCues) ranges.get(i)).endTimeUs;
            if (currentRangeEndTimeUs <= timeUs) {
                nextBoundaryTimeUs = Math.max(nextBoundaryTimeUs, currentRangeEndTimeUs);
                continue;
            }
            if (currentRangeStartTimeUs > timeUs) {
                break;
            }
            nextBoundaryTimeUs = Math.max(nextBoundaryTimeUs, currentRangeStartTimeUs);
        }
        return nextBoundaryTimeUs;
    }
}
