/*
 * Iterates a JsonObject2 through NodeIterator, returning each node from next.
 */
package unnamed;

public final class ProxyIterator extends NodeIterator {
    @Override
    public final Object next() {
        return nextNode();
    }

    public ProxyIterator(JsonObject2 map) {
        super(map);
    }
}
