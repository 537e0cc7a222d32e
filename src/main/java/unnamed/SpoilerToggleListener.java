package unnamed;

import android.view.View;

import com.fenbevex.tusky.entity.Status;

import java.util.Set;

/**
 * An admin post card's content-warning button (ActionClickListener3's kind 16, moved out of that
 * merged listener): the post's content is shown or hidden again.
 */
public final class SpoilerToggleListener implements View.OnClickListener {
    public final StatusViewHolder4 first;
    public final AdminPostItem second;

    public SpoilerToggleListener(StatusViewHolder4 first, AdminPostItem second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        StatusViewHolder4 holder = this.first;
        AdminPostItem item = this.second;
        Set set = holder.spoilerRevealedIds;
        Status status = item.status;
        // Toggles the spoiler state: remove returns false when the id was absent, and in
        // that case the id is added. The content warning is then rebound to show the new
        // state.
        if (!set.remove(status.getId())) {
            set.add(status.getId());
        }

        holder.bindContentWarning(item);
    }
}
