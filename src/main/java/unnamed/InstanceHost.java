package unnamed;

/** An emoji image address resolved against an instance (absolute, with no user info or query). */
public final class InstanceHost {
    public final String url;

    public InstanceHost(String url) {
        this.url = url;
    }
}
