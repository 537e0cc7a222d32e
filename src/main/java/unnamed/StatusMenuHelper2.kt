/*
 * Adds a delete-from-group item to a status menu when the status's group membership allows
 * deletion. It also deletes a status from its group and then posts a StatusEvent for that id.
 */
package unnamed

import android.view.Menu
import com.fenbevex.tusky.entity.Status
import social.ree.chudsky.R

object StatusMenuHelper2 {

    fun addDeleteFromGroupItem(
        menu: Menu,
        status: Status
    ) {
        val actionable = status.actionableStatus
        val group = actionable.group
        if (group != null) {
            val detailed = actionable.groupMembership
            if (detailed?.canDelete() == true) {
                menu.add(Menu.NONE, R.id.status_delete_from_group, 0, R.string.action_delete_from_group)
            }
        }
    }

    suspend fun publishGroupEvent(
        client: AppContext,
        eventHub: EventHub,
        statusId: String
    ) {
        // The event is posted only after deleteFromGroup returns. If the call throws, no event is
        // sent.
        client.deleteFromGroup(statusId)
        val event = StatusEvent(statusId)
        eventHub.post(event)
    }
}
