/*
 * Continuation frame for TranslationFetcher.fetchMessage. Its fields keep the session, selected
 * IDs, pending set, start time, source text and account across suspensions.
 */
package unnamed;

import java.util.Set;

public final class TranslationRequestState extends vh1 {
    public final TranslationFetcher repository;
    public ApiService session;
    public Set selectedIds;
    public PendingSet pending;
    public long startTime;
    public String sourceText;
    public Account config;
    public Object result;
    public int resumeMask;


    public TranslationRequestState(TranslationFetcher inner, vh1 continuation) {
        super(continuation);
        this.repository = inner;
    }

    @Override
    public final Object u(Object result) {
        // The resumed value is stored and resumeMask gets its sign bit before fetchMessage is
        // re-entered with null and zero arguments, its real state being held in this frame.
        this.result = result;
        int abs = Integer.MIN_VALUE;
        resumeMask |= abs;
        Object obj2 = repository.fetchMessage(null,null,null,null,0L, this);
        return obj2;
    }
}
