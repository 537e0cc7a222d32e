package unnamed;

/**
 * A handler shared by the LinkRange instances, told apart by kind.
 */
public class SharedLambda {
    public final byte kind;

    public SharedLambda(byte kind) {
        this.kind = kind;
    }
}
