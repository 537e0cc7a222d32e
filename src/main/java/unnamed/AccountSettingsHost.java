package unnamed;

import androidx.fragment.app.Fragment;

/** What the account settings page hands its view model creator: the page, whose store keeps the view model. */
public final class AccountSettingsHost {
    public final Fragment host;

    public AccountSettingsHost(Fragment host) {
        this.host = host;
    }
}
