package unnamed;

import java.util.Date;

/** A sign-in of a Misskey user as admin/show-user lists it: its id, time and address. */
public final class SigninRecord {
    private final String id = null;
    private final Date createdAt = null;
    private final String ip = null;

    public final String getId() {
        return this.id;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final String getIp() {
        return this.ip;
    }
}
