package unnamed;

import com.google.gson.JsonElement;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The posts area of the Pleroma admin client: a post removed or read through the admin statuses
 * endpoints.
 */
public final class AdminStatusRepositoryImpl implements AdminPostsApi {
    private final PleromaAdminApi service;
    private final EntityConverter mapper;
    private final Set<StatusMenuAction> features;

    public AdminStatusRepositoryImpl(PleromaAdminApi service, EntityConverter mapper) {
        this.service = service;
        this.mapper = mapper;
        // Delete, mark sensitive and change visibility (the admin statuses endpoints take all three),
        // and an account's and a server's posts.
        this.features = java.util.EnumSet.of(StatusMenuAction.DELETE, StatusMenuAction.MARK_SENSITIVE,
                StatusMenuAction.CHANGE_VISIBILITY, StatusMenuAction.ACCOUNT_POSTS, StatusMenuAction.INSTANCE_POSTS);
    }

    @Override
    public final Object fetchStatusById(String id, Continuation continuation) {
        return delete(id, continuation);
    }

    /** Removes the post through the admin endpoint. */
    public final Object delete(String id, Continuation continuation) {
        Object result = this.service.deleteAdminStatus(id, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }

    /** The post as the admin endpoint gives it. */
    public final Object fetchStatus(String id, Continuation continuation) {
        PleromaPostsGetContinuation frame;
        if (continuation instanceof PleromaPostsGetContinuation && (((PleromaPostsGetContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (PleromaPostsGetContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new PleromaPostsGetContinuation(this, continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.label = 1;
                result = this.service.getAdminStatus(id, frame);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return this.mapper.toStatus((JsonElement) result);
    }

    /** The account's posts (Pleroma's users/{nickname}/statuses), a page by number. */
    @Override
    public final Object listAccountPosts(Account2 account, boolean godmode, String cursor, Continuation continuation) {
        return PleromaPosts.listAccountPosts(this.service, account, godmode, cursor, continuation);
    }

    /** The posts from a server (Pleroma's instances/{host}/statuses), a page by number. */
    @Override
    public final Object listServerPosts(String host, String cursor, Continuation continuation) {
        return PleromaPosts.listServerPosts(this.service, host, cursor, continuation);
    }

    @Override
    public final Object markSensitive(String id, boolean sensitive, Continuation continuation) {
        return PleromaPosts.markSensitive(this.service, id, sensitive, continuation);
    }

    @Override
    public final Object changeVisibility(String id, com.fenbevex.tusky.entity.Status.Visibility visibility, Continuation continuation) {
        return PleromaPosts.changeVisibility(this.service, id, visibility, continuation);
    }

    /** The visibilities the admin statuses endpoint sets a post to (a post's moderation menu offers them). */
    @Override
    public final java.util.List getDefaultList() {
        return java.util.List.of(com.fenbevex.tusky.entity.Status.Visibility.PUBLIC, com.fenbevex.tusky.entity.Status.Visibility.UNLISTED,
                com.fenbevex.tusky.entity.Status.Visibility.PRIVATE, com.fenbevex.tusky.entity.Status.Visibility.DIRECT);
    }

    @Override
    public final Set getAllowedIds() {
        return this.features;
    }
}
