/*
 * Holds the suspension state of MisskeyClient.renotes: its saved locals, one boolean, the resume
 * value and the label. The metadata ties this state to its Kotlin source file and lines for stack
 * traces.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
   c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient",
   f = "MisskeyClient.kt",
   l = {123, 570},
   m = "renotes",
   v = 2
)
final class RenotesContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    boolean Z$0;
    int label;
    Object result;
    final MisskeyClient this$0;

    public RenotesContinuation(MisskeyClient client, ContinuationImpl completion) {
        super(completion);
        this.this$0 = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this call as a resume, so renotes restores its arguments from this
      // object; the nulls and false passed here are placeholders.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.renotes(null, null, null, false, this);
    }
}
