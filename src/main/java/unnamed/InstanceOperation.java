package unnamed;

import com.fenbevex.tusky.entity.Notification;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * Picks a loaded notification (kind 7: the one with this id); as a function, rewrites stored lists
 * (kind 23: the account's lists without the list of this id, after it was deleted).
 */
public final class InstanceOperation implements Function1<Object, Object> {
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

    @Override
    public final Object invoke(Object value) {
        if (kind == 23) {
            List<Object> kept = new ArrayList<>();
            if (value != null) {
                for (Object list : (List<?>) value) {
                    if (!(list instanceof AccountFieldEntity && id.equals(((AccountFieldEntity) list).getId()))) {
                        kept.add(list);
                    }
                }
            }
            return kept;
        }
        throw new IllegalArgumentException("InstanceOperation kind " + kind);
    }
}
