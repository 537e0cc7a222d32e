/*
 * Acts as a suspend callback that passes each emitted TimelineState to StatusListFragment.render
 * and returns Unit without suspending. getSource exposes an adapted reference to that render
 * method, and equals and hashCode compare only that reference, so two instances wrapping the same
 * fragment count as equal.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class TimelineRenderFunction
implements SuspendFunction2,
SourceProvider {
    public final StatusListFragment owner;

    public TimelineRenderFunction(StatusListFragment aStatusListFragment) {
        owner = aStatusListFragment;
    }

    @Override
    public final kotlin.Function getSource() {
        return new kotlin.jvm.internal.AdaptedFunctionReference(2, owner, StatusListFragment.class, "render", "render(Lcom/fenbevex/tusky/components/timeline/TimelineState;)V", 4);
    }

    @Override
    public final boolean equals(Object object) {
        // Any object that implements both interfaces can be equal to this one, whatever its class;
        // only the source references are compared.
        if (object instanceof SuspendFunction2 &&
            object instanceof SourceProvider) {
            return DrawerUtils.equalsNullSafe(getSource(), ((SourceProvider)object).getSource());
            }
        return false;
    }

    @Override
    public final int hashCode() {
        return getSource().hashCode();
    }

    @Override
    public final Object invoke(Object object, Continuation aResultSource) {
        // The emitted value must be a TimelineState, or the cast throws ClassCastException.
        TimelineState aTimelineState = (TimelineState)object;
        RenderKey renderKey = StatusListFragment.RENDER_KEY;
        owner.render(aTimelineState);
        return UnitObject.instance;
    }
}
