/*
 * Holds three saved locals and the label of a suspended RolesApi.fetchRoles call. invokeSuspend
 * records the resumed value, sets the sign bit of label to mark a resumption and re-enters
 * fetchRoles with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminUserRoles", f = "MisskeyAdminContent.kt", l = {653}, m = "list", v = 2)
final class MisskeyUserRolesListContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    final RolesApi api;
    int label;
    Object result;

    public MisskeyUserRolesListContinuation(RolesApi $this, Continuation $completion) {
        super($completion);
        this.api = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        label |= Integer.MIN_VALUE;
        return this.api.fetchRoles(this);
    }
}
