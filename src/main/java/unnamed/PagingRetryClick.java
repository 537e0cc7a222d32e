package unnamed;

import kotlin.Unit;

/**
 * The retry action of an admin list's error snackbar: the paged list retries its failed load
 * (kind 0 after a failed refresh, kind 1 after a failed load of earlier items).
 */
public final class PagingRetryClick implements Provider2 {
    public final PagedDataHolder holder;
    public final byte kind;

    public PagingRetryClick(PagedDataHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        this.holder.retry();
        return Unit.INSTANCE;
    }
}
