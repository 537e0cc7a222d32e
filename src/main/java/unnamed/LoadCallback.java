package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Hands a load's outcome to a one-argument callback: kind 0 (the resource is ready) passes true,
 * any other kind (the load failed) false.
 */
public final class LoadCallback implements Function0<Object> {
    public final Function1 callback;
    public final byte kind;

    public LoadCallback(Function1 callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return callback.invoke(kind == 0);
    }
}
