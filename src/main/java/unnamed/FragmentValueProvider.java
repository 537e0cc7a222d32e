package unnamed;

import kotlin.jvm.functions.Function0;
import org.koin.java.KoinJavaComponent;

/**
 * What ReportStatusesFragment's lazies hold: kind 0 the activity that keeps the report's view model,
 * 1 the account manager, 2 the servers' capabilities (ServerInfoRepository, which AdapterConfig.isEnabled
 * asks for the active account's).
 */
public final class FragmentValueProvider implements Function0 {
    public final BaseFragment fragment;
    public final byte kind;

    public FragmentValueProvider(BaseFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return fragment.requireActivity();
            case 1:
                return KoinJavaComponent.get(AccountManager.class);
            default:
                return KoinJavaComponent.get(ServerInfoRepository.class);
        }
    }
}
