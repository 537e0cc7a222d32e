package unnamed;

import java.util.List;

/** Steps of a 31-multiplier hash fold: each adds one field's hash to the running value, then multiplies. */
public final class HashFold {
    private HashFold() {
    }

    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int mixList(int hash, int multiplier, List list) {
        return (hash + list.hashCode()) * multiplier;
    }
}
