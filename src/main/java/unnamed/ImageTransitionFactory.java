package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 1: an account's line in the streaming notification, its full name. */
public final class ImageTransitionFactory implements UnaryFunction {
    public final byte kind;

    public ImageTransitionFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object account) {
        // Kind 19: the drawable an avatar image target shows, the loaded drawable unchanged.
        if (kind == 19) {
            return account;
        }
        return ((Account) account).getFullName();
    }
}
