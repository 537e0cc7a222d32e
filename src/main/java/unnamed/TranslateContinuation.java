/*
 * Suspension state for MisskeyClient.translate. It keeps saved locals, the resume label and the
 * result, so the call can continue where it paused.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

final class TranslateContinuation extends ContinuationImpl {
    /**
     * Values held across a suspension point of translate.
     */
    Object spilled0;

    Object spilled1;

    Object spilled2;

    Object spilled3;

    Object spilled4;

    Object spilled5;
    int label;
    Object result;

    final MisskeyClient client;

    public TranslateContinuation(final MisskeyClient misskeyClient, final Continuation completion) {
        super(completion);
        this.client = misskeyClient;
    }

    @Override
    public final Object invokeSuspend(final Object arg0) {
        this.result = arg0;
        // Sets the sign bit on label to mark a resume, then calls translate again with this object
        // as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.client.translate(null, null, this);
    }
}
