/*
 * Supplies a Boolean read from a StreamHandle through the Provider2 interface. The value is
 * fetched fresh on every call rather than cached. A null value makes the call fail instead of
 * returning null.
 */
package unnamed;

public final class BooleanFlagSupplier implements Provider2 {
    public final byte type;
    public final StreamHandle flags;

    public BooleanFlagSupplier(StreamHandle flags, byte type) {
        this.type = type;
        this.flags = flags;
    }

    @Override
    public final Object invoke() {
        Boolean bool;
        byte type = this.type;
        StreamHandle streamHandle = this.flags;
        // Every case, including default, runs the same three steps, so the type byte does not
        // change the result.
        switch (type) {
            case 0:
                bool = (Boolean) streamHandle.openInput().getValue();
                // getClass() throws NullPointerException when the stream holds null, so callers
                // never receive a null Boolean.
                bool.getClass();
                return bool;
            case 1:
                bool = (Boolean) streamHandle.openInput().getValue();
                bool.getClass();
                return bool;
            case 2:
                bool = (Boolean) streamHandle.openInput().getValue();
                bool.getClass();
                return bool;
            case 3:
                bool = (Boolean) streamHandle.openInput().getValue();
                bool.getClass();
                return bool;
            case 4:
                bool = (Boolean) streamHandle.openInput().getValue();
                bool.getClass();
                return bool;
            case 5:
                bool = (Boolean) streamHandle.openInput().getValue();
                bool.getClass();
                return bool;
            default:
                bool = (Boolean) streamHandle.openInput().getValue();
                bool.getClass();
                return bool;
        }
    }
}
