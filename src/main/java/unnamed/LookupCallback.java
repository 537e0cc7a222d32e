package unnamed;

import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The instances screen's lookup dialog callback (kind 0, the only one a file makes): opens the
 * server typed. Written from its caller (no file held it).
 */
public final class LookupCallback implements Function1 {
    public final AdminInstancesActivity activity;
    public final byte kind;

    public LookupCallback(AdminInstancesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        activity.openInstanceDetails(((DomainInput) value).domain.trim());
        return Unit.INSTANCE;
    }
}
