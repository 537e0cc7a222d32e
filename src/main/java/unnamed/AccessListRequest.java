package unnamed;

import kotlin.coroutines.Continuation;

/**
 * One access-blocks list's request on the server's access-blocks area, by kind in tab order: 0 the
 * e-mail domain blocks, 1 the IP blocks, 2 the canonical e-mail blocks, 3 the header filters. It is
 * called with the area and the continuation of the load that waits for the list.
 */
public final class AccessListRequest implements BinaryOperation {
    public final byte kind;

    public AccessListRequest(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object combine(Object area, Object continuation) {
        UnsupportedAdminActions actions = (UnsupportedAdminActions) area;
        Continuation completion = (Continuation) continuation;
        switch (this.kind) {
            case 0:
                return actions.blockEmailDomainsAll(completion);
            case 1:
                return actions.blockIpAddresses(completion);
            case 2:
                return actions.blockEmailAddresses(completion);
            case 3:
                return actions.filterHeadersViaApi(completion);
            default:
                throw new IllegalArgumentException("No kind " + this.kind);
        }
    }
}
