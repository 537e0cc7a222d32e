package unnamed;

/**
 * A shared marker returned where no value is produced, such as by FieldUpdater.accept.
 */
public final class UnitObject {
    public static final UnitObject instance = new UnitObject();
    /** The same marker under the name most callers give it. */
    public static final UnitObject INSTANCE = instance;

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
