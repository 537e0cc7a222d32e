package unnamed;

import com.fenbevex.tusky.entity.Notification;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * Picks a loaded notification (kind 7: the one with this id); as a function, rewrites stored lists
 * (kind 23: the account's lists without the list of this id, after it was deleted; kind 12: the lists with
 * the one of this id replaced by the server's answer to its rename).
 */
public final class InstanceOperation implements Function1<Object, Object> {
    public final String id;
    public final byte kind;

    public InstanceOperation(String id, byte kind) {
        this.id = id;
        this.kind = kind;
    }

    /** The list the server gave back for a rename (kind 12). */
    public AccountFieldEntity list;

    public InstanceOperation(AccountFieldEntity list, byte kind) {
        this(list.getId(), kind);
        this.list = list;
    }

    public final boolean matches(Notification notification) {
        if (kind == 7) {
            return id.equals(notification.getId());
        }
        throw new IllegalArgumentException("InstanceOperation kind " + kind);
    }

    @Override
    public final Object invoke(Object value) {
        if (kind == 12) {
            // The renamed list takes the place of the stored one of the same id.
            List<Object> lists = new ArrayList<>();
            if (value != null) {
                for (Object stored : (List<?>) value) {
                    lists.add(stored instanceof AccountFieldEntity && id.equals(((AccountFieldEntity) stored).getId()) ? list : stored);
                }
            }
            return lists;
        }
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
