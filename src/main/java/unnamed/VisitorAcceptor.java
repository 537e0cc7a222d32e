/*
 * Node sink that hands itself to a ViewListBinder's visit, for double dispatch.
 */
package unnamed;

public final class VisitorAcceptor extends NodeSink {
    @Override
    public final void accept(ViewListBinder visitor) { visitor.visit(this); }
}
