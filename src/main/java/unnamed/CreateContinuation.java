/*
 * Suspension frame for MisskeyAdminAnnouncements.createAnnouncement: the spill fields keep its
 * locals and label keeps its resume point across suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminAnnouncements", f = "MisskeyAdminContent.kt", l = {653}, m = "create", v = 2)
final class CreateContinuation extends ContinuationImpl {
  final MisskeyAdminAnnouncements repository;
  int label;
  Object spill0;
  Object spill1;
  Object spill2;
  Object spill3;
  Object result;

  public CreateContinuation(MisskeyAdminAnnouncements announcementRepository, Continuation continuation)
  {
    super(continuation);

    this.repository = announcementRepository;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    this.result = object;
    // Setting the sign bit marks the frame as resuming, so createAnnouncement recognises this
    // frame and continues from it instead of starting fresh.
    this.label |= Integer.MIN_VALUE;
    return repository.createAnnouncement(null, this);
  }
}
