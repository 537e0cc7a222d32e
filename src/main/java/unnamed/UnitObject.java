package unnamed;

/**
 * A shared marker returned where no value is produced, such as by FieldUpdater.accept.
 */
public final class UnitObject {
    public static final UnitObject instance = new UnitObject();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
