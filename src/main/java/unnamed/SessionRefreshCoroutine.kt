/*
 * Refreshes the emoji editor: it fetches the admin account and its emojis, loads two values in
 * parallel and publishes them as one EmojiEditorState. It then resolves any pending target,
 * updates state and starts an image load only when custom emoji management is permitted.
 */
package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class SessionRefreshCoroutine(val service: EmojiEditViewModel) : suspend (tk1) -> Unit
{
    override suspend fun invoke(scope: tk1)
    {
        // The holder is captured now, but its value is read only after the loads finish.
        val pendingTarget = service.pendingTarget

        // Without an account or emojis the coroutine returns before publishing any state.
        val instance = service.fetchAdminAccount() ?: return
        val meta = instance.backend.getEmojis() ?: return

        // Both requests run concurrently before their results are combined.
        val sizeRequest: Deferred<*> = scope.async(block = ListLoadCoroutine(service, 1))
        // Variant 1 supplies the Long size and variant 0 the list, matching the casts below.
        val listRequest: Deferred<*> = scope.async(block = ListLoadCoroutine(service, 0))
        val uiState = service.permissionsFlow
        val names = meta.features()
        val size = sizeRequest.await() as Long?
        val list = listRequest.await() as List<*>

        (uiState as oh7).value = EmojiEditorState(true, names, size, list)

        val target = pendingTarget.value as EmojiTarget?
        if (target != null)
        {
            val resolved = service.resolve(target)
            if (resolved != null)
            {
                // The pending target is cleared only when it resolves, so an unresolved one stays
                // for a later refresh.
                pendingTarget.value = null
                service.resolved = resolved
            }
        }

        // Runs after resolved is assigned, so the update can see it.
        service.updateState()

        var image = service.image
        if (image != null)
        {
            val accountState = service.statusFlow.value as AdminPermissions
            // Without the MANAGE_CUSTOM_EMOJIS grant the image is dropped and no load job starts.
            if (!accountState.granted.contains(ModerationPermission.MANAGE_CUSTOM_EMOJIS))
            {
                image = null
            }
            if (image != null)
            {
                service.launchJob("loadImage", ViewModelTask(11, null, service, image))
            }
        }
    }
}
