package unnamed;

/** A decoder's input buffer: its flags and sample time, reused after clear. */
public class RecyclerItem {
    public final int bufferReplacementMode;
    public int flags;
    public long timeUs;

    public RecyclerItem(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public final boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    public void clear() {
        flags = 0;
    }
}
