/*
 * Bundles a new ItemStore with an ItemLoader built from a LoadConfig.
 */
package unnamed;

public final class ComponentHolder {
    public final ItemStore store = new ItemStore();
    public final ItemLoader loader;

    public ComponentHolder(LoadConfig config) {
        this.loader = new ItemLoader(config);
    }
}
