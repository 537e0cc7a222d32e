/*
 * Kotlin continuation for BannedDomainRepository.blockEmailDomainsAll. When it is resumed, it
 * stores the result, flags its label and calls that suspend method again, passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
   c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminAccessBlocks",
   f = "MisskeyAdminFederation.kt",
   l = 484,
   m = "emailDomainBlocks",
   v = 2
)
final class EmailDomainBlocksContinuation extends ContinuationImpl {
   int label;
   Object result;
   final BannedDomainRepository repository;

   public EmailDomainBlocksContinuation(BannedDomainRepository repository, Continuation continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label tells the re-entered method that it is resuming this
      // continuation and not starting a new call.
      this.label |= Integer.MIN_VALUE;
      return this.repository.blockEmailDomainsAll(this);
   }
}
