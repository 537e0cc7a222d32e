package unnamed;

import androidx.preference.Preference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;

/**
 * The settings page that lists the account's declared and verified aliases; the alias rows are
 * built against it and open their actions on it.
 */
public class AliasSource extends BaseFragment {
    /** The add-alias row, disabled while an alias job runs. */
    public Preference addAliasPreference;
    /** The aliases' rows, or the failed load with its retry. */
    public StatefulPreferenceList aliasList;
    /** The page's DomainStateViewModel, resolved through Koin in the page's own store. */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> GetViewModelKt.resolveViewModel(
            Reflection.getOrCreateKotlinClass(DomainStateViewModel.class), getViewModelStore(), null,
            getDefaultViewModelCreationExtras(), null, ThemeUtils.getKoinScope(this), null));
}
