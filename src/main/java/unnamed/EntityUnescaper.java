package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 13, a test on the notifications list's rows: the row is the footer; kind 29: a match's first group. */
public final class EntityUnescaper implements Function1 {
    public final byte kind;

    public EntityUnescaper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object row) {
        if (kind == 29) {
            return ((java.util.List) row).get(1);
        }
        return row instanceof FooterItem;
    }
}
