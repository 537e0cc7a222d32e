/*
 * Handles a pick in a federated emoji domain's menu. first is cast to the settings fragment and
 * second to the domain text. A refresh or remove goes to the view model with a
 * DomainActionCallback whose kind byte (1 refresh, 2 remove) matches the ListChangeKind passed
 * with it.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * A federated emoji domain's menu (ActionClickListener5's kind 12, moved out of that merged
 * listener): row 0 refreshes the domain, row 1 removes it.
 */
public final class EmojiDomainActionListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;

    public EmojiDomainActionListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        {
            FederatedEmojiSettingsFragment fragment = (FederatedEmojiSettingsFragment) obj2;
            String domain = (String) obj;
            // Row indexes follow the menu's order; any index other than 0 or 1 does nothing.
            if (i == 0) {
                EmojiDomainViewModel viewModel = fragment.viewModel();
                DomainActionCallback domainActionCallback = new DomainActionCallback(viewModel, domain, null, (byte) 1);
                // runAction returns at once while another domain action is busy, so this tap is
                // dropped, not queued.
                viewModel.runDomainAction(ListChangeKind.REFRESH, domain, domainActionCallback);
                return;
            } else if (i == 1) {
                EmojiDomainViewModel viewModel = fragment.viewModel();
                DomainActionCallback domainActionCallback = new DomainActionCallback(viewModel, domain, null, (byte) 2);
                viewModel.runDomainAction(ListChangeKind.REMOVE, domain, domainActionCallback);
                return;
            } else {
                return;
            }
        }
    }
}
