package unnamed;

/** An ID with the link to the object it names. */
public final class IdUrlPair {
    public final String id;
    public final String url;

    public IdUrlPair(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
