package unnamed;

public interface DataSourceProvider {
    /**
     * The only member: it returns a LifecycleHost.
     */
    LifecycleHost getDelegate();
}
