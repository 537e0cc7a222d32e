package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;

import social.ree.chudsky.R;

/**
 * The settings page that lists the account's declared and verified aliases; the alias rows are
 * built against it and open their actions on it.
 */
public class AliasSource extends BasePreferenceFragment {
    /** The add-alias row, disabled while an alias job runs. */
    public Preference addAliasPreference;
    /** The aliases' rows, or the failed load with its retry. */
    public StatefulPreferenceList aliasList;
    /** The page's DomainStateViewModel, resolved through Koin in the page's own store. */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> GetViewModelKt.resolveViewModel(
            Reflection.getOrCreateKotlinClass(DomainStateViewModel.class), getViewModelStore(), null,
            getDefaultViewModelCreationExtras(), null, ThemeUtils.getKoinScope(this), null));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The add-alias dialog (AccountSettingsInputDialog) answers under the account settings' result key.
        getParentFragmentManager().setFragmentResultListener("accountSettingsInput", this, new AddAliasPreferenceHandler(this));
    }

    /** The add-alias row, then the aliases' rows (AliasesStateCollector fills them). */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        setPreferenceScreen(screen);
        Preference addAlias = new Preference(context, null);
        addAlias.setKey("addAlias");
        addAlias.setTitle(R.string.account_settings_add_alias);
        addAlias.setPersistent(false);
        addAlias.setOnPreferenceClickListener(new AddAliasPreferenceHandler(this));
        screen.addPreference(addAlias);
        this.addAliasPreference = addAlias;
        this.aliasList = new StatefulPreferenceList(screen);
    }

    /** While the view exists, the page follows its view model's state and tells its failed alias jobs (ViewStateCollector). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AliasPageBindingKt.startCollecting(this, view);
    }
}
