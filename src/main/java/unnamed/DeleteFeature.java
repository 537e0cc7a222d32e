/*
 * Implements AdminPostsApi with only the DELETE status action allowed. Its fetchStatusById call
 * deletes the post with the given id through AdminService.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.Set;

public final class DeleteFeature implements AdminPostsApi {
    private final AdminService api;
    private final Set<StatusMenuAction> features;

    public DeleteFeature(AdminService adminService) {
        this.api = adminService;
        this.features = ug5.J(StatusMenuAction.DELETE);
    }

    @Override
    public final Object fetchStatusById(String id, Continuation continuation) {
        Object object = this.api.deletePost(id, continuation);
        // If deletePost suspends, the marker is passed up so the coroutine can resume later.
        // Otherwise the result is discarded and Unit is returned.
        if (object == CoroutineSuspendedMarker.COROUTINE_SUSPENDED) {
            return object;
        }
        return KotlinUnit.a;
    }

    @Override
    public final Set getAllowedIds() {
        return this.features;
    }
}
