package unnamed;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import kotlinx.coroutines.CompletableDeferred;

/**
 * What closing the compose screen reaches (ComposeCloseListener): its busy flag, its input, the
 * job its media upload waits on, and the screen itself (as a compose host and as the activity).
 */
public final class ComposeRepository {
    public boolean busy;
    public final ComposeInput input;
    public CompletableDeferred job;
    public final ComposeHost host;
    public final ComposeActivity activity;
    /** Set when the user cancelled the running job (ComposeCancelListener). */
    public boolean cancelled;
    /** The indicator shown while the job runs. */
    public ToggleableView loadingIndicator;

    public ComposeRepository(ComposeInput input, ComposeHost host, ComposeActivity activity) {
        this.input = input;
        this.host = host;
        this.activity = activity;
    }
}
