/*
 * One-argument function over DrawerEntry, shared as two instances: keyExtractor returns
 * DiffInput.keyOf of the entry, and valueExtractor returns its identifier field.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ValueMapper extends Lambda implements UnaryFunction {
    public static final ValueMapper keyExtractor;
    public static final ValueMapper valueExtractor;
    public final byte mode;

    static {
        final int i = 1;
        keyExtractor = new ValueMapper(i, (byte) 0);
        valueExtractor = new ValueMapper(i, (byte) 1);
    }

    public ValueMapper(int i, byte b) {
        super(i);
        this.mode = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return DiffInput.keyOf((DrawerEntry) obj);
            // Any mode other than 0 takes this branch; a null entry throws NullPointerException at
            // getClass.
            default:
                DrawerEntry drawerEntry = (DrawerEntry) obj;
                drawerEntry.getClass();
                return drawerEntry.identifier;
        }
    }
}
