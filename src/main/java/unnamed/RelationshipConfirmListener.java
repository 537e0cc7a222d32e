package unnamed;

import android.content.DialogInterface;

/**
 * The account menu's "hide entire domain" confirmation: hides (blocks) the domain through the
 * relationship view model's domain task (ActionClickListener5's kind 26, moved out of that merged
 * listener).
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
            BackStackController handler = (BackStackController) obj2;
            String accountId = (String) obj;
            RelationshipViewModel relationshipViewModel = handler.viewModel;
            CoroutineLauncher.launch(relationshipViewModel.scope, null, null, new RelationshipActionTask(relationshipViewModel, accountId, null, (byte) 0), 3);
            return;
        }
    }
}
