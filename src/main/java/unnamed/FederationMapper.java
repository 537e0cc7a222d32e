package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The Unicode emojis of an emoji picker page (EmojiPickerFragment's collection pages, after its
 * custom emojis): one text row an emoji, bound by rowBinder (its click picks the emoji, its long
 * click toggles it as a favourite). tag names the list ("saved"); the last two arguments are a
 * Kotlin defaults call's (a row layout left to its default, and the mask of defaulted arguments).
 */
public final class FederationMapper extends ListAdapter<String, RecyclerView.ViewHolder> {
    public static final DiffUtil.ItemCallback<String> SAME_EMOJI = new DiffUtil.ItemCallback<String>() {
        @Override
        public boolean areItemsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(String oldItem, String newItem) {
            return oldItem.equals(newItem);
        }
    };

    public final String tag;
    public final fz2 clickCallback;
    public final fz2 longClickCallback;
    public final EmojiSetProvider rowBinder;

    public FederationMapper(String tag, fz2 clickCallback, fz2 longClickCallback, EmojiSetProvider rowBinder, Object layout, int defaults) {
        super(SAME_EMOJI);
        this.tag = tag;
        this.clickCallback = clickCallback;
        this.longClickCallback = longClickCallback;
        this.rowBinder = rowBinder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setTextSize(28.0F);
        row.setGravity(android.view.Gravity.CENTER);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.rowBinder.combine(holder.itemView, getItem(position));
    }
}
