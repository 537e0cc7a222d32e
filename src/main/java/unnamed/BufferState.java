/*
 * Mutable holder of a reader's position, frame size, index range, entries and seek state, with a
 * few getters.
 */
package unnamed;

import java.util.ArrayList;

public final class BufferState {
    public BufferSource source;
    public int position;
    public int frameSize;
    public boolean pending;
    public int startIndex;
    public int endIndex;
    public int count;
    public int[] indices = null;
    public boolean seeking = false;
    public int seekIndex = 0;
    public final ArrayList entries = new ArrayList<>();

    public final int getFrameSize() {
        return this.frameSize;
    }

    public final int getSeekIndex() {
        return this.seekIndex;
    }

    /**
     * Reports the seeking flag as 1 or 0 rather than as a boolean.
     */
    public final int getSeeking() {
        if (this.seeking) {
            return 1;
        }
        return 0;
    }

    public final int getPosition() {
        return this.position;
    }
}
