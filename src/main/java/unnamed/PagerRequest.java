package unnamed;

/** A request for a timeline's pages: the API they come from (DeferredAction4's kind 18 builds its StatusPager). */
public final class PagerRequest {
    public final ApiService config;

    public PagerRequest(ApiService config) {
        this.config = config;
    }
}
