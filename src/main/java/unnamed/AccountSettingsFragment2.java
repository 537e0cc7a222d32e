/*
 * Builds an account settings preference screen that opens with a non-selectable, non-persisted
 * intro summary and holds a stateful list for sessions, then starts loading those sessions once
 * the view exists. The constructor prepares a lazily created settings view model and a date-time
 * formatter. onCreatePreferences creates the screen and sessionsPreferences, and onViewCreated
 * launches SessionsLoadBlock with this fragment and its view.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import java.text.DateFormat;
import kotlin.Lazy;

public final class AccountSettingsFragment2 extends BasePreferenceFragment {
    public StatefulPreferenceList sessionsPreferences;
    public final Lazy viewModel;
    public final DateFormat dateFormat;

    public AccountSettingsFragment2() {
        super();
        ActivityFactory ownerProvider = new ActivityFactory(this, (byte) 20);
        SettingsViewModelCreator creator = new SettingsViewModelCreator(this, ownerProvider, (byte) 25);
        this.viewModel = LazyFactory.lazy(LazyMode.NONE, creator);
        // Styles 2 and 3 are DateFormat.MEDIUM for the date part and DateFormat.SHORT for the time
        // part, in the default locale.
        this.dateFormat = DateFormat.getDateTimeInstance(2, 3);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Context context = this.requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        PreferenceWrapper store = new PreferenceWrapper(screen, (byte) 2);
        this.setPreferenceScreen(screen);
        Preference intro = new Preference(context, null);
        intro.setSummary(social.ree.chudsky.R.string.account_settings_sessions_intro);
        intro.setSelectable(false);
        intro.setPersistent(false);
        store.add(intro);
        this.sessionsPreferences = new StatefulPreferenceList(screen);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The block runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed and starts again with each new view.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), null, null, new SessionsLoadBlock(this, view, null, (byte) 1), 3);
    }
}
