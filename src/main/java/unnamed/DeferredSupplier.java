/*
 * Lazy supplier that, on each invoke, turns the stored MkUser into a result through the owner's
 * mediaApi mapper; the mode byte chooses between two mapping calls.
 */
package unnamed;

public final class DeferredSupplier implements Provider2 {
    public final byte mode;
    public final AccountRepository owner;
    public final MkUser holder;

    public DeferredSupplier(AccountRepository owner, MkUser holder, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        MkUser holder = this.holder;
        AccountRepository owner = this.owner;
        switch (mode) {
            case 0:
                EntityMapper mediaApi = owner.mediaApi;
                Account preferences = owner.preferences;
                // Mode 0 passes the owner's current default post privacy, media sensitivity and
                // post language, read at invoke time rather than at construction.
                return mediaApi.load(holder, preferences.defaultPostPrivacy, preferences.defaultMediaSensitivity, preferences.defaultPostLanguage);
            default:
                return owner.mediaApi.toAccount(holder);
        }
    }
}
