/*
 * Keeps a pending start/end pair and stored bounds. update records the pending values as given and
 * sets hasPending, then copies each one into the stored bounds unless it equals Integer.MIN_VALUE,
 * swapping the two when reversed, so a reversed update(10, 40) gives storedStart 40 and storedEnd
 * 10.
 */
package unnamed;

public final class PendingPosition {
    public int storedStart;
    public int storedEnd;
    public int pendingStart;
    public int pendingEnd;
    public int lastStart;
    public int lastEnd;
    public boolean reversed;
    public boolean hasPending;

    public final void update(int s, int e) {
        this.pendingStart = s;
        this.pendingEnd = e;
        this.hasPending = true;
        if (reversed) {
            if (e != Integer.MIN_VALUE) {
                this.storedStart = e;
            }

            if (s != Integer.MIN_VALUE) {
                this.storedEnd = s;
            }
        } else {
            if (s != Integer.MIN_VALUE) {
                this.storedStart = s;
            }

            if (e != Integer.MIN_VALUE) {
                this.storedEnd = e;
            }
        }
    }
}
