/*
 * Keeps the suspend state of pollAndNotify between resumptions. The fields hold the caller's
 * values across suspension points. invokeSuspend stores the result, sets label's top bit and calls
 * pollAndNotify with this continuation.
 */
package unnamed;

public final class RepositoryContinuation4 extends vh1 {
    public final AccountStatusPoller repository;
    public FollowedTag session;
    public boolean flag;
    public long limit;
    public long offset;
    public Object result;
    public int label;

    public RepositoryContinuation4(AccountStatusPoller accountStatusPoller, vh1 continuation) {
        super(continuation);
        this.repository = accountStatusPoller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.pollAndNotify(null, 0L, this);
    }
}
