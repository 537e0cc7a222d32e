/*
 * A property reference that reads one value from its receiver, in one of two modes fixed by the
 * constructor. The StateHolder constructor sets mode 1, which returns the receiver's getValue().
 * The ReceiverRef constructor sets mode 0, which returns the receiver's class simple name.
 * invokeGetter and getOwner behave the same in both modes: the first delegates to readValue and
 * the second returns this.
 */
package unnamed;

public final class ReceiverValueGetter extends PropertyReference2 implements ValueSupplier {
    public final byte mode;

    public ReceiverValueGetter(StateHolder pv) {
        super(
            pv,
            ValueHolder.class,
            "value",
            "getValue()Ljava/lang/Object;",
            0
        );
        this.mode = 1;
    }

    @Override
    public final Object invokeGetter() {
        switch (this.mode) {
            case 0:
                return readValue();
            default:
                return readValue();
        }
    }

    @Override
    public final CallableRef getOwner() {
        switch (this.mode) {
            case 0: {
                ClassLookup.factory.getClass();
                return this;
            }
            default: {
                ClassLookup.factory.getClass();
                return this;
            }
        }
    }

    public final Object readValue() {
        switch (this.mode) {
            case 0:
                return this.receiver.getClass().getSimpleName();
            default:
                // Mode 1 casts the receiver to StateHolder, so a receiver of any other type throws
                // ClassCastException.
                return ((StateHolder) (ValueHolder) this.receiver).getValue();
        }
    }

    public ReceiverValueGetter(ReceiverRef ref) {
        super(
            ref,
            ClassNames.class,
            "classSimpleName",
            "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;",
            1
        );
        this.mode = 0;
    }
}
