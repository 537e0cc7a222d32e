package unnamed;

import java.util.Date;
import java.util.List;

/**
 * Another server as the GoToSocial admin API lists it: its id, domain and title, when it was first
 * and last seen, and the delivery errors it gave (periodicErrors is true when there are any).
 */
public final class ServerIdentity {
    public final String id;
    public final String domain;
    public final String title;
    public final Date createdAt;
    public final Date updatedAt;
    public final Boolean periodicErrors;
    public final List<DeliveryError2> deliveryErrors;

    /**
     * The converter's call: the arguments at the positions whose mask bit is set (all but 0, 1, 3,
     * 13, 14, 18 and 20) are the other servers' fields this server does not give, and are not kept.
     */
    public ServerIdentity(String id, String domain, Object a2, String title, Object a4, Object a5, Object a6,
            Object a7, Object a8, Object a9, Object a10, Object a11, Object a12, Date createdAt, Date updatedAt,
            Object a15, Object a16, Object a17, Boolean periodicErrors, Object a19, List<DeliveryError2> deliveryErrors,
            Object a21, Object a22, Object a23, int mask) {
        this.id = id;
        this.domain = domain;
        this.title = title;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.periodicErrors = periodicErrors;
        this.deliveryErrors = deliveryErrors;
    }
}
