package unnamed;

public abstract class Defaults2 {
    /**
     * DEFAULT is the single DefaultDispatcher.INSTANCE object, not a copy.
     */
    public static final DefaultDispatcher DEFAULT = DefaultDispatcher.INSTANCE;

    static {
        int i = BaseConstants.DEFAULT_FLAGS;
    }
}
