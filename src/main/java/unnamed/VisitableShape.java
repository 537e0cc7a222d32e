/*
 * Visitor double dispatch: accept passes this object to the visitor's visit method.
 */
package unnamed;

public final class VisitableShape extends NodeSink {
    @Override
    public final void accept(final ViewListBinder viewListBinder) {
        viewListBinder.visit(this);
    }
}
