package unnamed;

import com.fenbevex.tusky.entity.Notification;

/** Picks a loaded notification (kind 7: the one with this id). */
public final class InstanceOperation {
    public final String id;
    public final byte kind;

    public InstanceOperation(String id, byte kind) {
        this.id = id;
        this.kind = kind;
    }

    public final boolean matches(Notification notification) {
        if (kind == 7) {
            return id.equals(notification.getId());
        }
        throw new IllegalArgumentException("InstanceOperation kind " + kind);
    }
}
