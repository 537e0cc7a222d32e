package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;

public interface AccountFilterPolicy {
    Object fetchAccounts(Account2 account2, AccountActionRequest accountActionRequest, Continuation continuation);

    AccountFilters getFilters();

    List getAccounts(Account2 account2);

    Object loadAll(Continuation resultSource);

    ActionError toGroup(AdminAction adminAction2);

    Object fetchByName(String str, Continuation resultSource);

    /**
     * By default a policy is not pinned, not hidden and visible.
     */
    default boolean isPinned() {
        return false;
    }

    default boolean isHidden() {
        return false;
    }

    default boolean isVisible() {
        return true;
    }

    /** Whether the area lists accounts (isVisible), under the name the domain profile's load (ProfileStateLoader) calls. */
    default boolean isAvailable() {
        return isVisible();
    }

    default List getTags() {
        return KotlinEmptyList.n;
    }

    /** The tags an account may be given, under the name the moderation model (ModerationViewModel2) calls. */
    default List tagOptions() {
        return getTags();
    }

    /** Whether accounts take tags here: the area offers some (ModerationViewModel2 calls it). */
    default boolean supportsTags() {
        return !getTags().isEmpty();
    }

    /** isHidden, under the name the moderation model (ModerationViewModel2) calls. */
    default boolean supportsStateChanges() {
        return isHidden();
    }

    /** isVisible (the area lists accounts), under the name the moderation model (ModerationViewModel2) calls for its filter by address. */
    default boolean supportsIpFilter() {
        return isVisible();
    }

    /**
     * These defaults always throw, so a policy that supports notes or tags must override them.
     * Both tag methods share one message.
     */
    default Object addNote(Account2 account2, String str, Continuation resultSource) {
        throw new AdminApiException("keep notes about accounts");
    }

    default Object tagAccounts(Account2 account2, List<String> list, Continuation resultSource) {
        throw new AdminApiException("tag accounts");
    }

    default Object removeTags(Account2 account2, List<String> list, Continuation resultSource) {
        throw new AdminApiException("tag accounts");
    }

    default ModerationPermission getType() {
        return ModerationPermission.VIEW_USERS;
    }

    /**
     * The action is allowed only when the granted permissions contain its own permission.
     */
    default boolean matchesFilter(AdminPermissions adminPermissions, AdminAction adminAction2) {
        ModerationPermission moderationPermission;
        moderationPermission = adminAction2.permission;
        return adminPermissions.permissions.contains(moderationPermission);
    }

    /**
     * The default ignores the account and builds from the action alone.
     */
    default ActionError buildItem(Account2 account2, AdminAction adminAction2) {
        return toGroup(adminAction2);
    }

    /** The action's state for the account, under the name the sign-ups model (SelectionViewModel) calls. */
    default ActionError fetchByName(Account2 account2, AdminAction adminAction2) {
        return buildItem(account2, adminAction2);
    }

    Object postComment(TimelineRequest timelineRequest, String str, Continuation continuation);
}
