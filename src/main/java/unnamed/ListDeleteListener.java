/*
 * Deletes a list from a dialog button. On click it casts its two references to the ListsActivity
 * and the list entry, builds a kind-3 DispatchingSuspendLambda for that list's id on the
 * activity's view model, and hands it to runListAction tagged DELETE_ERROR.
 */
package unnamed;

import android.content.DialogInterface;
import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.ListsViewModel;

/**
 * Deletes a list (ActionClickListener5's kind 20, moved out of that merged listener).
 */
public final class ListDeleteListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;

    /**
     * first must be a ListsActivity and second an AccountFieldEntity, or onClick throws
     * ClassCastException.
     */
    public ListDeleteListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The button index i is not checked, so every click routed here starts a deletion.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        {
            ListsActivity activity = (ListsActivity) obj2;
            AccountFieldEntity list = (AccountFieldEntity) obj;
            int stable = ListsActivity.$stable;
            ListsViewModel viewModel = activity.getViewModel();
            String listId = list.getId();
            DispatchingSuspendLambda deleteAction = new DispatchingSuspendLambda(viewModel, listId, null, (byte) 3);
            viewModel.runListAction(FolderErrorType.DELETE_ERROR, deleteAction);
            return;
        }
    }
}
