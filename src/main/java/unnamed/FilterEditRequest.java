package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * Kind 29: the status menu's "open as" (StatusMenuHandler): the account picked becomes the active one, and the
 * status' link is looked up on its server and opened there (LinkSheetActivity.openLinkWithMode, which searches as
 * the active account; with the flag unset only a link of a kind it knows opens in the app).
 */
public final class FilterEditRequest implements AccountChooserCallback {
    public final byte kind;
    public final TranslatorHolder holder;
    public final String url;
    public final boolean always;

    public FilterEditRequest(byte kind, TranslatorHolder holder, String url, boolean always) {
        this.kind = kind;
        this.holder = holder;
        this.url = url;
        this.always = always;
    }

    @Override
    public void onAccountChosen(Account account) {
        if (this.kind != 29) {
            throw new IllegalArgumentException("FilterEditRequest kind " + this.kind);
        }
        FragmentActivity activity = this.holder.fragment.requireActivity();
        account.isActive = true;
        ((AccountManager) ((ThemedBaseActivity) activity).accountModel.getValue()).saveAccount(account);
        if (activity instanceof LinkSheetActivity) {
            ((LinkSheetActivity) activity).openLinkWithMode(this.url, LinkOpenMode.DISPLAY_ERROR, this.always);
        } else {
            LinkHelper.openLink(activity, this.url);
        }
    }
}
