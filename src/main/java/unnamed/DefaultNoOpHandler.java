package unnamed;

/**
 * The shared NoOpHandler that overrides nothing, so it ignores every node.
 */
public final class DefaultNoOpHandler extends NoOpHandler {
}
