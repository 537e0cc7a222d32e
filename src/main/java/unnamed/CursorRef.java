package unnamed;

/** A mutable reference that a lambda and its caller share (what Kotlin's Ref.ObjectRef does). */
public final class CursorRef {
    public Object value;
}
