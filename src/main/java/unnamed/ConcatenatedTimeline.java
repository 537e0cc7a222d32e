/*
 * Media3 timeline that joins child timelines from PlaylistEntry items and maps global window and
 * period indices to a child and back. Each query binary-searches an offset array for the owning
 * child, calls the child with a local index and adds the offset back. Child order comes either
 * from list order or from shuffleOrder, and empty children are skipped. Uids are Pairs of the
 * child's uid and the child's own uid, so they can be split again to find the child.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;

/**
 * Joins child timelines end to end. A global index is the child's offset plus the child-local
 * index. Example: children with 2 and 3 windows give firstPeriodIndices {0, 2} and windowCount 5.
 */
public final class ConcatenatedTimeline extends Timeline {
    public static final int DEFAULT_INDEX = 0;

    /**
     * order lists child indices in play order, and positions gives each child's place in that
     * order.
     */
    public final ShuffleIndices shuffleOrder;
    /**
     * Taken from the shuffle order's length, not from the timeline array; unshuffled stepping uses
     * it as the bound for child indices.
     */
    public final int childCount;
    /**
     * Maps a child's uid to its child index, so the first half of a Pair uid leads to one child.
     */
    public final HashMap childIndexByUid;
    public final int periodCount;
    public final int windowCount;
    public final Object[] uids;
    public final Timeline[] timelines;
    public final int[] firstWindowIndices;
    public final int[] firstPeriodIndices;

    public ConcatenatedTimeline(Timeline[] timelines, Object[] uids, ShuffleIndices shuffleOrder) {
        this.shuffleOrder = shuffleOrder;
        // The count equals the number of children only when the shuffle order has one entry per
        // timeline.
        this.childCount = shuffleOrder.order.length;

        int length = timelines.length;
        this.timelines = timelines;
        this.firstWindowIndices = new int[length];
        this.firstPeriodIndices = new int[length];

        this.uids = uids;
        this.childIndexByUid = new HashMap();

        int periodCount = 0;
        int windowCount = 0;
        int index = 0;
        for (Timeline timeline : timelines) {
            this.timelines[index] = timeline;
            // firstPeriodIndices is filled with running window totals and firstWindowIndices with
            // running period totals; every method below reads them that way. Example: children
            // with 2 windows/3 periods and 1 window/1 period give firstPeriodIndices {0, 2} and
            // firstWindowIndices {0, 3}.
            this.firstPeriodIndices[index] = windowCount;
            this.firstWindowIndices[index] = periodCount;
            periodCount += this.timelines[index].getPeriodCount();
            windowCount += this.timelines[index].getWindowCount();
            // With duplicate uids the later child overwrites the earlier map entry, so uid lookups
            // reach only the last child with that uid.
            this.childIndexByUid.put(uids[index], index);
            ++index;
        }
        this.periodCount = periodCount;
        this.windowCount = windowCount;
    }

    /**
     * Unpacks timelines and uids from the same list in one order, so index i in both arrays refers
     * to the same entry.
     */
    public ConcatenatedTimeline(ArrayList list, ShuffleIndices shuffleOrder) {
        this(timelinesOf(list), uidsOf(list), shuffleOrder);
    }

    private static Timeline[] timelinesOf(ArrayList list) {
        Timeline[] arr = new Timeline[list.size()];
        int index = 0;
        for (Object item : list) {
            arr[index++] = ((PlaylistEntry) item).getTimeline();
        }
        return arr;
    }

    private static Object[] uidsOf(ArrayList list) {
        Object[] arr = new Object[list.size()];
        int index = 0;
        for (Object item : list) {
            arr[index++] = ((PlaylistEntry) item).getUid();
        }
        return arr;
    }

    @Override 
    public final int getFirstWindowIndex(boolean shuffled) {
        if (childCount != 0) {
            int index = 0;
            // Unshuffled play starts at child 0; shuffled play starts at the first entry of the
            // shuffle order.
            if (shuffled) {
                int[] order = this.shuffleOrder.order;
                if (order.length > 0) {
                    index = order[0];
                } else {
                    index = -1;
                }
            }

            // Empty children are stepped over in the chosen order; if every child is empty, the
            // loop ends with -1.
            do {
                Timeline current = this.timelines[index];
                if (!current.isEmpty()) {
                    return this.firstPeriodIndices[index] + current.getFirstWindowIndex(shuffled);
                }
                index = this.getNextWindowIndex(index, shuffled);
            } while (index != -1);
        }

        return -1;
    }

    @Override 
    public final int getIndexOfPeriod(Object uid) {
        // Only Pair uids are resolved: the first half selects the child and the second half is
        // looked up inside that child. Any other uid, an unknown child or a period the child lacks
        // gives -1.
        if (uid instanceof Pair) {
            Pair pair = (Pair)uid;
            Object concatUid = pair.first;

            Object childUid = pair.second;
            Integer v = (Integer)this.childIndexByUid.get(concatUid);
            int index;
            if (v == null) {
                index = -1;
            } else {
                index = v;
            }

            if (index != -1) {
                int b2 = this.timelines[index].getIndexOfPeriod(childUid);
                if (b2 != -1) {
                    // The child's local period index is shifted by the number of periods in
                    // earlier children.
                    return b2 + this.firstWindowIndices[index];
                }
            }
        }

        return -1;
    }

    @Override 
    public final int getLastWindowIndex(boolean shuffled) {
        if (this.childCount != 0) {
            int index;

            if (shuffled) {
                int[] order = this.shuffleOrder.order;
                if (order.length > 0) {
                    index = order[order.length - 1];
                } else {
                    index = -1;
                }
            } else {
                // Unshuffled play ends at the last child as counted by childCount; the loop then
                // walks backwards past empty children.
                index = this.childCount - 1;
            }

            do {
                Timeline current = this.timelines[index];
                if (!current.isEmpty()) {
                    return this.firstPeriodIndices[index] + current.getLastWindowIndex(shuffled);
                }
                index = this.getPreviousWindowIndex(index, shuffled);
            } while (index != -1);
        }
        return -1;
    }

    @Override 
    public final int getNextWindowIndex(int periodIndex, int repeatMode, boolean shuffled) {
        // Searching for index + 1 finds the last child whose offset is at most index, so empty
        // children that share an offset are passed over. Example: window counts 2, 0, 3 give
        // offsets {0, 2, 2}; window 3 lands in child 2 as local window 1.
        int childIndex = Util.binarySearchFloor(this.firstPeriodIndices, periodIndex + 1, false, false);
        int v1 = this.firstPeriodIndices[childIndex];
        Timeline timeline = this.timelines[childIndex];
        // The child gets repeat mode 0 in place of 2, so it never wraps within itself; wrapping
        // across the whole sequence is handled below.
        int i6 = timeline.getNextWindowIndex(
            periodIndex - v1,
            repeatMode != 2 ? repeatMode : 0,
            shuffled
        );
        if (i6 != -1) {
            return v1 + i6;
        }
        // When the child has no next window, the search moves to later non-empty children and
        // enters the first one at its first window.
        int nextWindowIndex = this.getNextWindowIndex(childIndex, shuffled);
        while (nextWindowIndex != -1 && this.timelines[nextWindowIndex].isEmpty()) {
            nextWindowIndex = this.getNextWindowIndex(nextWindowIndex, shuffled);
        }
        if (nextWindowIndex != -1) {
            return this.timelines[nextWindowIndex].getFirstWindowIndex(shuffled) + this.firstPeriodIndices[nextWindowIndex];
        }
        // With mode 2 the last window wraps to the overall first window; in other modes the end
        // gives -1.
        if (repeatMode == 2) {
            return this.getFirstWindowIndex(shuffled);
        }
        return -1;
    }

    @Override 
    public final ComposeDraft getPeriod(int windowIndex, ComposeDraft period, boolean setIds) {
        // The index here is searched in firstWindowIndices, the period offsets, so it is treated
        // as a global period index.
        int childIndex = Util.binarySearchFloor(this.firstWindowIndices, windowIndex + 1, false, false);
        int i3 = this.firstPeriodIndices[childIndex];
        int v2 = this.firstWindowIndices[childIndex];
        this.timelines[childIndex].getPeriod(windowIndex - v2, period, setIds);
        // The child fills the period, then its index is shifted by the child's window offset.
        period.index += i3;
        // With setIds, the uid becomes (child uid, child's period uid), which getIndexOfPeriod and
        // getPeriodByUid can split again.
        if (setIds) {
            Object uid = this.uids[childIndex];
            Object nestedUid = period.uid;
            nestedUid.getClass();
            period.uid = Pair.create(uid, nestedUid);
        }
        return period;
    }

    @Override
    public final ComposeDraft getPeriodByUid(Object uid, ComposeDraft period) {
        Pair concatUid = (Pair)uid;
        Object a = concatUid.first;
        Object uid1 = concatUid.second;
        Integer childIndex = (Integer)this.childIndexByUid.get(a);
        int index;
        if (childIndex == null) {
            index = -1;
        } else {
            index = childIndex;
        }

        // An uid whose first half is not in the map gives index -1, which is then used as an array
        // index.
        int i2 = this.firstPeriodIndices[index];
        this.timelines[index].getPeriodByUid(uid1, period);
        period.index += i2;
        // The incoming Pair is stored as the uid as is; the child only saw its inner half.
        period.uid = uid;

        return period;
    }

    @Override 
    public final int getWindowCount() {
        return this.windowCount;
    }

    @Override
    public final int getPreviousWindowIndex(int periodIndex, int repeatMode, boolean shuffled) {
        int childIndex = Util.binarySearchFloor(this.firstPeriodIndices, periodIndex + 1, false, false);
        int v1 = this.firstPeriodIndices[childIndex];
        Timeline timeline = this.timelines[childIndex];
        int i6 = timeline.getPreviousWindowIndex(
            periodIndex - v1,
            repeatMode != 2 ? repeatMode : 0,
            shuffled
        );
        if (i6 != -1) {
            return v1 + i6;
        }
        int previousWindowIndex = this.getPreviousWindowIndex(childIndex, shuffled);
        while (previousWindowIndex != -1 && this.timelines[previousWindowIndex].isEmpty()) {
            previousWindowIndex = this.getPreviousWindowIndex(previousWindowIndex, shuffled);
        }
        if (previousWindowIndex != -1) {
            return this.timelines[previousWindowIndex].getLastWindowIndex(shuffled) + this.firstPeriodIndices[previousWindowIndex];
        }
        if (repeatMode == 2) {
            return this.getLastWindowIndex(shuffled);
        }
        return -1;
    }

    @Override 
    public final Object getUidOfPeriod(int periodIndex) {
        int childIndex = Util.binarySearchFloor(this.firstWindowIndices, periodIndex + 1, false, false);
        int v1 = this.firstWindowIndices[childIndex];
        Object l = this.timelines[childIndex].getUidOfPeriod(periodIndex - v1);
        Object uid = this.uids[childIndex];
        return Pair.create(uid, l);
    }

    @Override 
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionUs) {
        // The child is found with the window offsets and given a local window index; its period
        // range is then shifted by the child's period offset.
        int childIndex = Util.binarySearchFloor(this.firstPeriodIndices, windowIndex + 1, false, false);
        int i3 = this.firstPeriodIndices[childIndex];
        int v2 = this.firstWindowIndices[childIndex];
        this.timelines[childIndex].getWindow(windowIndex - i3, window, defaultPositionUs);
        Object uid = this.uids[childIndex];
        Object placeholderUid = TimelineWindow.PLACEHOLDER_UID;
        Object v1 = window.uid;
        Object concatUid;
        // A child window with the placeholder uid gets only the child's uid; any other uid is
        // wrapped as (child uid, window uid).
        if (placeholderUid == v1) {
            concatUid = uid;
        } else {
            concatUid = Pair.create(uid, v1);
        }
        window.uid = concatUid;
        window.firstPeriodIndex += v2;
        window.lastPeriodIndex += v2;
        return window;
    }

    @Override 
    public final int getPeriodCount() {
        return this.periodCount;
    }

    /**
     * Steps between children, not windows. Shuffled example: order {2, 0, 1} with positions {1, 2,
     * 0}: child 0 sits at place 1, so next is order[2] = 1; child 1 sits at the last place, so -1.
     */
    public final int getNextWindowIndex(int windowIndex, boolean shuffled) {
        if (shuffled) {
            ShuffleIndices shuffleOrder = this.shuffleOrder;
            int shuffledIndex = shuffleOrder.positions[windowIndex] + 1;
            int[] indices = shuffleOrder.order;
            if (shuffledIndex < indices.length) {
                return indices[shuffledIndex];
            }
            return -1;
        }

        // Unshuffled, the next child is index + 1 until the last child counted by childCount.
        if (windowIndex < this.childCount - 1) {
            return windowIndex + 1;
        }

        return -1;
    }

    /**
     * Mirror of the next step: shuffled, it takes the entry one place earlier in order, or -1 at
     * place 0; unshuffled, it is index - 1 or -1 at child 0.
     */
    public final int getPreviousWindowIndex(int windowIndex, boolean shuffled) {
        if (shuffled) {
            ShuffleIndices shuffleOrder = this.shuffleOrder;
            int shuffledIndex = shuffleOrder.positions[windowIndex] - 1;
            if (shuffledIndex >= 0) {
                return shuffleOrder.order[shuffledIndex];
            }

            return -1;
        }

        if (windowIndex > 0) {
            return windowIndex - 1;
        }

        return -1;
    }
}
