package unnamed;

/** Gives a value that must be there: a missing one is an IllegalStateException. */
public abstract class RequiredValueBase {
    public abstract DiffItem requireValue();
}
