package unnamed;

import kotlin.jvm.functions.Function1;

/** A test on the notifications list's rows; kind 13: the row is the footer. */
public final class EntityUnescaper implements Function1 {
    public final byte kind;

    public EntityUnescaper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object row) {
        return row instanceof FooterItem;
    }
}
