package unnamed;

/** A node whose children are handed to it as it is built. */
public abstract class CompositeNode extends Node2 {
    public final void add(Node2 child) {
        appendChild(child);
    }
}
