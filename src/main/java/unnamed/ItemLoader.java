package unnamed;

/** The loader of a ComponentHolder; it keeps the config it was built with. */
public final class ItemLoader {
    public final LoadConfig config;

    public ItemLoader(LoadConfig config) {
        this.config = config;
    }
}
