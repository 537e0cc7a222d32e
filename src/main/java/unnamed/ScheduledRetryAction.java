package unnamed;

import com.fenbevex.tusky.components.scheduled.ScheduledTootActivity;

/**
 * The scheduled posts screen's retry (its error view's button, ScheduledContentCollector): the
 * list loads again.
 */
public final class ScheduledRetryAction implements NoArgFunction {
    public final ScheduledTootActivity activity;
    public final byte kind;

    public ScheduledRetryAction(ScheduledTootActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object b() {
        activity.getViewModel().getPager().refresh(false);
        return kotlin.Unit.INSTANCE;
    }
}
