package unnamed;

/** A resource's address and the key under which loads of it share one call. */
public final class RequestUrl {
    public final String url;
    public final String cacheKey;

    public RequestUrl(String url, String cacheKey) {
        this.url = url;
        this.cacheKey = cacheKey;
    }
}
