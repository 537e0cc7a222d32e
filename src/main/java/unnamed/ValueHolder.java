package unnamed;

/** What a cache sync gives back; EmptyValueHolder when there was nothing to do. */
public abstract class ValueHolder {
}
