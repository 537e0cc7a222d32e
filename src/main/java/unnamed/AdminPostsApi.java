/*
 * Post-moderation contract for an admin area that needs the MANAGE_POSTS permission. Implementers
 * must supply fetchStatusById and getAllowedIds. Listing posts, marking them sensitive and
 * changing their visibility default to throwing AdminApiException, so only servers that support
 * them override these. The default list starts empty.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

import java.util.List;
import java.util.Set;
import kotlin.coroutines.Continuation;

public interface AdminPostsApi extends RuleSection {
    static Object handlePostStatus(AdminPostsApi adminPostsApi, Status status, ArityFunctionBase arityFunctionBase) {
        Object obj = adminPostsApi.fetchStatusById(status.getId(), arityFunctionBase);
        // Passes COROUTINE_SUSPENDED through so the caller suspends as well. Any finished result,
        // including the fetched status, is replaced by the Unit instance.
        return obj == CoroutineState.COROUTINE_SUSPENDED ? obj : UnitObject.instance;
    }

    Object fetchStatusById(String str, Continuation resultSource);

    default Object listServerPosts(String str, String str2, Continuation resultSource) {
        throw new AdminApiException("list the posts of servers");
    }

    default Object listAccountPosts(Account2 account2, boolean z, String str, Continuation resultSource) {
        throw new AdminApiException("The server's admin API doesn't list the posts of accounts", 0);
    }

    default Object markSensitive(String str, boolean z, Continuation resultSource) {
        throw new AdminApiException("The server's admin API doesn't mark posts sensitive", 0);
    }

    default Object changeVisibility(String str, Status.Visibility visibility, Continuation resultSource) {
        throw new AdminApiException("change the visibility of posts");
    }

    Set getAllowedIds();

    /** The post lists the area offers ({@link StatusMenuAction}s), under the name the domain profile's load calls. */
    default Set features() {
        return getAllowedIds();
    }

    @Override
    default ModerationPermission requiredPermission() {
        return ModerationPermission.MANAGE_POSTS;
    }

    default List getDefaultList() {
        return KotlinEmptyList.n;
    }
}
