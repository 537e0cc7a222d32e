/*
 * Holds coroutine state for FederatedEmojiPostService.postEmojiUpdate. Its fields keep the
 * method's accounts, statuses, response and payload across suspension points. On resume it records
 * the result, sets label's sign bit, and calls postEmojiUpdate again with null arguments, so the
 * method relies on the saved fields instead.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.fenbevex.tusky.entity.Status;

public final class StatusContinuation5 extends ContinuationImpl {
    public Account account;
    public AppContext context;
    public StateHolder state;
    public Status status;
    public Account targetAccount;
    public ResultHolder response;
    public Status updatedStatus;
    public JsonPayload payload;
    public Object result;
    public int label;
    public final FederatedEmojiPostService service;

    public StatusContinuation5(FederatedEmojiPostService federatedEmojiPostService, Continuation continuation) {
        super(continuation);
        this.service = federatedEmojiPostService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.postEmojiUpdate(null, null, null, null, this);
    }
}
