/*
 * Holds the locals that LinkPreviewCache.loadPreview keeps across suspensions: the account,
 * summary, token, instance URL and two Card requests. On resume it stores the result, sets the top
 * bit of labelBits and re-enters loadPreview with null arguments and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public Object result;
    public final LinkPreviewCache cache;
    public Account session;
    public UrlSummary response;
    public String token;
    public String instanceUrl;
    public Card primaryRequest;
    public Card secondaryRequest;
    public int labelBits;

    public SessionContinuation(LinkPreviewCache linkPreviewCache, Continuation continuation) {
        super(continuation);
        this.cache = linkPreviewCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.cache.loadPreview(null, null, null, null, this);
    }
}
