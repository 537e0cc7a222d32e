package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 1: an account's line in the streaming notification, its full name. */
public final class ImageTransitionFactory implements Function1 {
    public final byte kind;

    public ImageTransitionFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object account) {
        return ((Account) account).getFullName();
    }
}
