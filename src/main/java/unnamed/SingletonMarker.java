/*
 * Marker type whose instances are all equal and share one hash, taken from DefaultHolder.INSTANCE,
 * so any instance can stand in for another in sets and maps.
 */
package unnamed;

public final class SingletonMarker implements Cloneable {

    @Override
    public final SingletonMarker clone() {
        try {
            return (SingletonMarker) super.clone();
        } catch (CloneNotSupportedException e) {
            Logger2.report(e);
            return null;
        }
    }

    public final boolean isSameKind(Object obj) {
        return obj instanceof SingletonMarker;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof SingletonMarker) && isSameKind(obj);
    }

    @Override
    public final int hashCode() {
        return DefaultHolder.INSTANCE.hashCode();
    }
}
