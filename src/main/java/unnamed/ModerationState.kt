package unnamed

/**
 * What ModerationViewModel holds of its group (GroupActivity's state): the group once loaded, how many
 * times it was loaded, the active account's relationship to it, whether a membership change is running,
 * whether the last load failed, and isEmpty, which a refresh and a loaded group clear; [profile] is the
 * account the moderation flow last delivered (FlowActionCollector), which clears isEmpty too;
 * [groupState] is the group dialog's edit of the group (GroupEditDialogFragment's edit mode).
 */
data class ModerationState(
    val account: AccountEntry? = null,
    val count: Int = 0,
    val relationship: GroupRelationship? = null,
    val isUpdating: Boolean = false,
    val hasError: Boolean = false,
    val isEmpty: Boolean = false,
    val profile: Account2? = null,
    @JvmField val groupState: GroupEditState = GroupEditState(null, 15, null),
) {
    /** This state with the group dialog's edit state replaced. */
    fun withGroupState(state: GroupEditState): ModerationState = copy(groupState = state)
}
