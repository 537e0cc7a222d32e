package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.entity.Status;

import kotlin.jvm.functions.Function1;

/**
 * The rows of an admin post list: each post's card (author, content warning, content; the first
 * commit's full card, StatusViewHolder4, waits on its classes). A tap opens the post, a long press
 * the moderation menu.
 */
public final class AdminStatusAdapter extends PagedDataHolder {
    /** The adapter's companion (no members). */
    public static final Object Companion = new Object();

    /** A PostItemListener (an account's posts) or an AdminPostsCallback (a server's posts). */
    public final Object listener;
    public final StatusDisplayOptions displayOptions;
    public final Function1 keyOf;
    public final boolean showAuthor;
    /** The filters the rows were last bound with (AccountPostsScreenCollector rebinds them on a change). */
    public java.util.Map filters;

    public AdminStatusAdapter(Object listener, StatusDisplayOptions displayOptions, Function1 keyOf, boolean showAuthor) {
        super(new DiffUtil.ItemCallback<Object>() {
            @Override
            public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return keyOf.invoke(oldItem).equals(keyOf.invoke(newItem));
            }

            @Override
            public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.listener = listener;
        this.displayOptions = displayOptions;
        this.keyOf = keyOf;
        this.showAuthor = showAuthor;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdminPostBinding binding = AdminPostBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new RecyclerView.ViewHolder(binding.root) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Status status = (Status) getItem(position);
        if (status == null) {
            return;
        }
        Status shown = status.getActionableStatus();
        AdminPostItem item = new AdminPostItem(status, shown.isSensitive(), shown.getVisibility(), false, false, false, this.showAuthor);
        AdminPostBinding binding = new AdminPostBinding((com.google.android.material.card.MaterialCardView) holder.itemView,
                holder.itemView.findViewById(social.ree.chudsky.R.id.author),
                holder.itemView.findViewById(social.ree.chudsky.R.id.contentWarning),
                holder.itemView.findViewById(social.ree.chudsky.R.id.content),
                holder.itemView.findViewById(social.ree.chudsky.R.id.menuButton));
        binding.author.setText(shown.getAccount().getDisplayName());
        String warning = shown.getSpoilerText();
        binding.contentWarning.setText(warning);
        binding.contentWarning.setVisibility(warning.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
        binding.content.setText(shown.getContent());
        binding.root.setOnClickListener(v -> {
            if (this.listener instanceof PostItemListener) ((PostItemListener) this.listener).onViewThread(item);
            else ((AdminPostsCallback) this.listener).openStatus(item);
        });
        binding.root.setOnLongClickListener(v -> {
            if (this.listener instanceof PostItemListener) ((PostItemListener) this.listener).onMore(item, v);
            else ((AdminPostsCallback) this.listener).showMenuFor(item, v);
            return true;
        });
        // The card's menu button opens the same menu.
        binding.menuButton.setOnClickListener(v -> binding.root.performLongClick());
    }
}
