package unnamed;

public final class SourceHolder extends ItemHolder {
    public final StringIdItem source;

    public SourceHolder(StringIdItem source) {
        super();
        this.source = source;
    }

    /**
     * Returns the StringIdItem passed in, typed as a DiffItem.
     */
    @Override
    public final DiffItem getSource() {
        return this.source;
    }
}
