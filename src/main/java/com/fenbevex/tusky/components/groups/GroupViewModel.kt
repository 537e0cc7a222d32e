package com.fenbevex.tusky.components.groups

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.AccountManager
import unnamed.ApiService
import unnamed.GroupViewState

/**
 * GroupActivity's view model (the first commit names it GroupViewModel): the group, an account on the
 * active account's server, and the active account's relationship to it (a member follows the group),
 * loaded from the server on refresh.
 */
class GroupViewModel(private val api: ApiService, @JvmField val accountManager: AccountManager) : ViewModel() {
    /** Set by the screen's first onCreate. */
    @JvmField
    var groupId: String? = null

    @JvmField
    var accountId = 0L

    @JvmField
    val state = MutableStateFlow(GroupViewState())

    /** Whether the last load failed. */
    @JvmField
    val failed = MutableStateFlow(false)

    @JvmField
    val loading = MutableStateFlow(false)

    private var job: Job? = null

    fun getGroupId(): String = checkNotNull(groupId)

    /** Loads the group and the active account's relationship to it; a load still running is left to finish. */
    fun refresh() {
        if (job?.isActive == true) return
        job = viewModelScope.launch {
            loading.value = true
            failed.value = false
            try {
                val group = api.account(getGroupId())
                val relationship = api.relationships(listOf(getGroupId())).firstOrNull()
                val account = accountManager.activeAccount?.takeIf { relationship?.following == true }
                state.value = GroupViewState(account, group, false, relationship)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failed.value = true
            } finally {
                loading.value = false
            }
        }
    }

    fun retry() = refresh()

    /** Joins the group (follows it) or leaves it, then shows the relationship the server gives back. */
    fun toggleMembership() {
        val current = state.value
        val relationship = current.relationship ?: return
        viewModelScope.launch {
            try {
                val updated = if (relationship.following || relationship.requested) {
                    api.unfollowAccount(getGroupId())
                } else {
                    api.followAccount(getGroupId())
                }
                val account = accountManager.activeAccount?.takeIf { updated.following }
                state.value = GroupViewState(account, current.group, current.canEdit, updated)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failed.value = true
            }
        }
    }
}
