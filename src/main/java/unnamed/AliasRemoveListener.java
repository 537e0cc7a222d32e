/*
 * Answers the positive button of the dialog that AliasClickListener kind 2 shows: first is the
 * AliasSource page and second the DeclaredAlias to remove.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Removes a declared alias (ActionClickListener5's kind 7, moved out of that merged listener).
 */
public final class AliasRemoveListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;

    public AliasRemoveListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        {
            AliasSource source = (AliasSource) obj2;
            DeclaredAlias declaredAlias = (DeclaredAlias) obj;
            DomainStateViewModel viewModel = (DomainStateViewModel) source.viewModel.getValue();
            String id = declaredAlias.getId();
            // Submits a kind 2 DomainStateTask with the alias id and a null third value to the
            // page's own view model, where the removal runs.
            viewModel.submit(false, new DomainStateTask(viewModel, id, null, (byte) 2));
            return;
        }
    }
}
