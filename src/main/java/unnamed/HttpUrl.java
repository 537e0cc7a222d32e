package unnamed;

/** An http(s) address as HttpUrlBuilder gives it: its user name, password, host, fragment and whole text. */
public final class HttpUrl {
    public final String username;
    public final String password;
    public final String host;
    public final String fragment;
    public final String url;
    final okhttp3.HttpUrl delegate;

    HttpUrl(okhttp3.HttpUrl delegate) {
        this.delegate = delegate;
        this.username = delegate.username();
        this.password = delegate.password();
        this.host = delegate.host();
        this.fragment = delegate.fragment();
        this.url = delegate.toString();
    }

    public HttpUrlBuilder newBuilder() {
        return new HttpUrlBuilder(this.delegate);
    }
}
