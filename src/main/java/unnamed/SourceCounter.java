package unnamed;

/**
 * Pairs a mutable source with a count. The count starts at 0 and setCount places no bounds on it.
 */
public final class SourceCounter {
    public int count;
    public final MutableValueSource source;

    public SourceCounter(MutableValueSource source) {
        this.source = source;
    }

    public final int getCount() {
        return this.count;
    }

    public final ValueSource getSource() {
        return this.source;
    }

    public final void setCount(int i) {
        this.count = i;
    }
}
