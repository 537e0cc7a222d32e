package unnamed;

import kotlin.jvm.functions.Function1;

/** Key selectors for de-duplicating; kind 29 keys each item by itself. */
public final class KeySelectorLambdas implements Function1<Object, Object> {
    public final int kind;

    public KeySelectorLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        return item;
    }
}
