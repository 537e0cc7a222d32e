package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

/**
 * Holds saved state for a suspended DraftApi.submit call, so its fields keep their values between
 * suspension and resumption.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public ScheduledDraftRequest request;
    public String id;
    public List items;
    public Object item;
    public JsonArray array;
    public JsonArray otherArray;
    public String name;
    public JsonObject json;
    public boolean done;
    public Object result;
    public int label;
    public final DraftApi api;

    public SuspendContinuation(DraftApi api, Continuation continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // On resumption the request argument is null; this object is passed instead.
        return this.api.submit(null, this);
    }
}
