package unnamed;

/**
 * ChatTimeline's guard for gaps it fills by itself as they scroll into view: the last gap asked for
 * and its direction. Asking again for the same gap in the same direction is no change, so it does
 * not load again until another gap or direction was asked for.
 */
public final class SpatialAudioController {
    public String lastId;
    public boolean lastReverse;

    /** Whether the gap and direction differ from the last asked for; they are then the last. */
    public final synchronized boolean isTrackChanged(String id, boolean reverse) {
        if (id.equals(this.lastId) && reverse == this.lastReverse) {
            return false;
        }
        this.lastId = id;
        this.lastReverse = reverse;
        return true;
    }
}
