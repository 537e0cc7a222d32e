package unnamed

import kotlinx.coroutines.Deferred

class SessionRefreshCoroutine(val service: EmojiEditViewModel) : suspend (tk1) -> Unit
{
    override suspend fun invoke(scope: tk1)
    {
        // Read before the loads so a target set meanwhile is still handled below.
        val pendingTarget = service.pendingTarget

        // Missing instance or meta ends the refresh silently with no state written.
        val instance = service.loadInstance() ?: return
        val meta = instance.details.meta() ?: return

        // Both requests run concurrently before their results are combined.
        val sizeRequest: Deferred<*> = ug5.c(scope, null, EmojiEditFetch(service, null, 1), 3)
        val listRequest: Deferred<*> = ug5.c(scope, null, EmojiEditFetch(service, null, 0), 3)
        val uiState = service.uiState
        val names = meta.names()
        // Both results are awaited here; size may be null, but the list must not be.
        val size = sizeRequest.await() as Long?
        val list = listRequest.await() as List<*>

        (uiState as oh7).value = EmojiEditData(true, names, size, list)

        val target = pendingTarget.value as EmojiTarget?
        if (target != null)
        {
            val resolved = service.resolve(target)
            if (resolved != null)
            {
                // Cleared only once resolved; an unresolved target stays pending for the next
                // refresh.
                pendingTarget.value = null
                service.resolved = resolved
            }
        }

        service.refresh()

        var image = service.image
        if (image != null)
        {
            val accountState = (service.account.state as oh7).value as AccountState
            // The image loads only when the account holds MANAGE_CUSTOM_EMOJIS.
            if (!accountState.permissions.contains(AdminPermission.MANAGE_CUSTOM_EMOJIS))
            {
                image = null
            }
            if (image != null)
            {
                service.launch("loadImage", ViewModelTask(11, null, service, image))
            }
        }
    }
}
