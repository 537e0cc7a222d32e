package unnamed;

/**
 * The markup a NoOpHandler receives along with each node.
 */
public class HandlerResult {
}
