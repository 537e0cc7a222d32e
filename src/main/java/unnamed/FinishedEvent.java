/*
 * Event that carries one non-null Attachment. Two events are equal when their attachments are
 * equal, and the hash is the attachment's hash, so equal events hash alike.
 */
package unnamed;

import com.fenbevex.tusky.entity.Attachment;

public final class FinishedEvent extends ViewEvent {
    public final Attachment attachment;

    @Override
    public final boolean equals(Object aCause) {
        if (this == aCause) return true;
        if (!(aCause instanceof FinishedEvent)) return false;
        FinishedEvent aFinishedEvent = (FinishedEvent) aCause;
        if (!DrawerUtils.equalsNullSafe(this.attachment, aFinishedEvent.attachment)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.attachment.hashCode();
    }

    public FinishedEvent(final Attachment attachment) {
        // Null is rejected up front, which lets hashCode call attachment.hashCode with no null
        // check.
        if (attachment == null)
            throw new NullPointerException();
        this.attachment = attachment;
    }

    @Override
    public final String toString() {
        return "FinishedEvent(attachment=" + this.attachment + ")";
    }
}
