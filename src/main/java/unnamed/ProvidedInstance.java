package unnamed;

/** What ConstructorFactory's no-argument constructor reference makes; no caller reads a member of it. */
public final class ProvidedInstance {
}
