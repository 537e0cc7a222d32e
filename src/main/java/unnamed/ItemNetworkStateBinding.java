package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of a list's load-state row: the error text, the spinner and the retry button. The
 * kind tells which layout they came from (0 item_admin_load_state, 1 item_network_state).
 */
public final class ItemNetworkStateBinding {
    public final LinearLayout root;
    public final TextView errorText;
    public final ProgressBar progress;
    public final Button retry;
    public final byte kind;

    public ItemNetworkStateBinding(LinearLayout root, TextView errorText, ProgressBar progress, Button retry, byte kind) {
        this.root = root;
        this.errorText = errorText;
        this.progress = progress;
        this.retry = retry;
        this.kind = kind;
    }
}
