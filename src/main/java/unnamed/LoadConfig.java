package unnamed;

/** The configuration a ComponentHolder's loader is built with. */
public final class LoadConfig {
}
