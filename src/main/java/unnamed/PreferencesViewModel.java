package unnamed;

import androidx.lifecycle.ViewModel;

/** The account settings page's view model (SettingsViewModelCreator kind 2). */
public final class PreferencesViewModel extends ViewModel {
}
