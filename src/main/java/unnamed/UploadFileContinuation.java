/*
 * Coroutine continuation for MisskeyClient.uploadFile: u stores the resumed result, sets label's
 * top bit and calls uploadFile again with this object, which resumes from the saved label and L$
 * slots.
 */
package unnamed;

@SuspendDebugMetadata(
   c = "com.fenbevex.tusky.components.misskey.api.MisskeyClient",
   f = "MisskeyClient.kt",
   l = {292, 570},
   m = "uploadFile",
   v = 2
)
final class UploadFileContinuation extends vh1 {
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   Object L$4;
   Object L$5;
   Object L$6;
   Object L$7;
   int label;
   Object result;
   final MisskeyClient this$0;

   public UploadFileContinuation(MisskeyClient client, vh1 completion) {
      super(completion);
      this.this$0 = client;
   }

   @Override
   public final Object u(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.uploadFile(null, null, this);
   }
}
