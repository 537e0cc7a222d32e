package unnamed;

import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;

/**
 * The federation screen's severity filter references: kind 0 the activity's filterLabel, any
 * other kind the view model's filter.
 */
public final class MethodReferenceFunction implements Function1 {
    public final Object receiver;
    public final byte kind;

    public MethodReferenceFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return ((AdminFederationActivity) this.receiver).filterLabel((Severity) value);
            default:
                ((AdminViewModel) this.receiver).filter((Severity) value);
                return UnitObject.instance;
        }
    }
}
