package unnamed;

import android.content.Context;
import android.view.View;

import com.fenbevex.tusky.entity.Status;

import java.util.LinkedHashSet;

import social.ree.chudsky.R;

/**
 * The card of a reported post in the report pane: its author, content warning and content; a tap
 * opens the post. No file of the first commit holds it under this name; StatusViewHolder4, the
 * first commit's full admin post card (visibility, badges, media, poll, menu), waits on some
 * fifteen classes and stays out, so this holds only what the pane shows of a post, and its menu button.
 */
public final class AdminPostViewHolder {
    /** The view type of a post's row. */
    public static final int VIEW_TYPE = 0;
    public final AdminPostBinding binding;
    public final AdminReportFragment listener;
    public final StatusDisplayOptions options;
    public final LinkedHashSet collapsedStatusIds;
    public final LinkedHashSet expandedStatusIds;
    public AdminPostItem boundItem;

    public AdminPostViewHolder(AdminPostBinding binding, AdminReportFragment listener, StatusDisplayOptions options,
            LinkedHashSet collapsedStatusIds, LinkedHashSet expandedStatusIds) {
        this.binding = binding;
        this.listener = listener;
        this.options = options;
        this.collapsedStatusIds = collapsedStatusIds;
        this.expandedStatusIds = expandedStatusIds;
        binding.root.setOnClickListener(v -> {
            if (this.boundItem != null) {
                this.listener.openStatus(this.boundItem);
            }
        });
        // The menu button opens the post's moderation menu (the first commit's card: StatusClickListener's menu kind).
        binding.menuButton.setOnClickListener(v -> {
            if (this.boundItem != null) {
                this.listener.onMenuClick(this.boundItem, v);
            }
        });
    }

    public void bind(AdminPostItem item) {
        this.boundItem = item;
        Context context = this.binding.root.getContext();
        Status status = item.status.getActionableStatus();
        Account3 author = status.getAccount();
        String name = author.getDisplayName();
        String handle = context.getString(R.string.status_username_format, author.getUsername());
        this.binding.author.setText(name == null || name.isEmpty() ? handle : name + " " + handle);
        String warning = status.getSpoilerText();
        this.binding.contentWarning.setText(warning);
        this.binding.contentWarning.setVisibility(warning.isEmpty() ? View.GONE : View.VISIBLE);
        this.binding.content.setText(status.getContent());
        this.binding.root.setEnabled(!item.busy);
        this.binding.menuButton.setEnabled(!item.busy);
    }
}
