package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The kind of a staff role on a server: the administrator, a moderator, or a role of its own. */
public enum Role2 {
    ADMIN,
    MODERATOR,
    CUSTOM;

    /** Every kind, in declaration order. */
    public static final List<Role2> entries = Collections.unmodifiableList(Arrays.asList(values()));
}
