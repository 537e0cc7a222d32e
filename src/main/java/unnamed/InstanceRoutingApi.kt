package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * The server API of an account's instance: the app's ApiService, which speaks for the active
 * account (the rows load only for it).
 */
class InstanceRoutingApi(private val api: ApiService) {
    fun instanceFor(account: Account): InstanceRoutingApi = this

    suspend fun load(id: String): Status = api.getStatus(id)
}
