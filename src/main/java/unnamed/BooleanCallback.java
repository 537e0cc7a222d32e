package unnamed;

/** A callback taking a flag: ComposeSplitLayout tells its listener whether it now splits side by side. */
public interface BooleanCallback {
    void invoke(boolean value);
}
