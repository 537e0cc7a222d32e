package unnamed;

import android.content.Intent;
import com.fenbevex.tusky.components.admin.ui.AdminPlaceholderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound one-argument method reference; kind picks the method. Kind 15 is the admin hub's
 * open(row): a row whose section the account's admin client lacks (it has a web admin url) opens
 * the section's placeholder screen (AdminPlaceholderActivity, which offers the web admin page), any
 * other opens its section's screen. No caller names another kind yet.
 */
public final class ReflectiveCallback extends FunctionReferenceImpl implements Function1 {
    public final byte kind;

    public ReflectiveCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    public final void handle(Object value) {
        invoke(value);
    }

    @Override
    public final Object invoke(Object value) {
        if (this.kind != 15) {
            throw new IllegalStateException("ReflectiveCallback kind " + this.kind);
        }
        AdminActivity2 activity = (AdminActivity2) this.receiver;
        EventData row = (EventData) value;
        if (row.url != null) {
            activity.startActivityWithAnimation(new Intent(activity, AdminPlaceholderActivity.class)
                    .putExtra("adminAccountId", activity.getAccountId()).putExtra("adminSection", row.section.name()));
        } else {
            activity.launchAdminIntent(row.section, null);
        }
        return Unit.INSTANCE;
    }
}
