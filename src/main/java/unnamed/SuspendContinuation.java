package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;
import com.google.gson.JsonObject;
import com.google.gson.JsonArray;

/**
 * Holds saved state for a suspended Loader.buildDraftParams call, so its fields keep their values between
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
    public final Loader api;

    public SuspendContinuation(Loader api, Continuation continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // On resumption the request argument is null; this object is passed instead.
        return this.api.buildDraftParams(null, this);
    }
}
