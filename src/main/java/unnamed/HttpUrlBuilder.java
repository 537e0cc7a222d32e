package unnamed;

/**
 * An address being read (okhttp's HttpUrl.Builder, as the emoji picker uses it): parse fills it,
 * a fragment set to null drops the address's fragment, and build gives the address.
 */
public final class HttpUrlBuilder {
    public String fragment;
    private okhttp3.HttpUrl.Builder builder;

    public HttpUrlBuilder(byte kind) {
    }

    HttpUrlBuilder(okhttp3.HttpUrl url) {
        this.builder = url.newBuilder();
        this.fragment = url.fragment();
    }

    /** Reads the address, against the base where one is given; throws IllegalArgumentException when it is no http(s) address. */
    public HttpUrlBuilder parse(HttpUrl base, String input) {
        okhttp3.HttpUrl url = base != null ? base.delegate.resolve(input) : okhttp3.HttpUrl.get(input);
        if (url == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
        this.builder = url.newBuilder();
        this.fragment = url.fragment();
        return this;
    }

    public HttpUrl build() {
        this.builder.fragment(this.fragment);
        return new HttpUrl(this.builder.build());
    }
}
