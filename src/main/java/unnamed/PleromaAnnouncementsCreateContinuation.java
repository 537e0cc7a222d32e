/*
 * Continuation for AnnouncementRepository's suspending create call. It keeps that call's saved
 * locals in first and second along with the resumed result and label, and resuming it stores the
 * result, sets label's sign bit and re-enters create with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c="com.fenbevex.tusky.components.admin.pleroma.PleromaAnnouncements",f="PleromaServerContent.kt",l={228},m="create",v=2)
final class PleromaAnnouncementsCreateContinuation
extends ContinuationImpl {
    Object first;
    Object second;
    Object result;
    int label;
    final AnnouncementRepository repository;

    public PleromaAnnouncementsCreateContinuation(AnnouncementRepository announcementRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = announcementRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label|=Integer.MIN_VALUE;
        return this.repository.create(null, this);
    }
}
