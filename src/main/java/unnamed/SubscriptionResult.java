package unnamed;

import java.util.Set;

/**
 * What the restriction editor shows at once: its state, the form being edited, the work running
 * (its keys) and whether a save is under way.
 */
public final class SubscriptionResult {
    public final EditState state;
    public final RestrictionForm form;
    public final Set running;
    public final boolean saving;

    public SubscriptionResult(EditState state, RestrictionForm form, Set running, boolean saving) {
        this.state = state;
        this.form = form;
        this.running = running;
        this.saving = saving;
    }
}
