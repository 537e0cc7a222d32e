package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

import social.ree.chudsky.R;

/**
 * View binding of a hashtag row of the trends screen (item_admin_trend_tag): its content (the tag,
 * its usage, its chips) and its review actions (approve, reject and progress, LayoutBinding kind 10).
 */
public final class ItemTrendsBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout content;
    public final TextView tagName;
    public final MediaCaptionBinding usage;
    public final ChipGroup badges;
    public final LayoutBinding actions;

    public ItemTrendsBinding(LinearLayout root, LinearLayout content, TextView tagName, MediaCaptionBinding usage, ChipGroup badges,
            LayoutBinding actions) {
        this.root = root;
        this.content = content;
        this.tagName = tagName;
        this.usage = usage;
        this.badges = badges;
        this.actions = actions;
    }

    /** Inflates a row for parent, not attached to it. */
    public static ItemTrendsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_admin_trend_tag, parent, false);
        LinearLayout actions = root.findViewById(R.id.actions);
        return new ItemTrendsBinding((LinearLayout) root, root.findViewById(R.id.content), root.findViewById(R.id.tagName),
                MediaCaptionBinding.bind(root.findViewById(R.id.usage)), root.findViewById(R.id.badges),
                new LayoutBinding(actions, root.findViewById(R.id.approveButton), root.findViewById(R.id.rejectButton),
                        root.findViewById(R.id.actionProgress), (byte) 10));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
