package unnamed;

public abstract class Constants {
    /**
     * Always 0. The IntHolder2 built in the static block is discarded.
     */
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        new IntHolder2(0);
    }
}
