package unnamed;

import android.content.Intent;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.entity.Status;

/**
 * Told which of boosting and quoting was picked in the dialog ReblogConfirmHelper shows: a boost runs
 * the boost action, a quote opens the compose screen quoting the status.
 */
public final class ReblogConfirmListener implements ReblogQuoteListener {
    public final Runnable action;
    public final HostFragment fragment;
    public final Status status;
    public final byte kind;

    public ReblogConfirmListener(Runnable action, HostFragment fragment, Status status, byte kind) {
        this.action = action;
        this.fragment = fragment;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public final void onSelected(ReblogKind picked) {
        if (picked == ReblogKind.REBLOG) {
            action.run();
            return;
        }
        ComposeDraft options = new ComposeDraft(null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, status.getActionableId(), null, null, null, null, null, null, null, null);
        fragment.startActivity(new Intent(fragment.requireContext(), ComposeActivity.class).putExtra("COMPOSE_OPTIONS", options));
    }
}
