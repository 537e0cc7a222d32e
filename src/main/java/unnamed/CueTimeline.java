/*
 * Turns a list of TimedCue entries into a step timeline for subtitle lookup. cueTimesUs holds
 * event times and cues holds, at the same index, the cue list that applies from that time until
 * the next event, where an empty list marks a gap. The constructor fills both arrays, with a
 * separate path for exactly one entry. getEventTimeIndex, getCueTimeUs, getCues and
 * getEventTimeCount only read the two arrays, and every index they use is below cues.size().
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CueTimeline implements SubtitleSource {
    /**
     * Ordering used to sort the entries before the multi-entry timeline is built.
     */
    public static final KeyedOrdering ORDER;
    public final ImmutableList2 cues;
    /**
     * Slots at or past cues.size() keep the Long.MAX_VALUE fill, so lookups treat them as lying
     * beyond every real event.
     */
    public final long[] cueTimesUs;

    static {
        DefaultOrdering order = DefaultOrdering.INSTANCE;
        TaggedDispatcher dispatcher = new TaggedDispatcher((byte) 21);
        ORDER = new KeyedOrdering(dispatcher, order);
    }

    public CueTimeline(ImmutableArrayList bj) {
        int count = bj.length;

        if (count == 1) {
            ReadOnlyListIterator iterator = bj.listIterator(0);
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                TimedCue hm = (TimedCue) first;
                long startUs = hm.startTimeUs;
                long durationUs = hm.durationUs;
                // The sentinel start is read as time 0.
                if (startUs == -9223372036854775807L) {
                    startUs = 0L;
                }
                ImmutableList2 a = hm.cues;
                // Without a known duration the cue stays to the end, so only its start is stored.
                // Otherwise an empty entry at start plus duration clears it: start 0 with duration
                // 2000 gives times {0, 2000}.
                if (durationUs == -9223372036854775807L) {
                    this.cues = ImmutableList2.singleton(a);
                    this.cueTimesUs = new long[]{startUs};
                    return;
                } else {
                    ReadOnlyListIterator emptyIterator = ImmutableList2.EMPTY_ITERATOR;
                    this.cues = ImmutableList2.pair(a, ImmutableArrayList.EMPTY);
                    this.cueTimesUs = new long[]{startUs, durationUs + startUs};
                    return;
                }
            }
            // Reached only when the iterator yields more than one entry. The message lists the
            // first five entries and adds ", ..." when there are more.
            StringBuilder sb = new StringBuilder("expected one element but was: <");
            sb.append(first);
            for (int i = 0; i < 4 && iterator.hasNext(); i++) {
                sb.append(", ");
                sb.append(iterator.next());
            }
            if (iterator.hasNext()) {
                sb.append(", ...");
            }
            sb.append('>');
            throw new IllegalArgumentException(sb.toString());

        }

        // Each entry adds at most a start and an end event, so twice the count is an upper bound.
        // arrayList.size() stays equal to i2 throughout the loop.
        this.cueTimesUs = new long[count * 2];
        Arrays.fill(this.cueTimesUs, Long.MAX_VALUE);
        ArrayList arrayList = new ArrayList<>();
        ImmutableArrayList sorted = ImmutableList2.sortedCopyOf(ORDER, bj);
        int i2 = 0;
        int i3 = 0;
        while (i3 < sorted.length) {
            TimedCue hm = (TimedCue) sorted.get(i3);
            long startUs = hm.startTimeUs;
            long durationUs = hm.durationUs;
            ImmutableList2 a2 = hm.cues;
            long j = startUs == -9223372036854775807L ? 0L : startUs;
            long j2 = j + durationUs;
            // A start j later than the last event is appended. If j equals the last event and that
            // event is an empty end marker, the marker is replaced, so back-to-back cues leave no
            // gap. Anything else overwrites the last event and cuts off the earlier cue. Example:
            // A at 0 for 1000, then B at 1000 for 500, gives times {0, 1000, 1500} and cues {A, B,
            // empty}.
            if (i2 == 0 || this.cueTimesUs[i2 - 1] < j) {
                this.cueTimesUs[i2] = j;
                arrayList.add(a2);
                i2++;
            } else if (this.cueTimesUs[i2 - 1] == j && ((ImmutableList2) arrayList.get(i2 - 1)).isEmpty()) {
                arrayList.set(i2 - 1, a2);
            } else {
                Logger2.warn("Truncating unsupported overlapping cues.");
                this.cueTimesUs[i2 - 1] = j;
                arrayList.set(i2 - 1, a2);
            }
            // A known duration ends the cue with an empty entry
            if (durationUs != -9223372036854775807L) {
                this.cueTimesUs[i2] = j2;
                arrayList.add(ImmutableArrayList.EMPTY);
                i2++;
            }
            i3++;
        }

        this.cues = ImmutableList2.copyOf(arrayList);
    }

    @Override
    public final int getEventTimeIndex(long j) {
        // An index at or past cues.size() lands on the Long.MAX_VALUE padding, so -1 is returned.
        int a = SearchUtil.binarySearchCeil(this.cueTimesUs, j, false);
        if (a < this.cues.size()) {
            return a;
        }
        return -1;
    }

    @Override
    public final long getCueTimeUs(int i) {
        Checks.checkArgument(i < this.cues.size());
        return this.cueTimesUs[i];
    }

    @Override
    public final List getCues(long j) {
        // -1 from the search yields the empty list; otherwise the cue list stored at that index is
        // returned.
        int d = SearchUtil.binarySearchFloor(this.cueTimesUs, j, false);
        if (d == -1) {
            ReadOnlyListIterator emptyIterator = ImmutableList2.EMPTY_ITERATOR;
            return ImmutableArrayList.EMPTY;
        }
        return (ImmutableList2) this.cues.get(d);
    }

    @Override
    public final int getEventTimeCount() {
        return this.cues.size();
    }
}
