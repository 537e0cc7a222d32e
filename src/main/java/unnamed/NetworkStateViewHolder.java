package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The load-state row of a list (NetworkStateAdapterDelegate): its views and the list's retry action. */
public final class NetworkStateViewHolder extends RecyclerView.ViewHolder {
    public final ItemNetworkStateBinding binding;
    public final Provider2 retryCallback;

    public NetworkStateViewHolder(ItemNetworkStateBinding binding, Provider2 retryCallback) {
        super(binding.root);
        this.binding = binding;
        this.retryCallback = retryCallback;
    }
}
