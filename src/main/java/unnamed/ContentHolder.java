package unnamed;

public final class ContentHolder
    extends ViewHolderBase {
    /**
     * EMPTY is one shared no-op instance for all holders.
     */
    public static final NoOpImplementation EMPTY = new NoOpImplementation();

    public ContentHolder(ViewHelperCallback viewHelper) {
        super(viewHelper);
    }
}
