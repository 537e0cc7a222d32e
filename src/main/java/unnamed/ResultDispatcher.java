/*
 * Runnable that, when run, hands the transition host to the stage holder's process method. Both
 * branches of run do the same steps, so kind does not change the behaviour.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import java.util.Objects;

public final class ResultDispatcher implements Runnable {
    public final byte kind;
    public final StageHolder stageHolder;
    public final TransitionHost transitionHost;

    public ResultDispatcher(StageHolder stageHolder, TransitionHost transitionHost, byte b) {
        this.kind = b;
        this.stageHolder = stageHolder;
        this.transitionHost = transitionHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TransitionHost transitionHost = this.transitionHost;
                StageHolder stageHolder = this.stageHolder;
                // At the verbose level (2) the holder is turned into a string before processing;
                // processing happens either way.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Objects.toString(stageHolder);
                }
                stageHolder.process(transitionHost);
                return;
            default:
                TransitionHost transitionHost2 = this.transitionHost;
                StageHolder stageHolder2 = this.stageHolder;
                if (FragmentManager.isLoggingEnabled(2)) {
                    Objects.toString(stageHolder2);
                }
                stageHolder2.process(transitionHost2);
                return;
        }
    }
}
