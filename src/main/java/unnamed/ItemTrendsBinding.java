package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.components.admin.ui.server.SparklineView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import social.ree.chudsky.R;

/**
 * View binding of a hashtag row of the trends screen (item_admin_trend_tag): its content (the tag,
 * its usage summary and sparkline, its chips) and its actions (progress, reject, approve).
 */
public final class ItemTrendsBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout content;
    public final TextView tagName;
    public final LinearLayout usage;
    public final TextView usageSummary;
    public final SparklineView sparkline;
    public final ChipGroup badges;
    public final LinearLayout actions;
    public final ProgressBar actionProgress;
    public final MaterialButton rejectButton;
    public final MaterialButton approveButton;

    public ItemTrendsBinding(LinearLayout root, LinearLayout content, TextView tagName, LinearLayout usage, TextView usageSummary,
            SparklineView sparkline, ChipGroup badges, LinearLayout actions, ProgressBar actionProgress, MaterialButton rejectButton,
            MaterialButton approveButton) {
        this.root = root;
        this.content = content;
        this.tagName = tagName;
        this.usage = usage;
        this.usageSummary = usageSummary;
        this.sparkline = sparkline;
        this.badges = badges;
        this.actions = actions;
        this.actionProgress = actionProgress;
        this.rejectButton = rejectButton;
        this.approveButton = approveButton;
    }

    /** Inflates a row for parent, not attached to it. */
    public static ItemTrendsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_admin_trend_tag, parent, false);
        return new ItemTrendsBinding((LinearLayout) root, root.findViewById(R.id.content), root.findViewById(R.id.tagName),
                root.findViewById(R.id.usage), root.findViewById(R.id.usageSummary), root.findViewById(R.id.sparkline),
                root.findViewById(R.id.badges), root.findViewById(R.id.actions), root.findViewById(R.id.actionProgress),
                root.findViewById(R.id.rejectButton), root.findViewById(R.id.approveButton));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
