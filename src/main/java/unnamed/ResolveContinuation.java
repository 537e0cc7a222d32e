/*
 * Suspension frame for FederatedEmojiPostService.editPost. It keeps the label, seven saved locals
 * and the resumed result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public int label;
    public final FederatedEmojiPostService owner;
    public PostTarget p$0;
    public PostContent p$1;
    public EmojiCatalog p$2;
    public PostTarget p$3;
    public UploadResult p$4;
    public EditPayload p$5;
    public String p$6;
    public Object result;

    public ResolveContinuation(FederatedEmojiPostService federatedEmojiPostService, Continuation continuation) {
        super(continuation);
        this.owner = federatedEmojiPostService;
    }

    @Override // unnamed.SuspendFrame
    public final Object invokeSuspend(Object obj) {
        // On resume, the result is stored and the sign bit of label is set. editPost is then
        // re-entered with null arguments and this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.editPost(null, null, null, this);
    }
}
