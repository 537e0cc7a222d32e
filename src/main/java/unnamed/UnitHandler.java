/*
 * Suspend callback that does nothing and returns the Unit instance for every kind, so both shared
 * constants behave alike and differ only in the kind they carry.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class UnitHandler implements SuspendFunction2 {
    public static final UnitHandler EMPTY_HANDLER = new UnitHandler((byte) 0);
    public static final UnitHandler NO_OP_HANDLER = new UnitHandler((byte) 1);
    public final byte kind;
    
    public UnitHandler(byte kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke(Object value, Continuation continuation) {
        byte kind = this.kind;
        UnitObject unit = UnitObject.instance;
        switch (kind) {
            case 0: {
                return unit;
            }
            default: {
                return unit;
            }
        }
    }
}
