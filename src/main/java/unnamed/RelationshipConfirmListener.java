package unnamed;

import android.content.DialogInterface;

/**
 * Runs the relationship view model's task for the account (ActionClickListener5's kind 26, moved
 * out of that merged listener).
 */
public final class RelationshipConfirmListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;

    public RelationshipConfirmListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        {
            RelationshipActionHandler handler = (RelationshipActionHandler) obj2;
            String accountId = (String) obj;
            RelationshipViewModel relationshipViewModel = handler.viewModel;
            CoroutineLauncher.launch(relationshipViewModel.scope, null, null, new RelationshipTask(relationshipViewModel, accountId, null, (byte) 0), 3);
            return;
        }
    }
}
