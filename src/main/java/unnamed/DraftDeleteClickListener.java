package unnamed;

import android.view.View;
import com.fenbevex.tusky.components.drafts.DraftsActivity;

/**
 * A draft row's delete (ClickActionHandler's kind 6, moved out of that merged listener): the draft
 * is removed from the store and, at once, from the list.
 */
public final class DraftDeleteClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public DraftDeleteClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            DraftsActivity menu = (DraftsActivity) first;
            DraftEntity draft = (DraftEntity) second;
            int option = DraftsActivity.DEFAULT_OPTIONS;
            ItemListViewModel viewModel = (ItemListViewModel) menu.draftsViewModelLazy.getValue();
            viewModel.getClass();
            ug5.v(viewModel.scope, null, null, new DraftCoroutineBlock(viewModel, draft, null, (byte) 1), 3);
            // The draft leaves the local list at once, without waiting for the launched block
            // to finish.
            viewModel.pendingItems.remove(draft);
            return;
        }
    }
}
