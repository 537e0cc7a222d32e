package unnamed;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

/**
 * A fragment's view model kept by the activity its owner provider gives (kind 23: the report's
 * ReportStatusesViewModel, the one ReportActivity holds), from Koin.
 */
public final class ViewModelLazyFactory implements Function0 {
    public final BaseFragment fragment;
    public final Function0 ownerProvider;
    public final byte kind;

    public ViewModelLazyFactory(BaseFragment fragment, Function0 ownerProvider, byte kind) {
        this.fragment = fragment;
        this.ownerProvider = ownerProvider;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        FragmentActivity owner = (FragmentActivity) ownerProvider.invoke();
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(ReportStatusesViewModel.class), owner.getViewModelStore(), null,
                owner.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(fragment), null);
    }
}
