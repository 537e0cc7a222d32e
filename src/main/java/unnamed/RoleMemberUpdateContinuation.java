/*
 * Coroutine lambda with two behaviours chosen by kind, both acting on an AdminRoleMembersActivity.
 * Kind 0 takes a set of keys, stores it as the list adapter's state and redraws the rows whose key
 * changed. Kind 1 hands a RoleFilter to the role adapter. invoke builds a fresh instance through
 * create, which holds the argument in value, and runs its body at once, so every call returns Unit
 * without suspending.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRoleMembersActivity;

import java.util.Set;

public final class RoleMemberUpdateContinuation extends CoroutineLambda implements Function2<Object, Object, Object> {
    /**
     * Argument captured by create; invokeSuspend reads it as a Set or a RoleFilter according to
     * kind.
     */
    public Object value;
    /**
     * 0 selects the member-set update and any other value the filter update; create carries it
     * over to the new instance.
     */
    public final byte kind;
    public final AdminRoleMembersActivity activity;

    public RoleMemberUpdateContinuation(AdminRoleMembersActivity adminRoleMembersActivity, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.activity = adminRoleMembersActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Set set = (Set) obj;
                ((RoleMemberUpdateContinuation) create((Continuation) obj2, set)).invokeSuspend(unit);
                return unit;
            default:
                RoleFilter roleFilter = (RoleFilter) obj;
                ((RoleMemberUpdateContinuation) create((Continuation) obj2, roleFilter)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        RoleMemberUpdateContinuation c;
        switch (this.kind) {
            case 0:
                c = new RoleMemberUpdateContinuation(this.activity, continuation, (byte) 0);
                c.value = obj;
                return c;
            default:
                c = new RoleMemberUpdateContinuation(this.activity, continuation, (byte) 1);
                c.value = obj;
                return c;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        AdminRoleMembersActivity adminRoleMembersActivity = this.activity;
        Object obj2 = this.value;
        switch (this.kind) {
            case 0:
                Set set = (Set) obj2;
                // Rethrows if the resumption value carries a failure, before the adapter is
                // touched.
                ResultKt.throwOnFailure(obj);
                AdminListAdapter2 adminListAdapter2 = adminRoleMembersActivity.listener;
                // The keys that came or went: for state {a,b} and set {b,c}, {a} plus {c}. (The
                // first commit joined the old keys with their intersection, which is the old state.)
                Set changed = SetUtils.plusAll(SetUtils.minus((Set) adminListAdapter2.state, set), SetUtils.minus(set, (Set) adminListAdapter2.state));
                // The difference has to be taken before this assignment, since it reads the old
                // state.
                adminListAdapter2.state = set;
                // An empty difference, such as the same set sent twice, skips the row scan
                // entirely.
                if (!changed.isEmpty()) {
                    java.util.Iterator enumIterator = adminListAdapter2.snapshot().iterator();
                    int i = 0;
                    while (enumIterator.hasNext()) {
                        Object next = enumIterator.next();
                        int i2 = i + 1;
                        // Guards the index counter against wrapping past Integer.MAX_VALUE on an
                        // oversized snapshot.
                        if (i < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        RoleMember card = (RoleMember) next;
                        // Null entries are skipped. A row is redrawn only when its key, "unassign
                        // " followed by the account id, is in the difference; for example, state
                        // {"unassign 7"} and new set {} redraw the row of account 7.
                        if (card != null && changed.contains("unassign " + card.account.id)) {
                            // i is the row's position in the snapshot, so positions line up with
                            // the adapter's items.
                            adminListAdapter2.notifyItemChanged(i);
                        }
                        i = i2;
                    }
                }
                return unit;
            default:
                RoleFilter roleFilter = (RoleFilter) obj2;
                ResultKt.throwOnFailure(obj);
                ComposeHolder pollControls = adminRoleMembersActivity.roleAdapter;
                // With no role adapter yet, the filter is dropped.
                if (pollControls != null) {
                    pollControls.setFilter(roleFilter);
                }
                return unit;
        }
    }
}
