/*
 * BlockHandler that always reports itself a container and whose getBlock returns the single
 * VisitableShape created along with it.
 */
package unnamed;

public final class RootBlockHandler extends BlockHandler {
    public final VisitableShape state;

    public RootBlockHandler() {
        this.state = new VisitableShape();
    }

    @Override
    public final NodeSink getBlock() {
        return state;
    }

    @Override
    public final boolean isContainer() {
        return true;
    }
}
