package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** A row holding the view binding it was made from. */
public final class ViewHolderWrapper2 extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public ViewHolderWrapper2(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
