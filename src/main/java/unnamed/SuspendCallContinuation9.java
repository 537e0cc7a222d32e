/*
 * Coroutine continuation for SyncRepository.sync, keeping the resumed result, the state label and
 * the locals sync saves across suspensions. u records the result, sets the label's sign bit to
 * mark a resumption, and re-enters sync with this continuation.
 */
package unnamed;

public final class SuspendCallContinuation9 extends vh1 {
    public final SyncRepository this$0;
    public Object result;
    public int label;
    public SyncCallback callback;
    public Account account;
    public String apiService;
    public Config config;
    public Long instance;
    public SyncPayload payload;
    public SyncPage page;
    public SyncCursor cursor;
    public String lastKey;
    public Config client;
    public SyncSource source;
    public int lastId;

    public SuspendCallContinuation9(SyncRepository repository, vh1 continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object u(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sync(null, null, null, null, null, null, this);
    }
}
