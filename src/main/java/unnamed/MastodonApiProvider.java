package unnamed;

import com.fenbevex.tusky.components.profile.ui.view.EditProfileActivity;
import com.fenbevex.tusky.components.profile.ui.viewmodel.SaveState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound method reference, by kind: 1 is the profile editor's handleSaveState, 6 a status list
 * listener's onLoadMore (the gap row's position). The other kinds
 * come with their callers.
 */
public final class MastodonApiProvider extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public MastodonApiProvider(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (this.kind == 6) {
            ((ListenerSink) this.receiver).onLoadMore((Integer) value);
            return Unit.INSTANCE;
        }
        if (this.kind != 1) {
            throw new IllegalArgumentException("MastodonApiProvider kind " + this.kind);
        }
        ((EditProfileActivity) this.receiver).handleSaveState((SaveState) value);
        return Unit.INSTANCE;
    }
}
