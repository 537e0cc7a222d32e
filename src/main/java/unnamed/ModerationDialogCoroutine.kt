/*
 * Builds and shows an account moderation dialog for a fragment, and loads a user's notes with
 * filtering set by two flags. run reads the action's state from the fragment's view model and
 * returns without a dialog when loadState gives null. The user's choice in the dialog is wrapped
 * in an AccountActionChoice and passed to ModerationActions2. loadFilteredStatuses only forwards
 * its arguments to the timeline's service.
 */
package unnamed

import android.content.Context

class ModerationDialogCoroutine {
    suspend fun run(fragment: ModerationFragment, action: AdminAction, apiScope: ApiType, account: Account2, forceFlag: Boolean) {
        val viewModel = fragment.viewModel
        val state = viewModel.loadState(action) ?: return
        val context: Context = fragment.requireContext()
        val enabled = state.isDangerous
        val reject = AdminAction.REJECT
        // The option shows only for a dangerous state that is not forced and not a reject action.
        // For example, a dangerous state with forceFlag false and a non-REJECT action gives true.
        val showOption = enabled && !forceFlag && action != reject
        val allActions = ModerationActions.allModerationActions
        // The descriptions are always built for the reject action
        val doesDescription = ModerationActions.getDoesDescription(fragment.requireContext(), apiScope, account, reject)
        // Both descriptions are always built, but each reaches the dialog only when forceFlag is
        // set and is null otherwise.
        val doesText = if (forceFlag) doesDescription else null
        val askDescription = ModerationActions.getAskDescription(fragment.requireContext(), apiScope, account, reject)
        // The callback casts the request to AccountActionRequest, so any other type throws there.
        val accountActionDialog = AppHelpers2.createAccountActionDialog(
            context,
            apiScope,
            account,
            action,
            state,
            null,
            showOption,
            doesText,
            if (forceFlag) askDescription else null,
            { request -> ModerationActions2(fragment, 5).invoke(AccountActionChoice(request as AccountActionRequest)) }
        )
        fragment.showDialog(accountActionDialog)
    }

    suspend fun loadFilteredStatuses(timeline: TimelineFetcher, id: String, filterFlag: Boolean?, forceFlag: Boolean, request: NotesQuery): Any? {
        val service = timeline.service
        // Filtering applies only when filterFlag is false or null and forceFlag is false. For
        // example, null and false give true, while a filterFlag of true gives false.
        val applyFilter = filterFlag != true && !forceFlag
        return service.getUserNotes(id, request, applyFilter, forceFlag, false)
    }
}
