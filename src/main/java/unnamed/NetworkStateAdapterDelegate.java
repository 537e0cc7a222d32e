/*
 * Renders the paging footer for a LoadState: a spinner while loading, and an error message with a
 * retry button on failure. createViewHolder inflates item_network_state, checks that its three
 * child views exist, and wraps them in a binding held by a NetworkStateViewHolder together with
 * the retry provider. bindItem then toggles those views for the given state and sizes the root.
 * The fullHeight provider is read on each bind, so its answer can differ between binds.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.paging.LoadState;
import androidx.recyclerview.widget.RecyclerView;
import social.ree.chudsky.R;

public final class NetworkStateAdapterDelegate extends PagingAdapterBase {
    public final Provider2 fullHeight;
    public final Provider2 retryAction;

    public NetworkStateAdapterDelegate(
            final Provider2 fullHeightProvider,
            final Provider2 retryActionProvider
    ) {
        this.fullHeight = fullHeightProvider;
        this.retryAction = retryActionProvider;
    }

    @Override
    public final void bindItem(final RecyclerView.ViewHolder holder, final LoadState item) {
        final var viewHolder = (NetworkStateViewHolder) holder;
        final LoadState networkState = item;
        // Read on every bind rather than cached, so the root's height follows the provider's
        // current answer.
        final boolean fillContainer = (Boolean) this.fullHeight.get();
        final var binding = viewHolder.binding;
        final var error = networkState instanceof LoadState.Error ?
                (LoadState.Error) networkState : null;
        // Only an Error state with a non-null throwable yields text; a throwable with a null
        // message leaves the text hidden while the retry button still shows.
        final var errorMsg = error != null && error.getError() != null ? error.getError().getMessage() : null;
        final var progressBar = binding.progress;
        final var errorMsgTextView = binding.errorText;
        final var retryButton = binding.retry;
        // Loading shows only the spinner; Error shows the retry button and, when there is a
        // message, the text; any other state hides all three.
        ViewUtils.setVisibleOrGone(progressBar, networkState instanceof LoadState.Loading);
        ViewUtils.setVisibleOrGone(retryButton, error != null);
        ViewUtils.setVisibleOrGone(errorMsgTextView, errorMsg != null);
        // The text is set even when null, which clears text left from an earlier bind of a reused
        // holder.
        errorMsgTextView.setText(errorMsg);
        // Holders are reused, so the listener is set again on each bind for the current holder.
        // ClickDispatcher's kind 9, written out: the retry button asks the holder's retry action.
        retryButton.setOnClickListener(v -> viewHolder.retryCallback.get());
        final var root = binding.root;
        // Both branches write the height, so a reused root never keeps a height from an earlier
        // bind.
        if (fillContainer) {
            root.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            return;
        }
        root.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ViewGroup parent, final LoadState item) {
        // Inflated without attaching to the parent, so the RecyclerView can attach it; the root is
        // cast to LinearLayout below.
        final View view = ViewHelpers.inflateView(parent, R.layout.item_network_state, parent, false);
        // Tracks which view is looked up so a missing one can be reported by name.
        int missingId = R.id.errorMsg;
        // The nested lookups stop at the first missing child, and missingId then holds that
        // child's id; for example, an absent progress bar leaves R.id.progressBar.
        final TextView errorMsg = (TextView) DrawerUtils.findChildViewById(view, R.id.errorMsg);
        if (errorMsg != null) {
            missingId = R.id.progressBar;
            final ProgressBar progressBar = (ProgressBar) DrawerUtils.findChildViewById(view, R.id.progressBar);
            if (progressBar != null) {
                missingId = R.id.retryButton;
                final Button retryButton = (Button) DrawerUtils.findChildViewById(view, R.id.retryButton);
                if (retryButton != null) {
                    final LinearLayout root = (LinearLayout) view;
                    final ItemNetworkStateBinding binding =
                            new ItemNetworkStateBinding(root, errorMsg, progressBar, retryButton, (byte) 1);
                    return new NetworkStateViewHolder(binding, this.retryAction);
                }
            }
        }
        ErrorUtils.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
