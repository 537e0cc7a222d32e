package unnamed;

/**
 * A post linked from a status: its id and its address, both handed on when it is tapped
 * (LinkedPostClickListener).
 */
public final class LinkedPost {
    public final String statusId;
    public final String url;

    public LinkedPost(String statusId, String url) {
        this.statusId = statusId;
        this.url = url;
    }
}
