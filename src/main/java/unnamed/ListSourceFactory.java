package unnamed;

import kotlin.jvm.functions.Function0;

/** The source a members screen's paging controller is given: the list request it pages (kind 0). */
public final class ListSourceFactory implements Function0 {
    public final ListRequest request;
    public final byte kind;

    public ListSourceFactory(ListRequest request, byte kind) {
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.request;
    }
}
