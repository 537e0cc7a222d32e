package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.fenbevex.tusky.components.admin.ui.server.log.AdminModerationLogActivity;

/**
 * Once a moderation log row is laid out, before it is drawn: its show-more button shows only where
 * the row is expanded or its targets or details fill the four lines a collapsed row shows.
 */
public final class RowPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final AdminLogEntryBinding binding;
    public final AdminModerationLogActivity activity;

    public RowPreDrawListener(AdminLogEntryBinding binding, AdminModerationLogActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        binding.root.getViewTreeObserver().removeOnPreDrawListener(this);
        boolean expanded = binding.target.getMaxLines() == Integer.MAX_VALUE;
        boolean full = binding.target.getLineCount() >= 4 || binding.detail.getLineCount() >= 4;
        binding.showMore.setVisibility(expanded || full ? View.VISIBLE : View.GONE);
        return true;
    }
}
