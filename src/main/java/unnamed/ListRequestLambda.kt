package unnamed

/** A load on the admin account's federation area: kind 9 its restrictions, kind 10 its allows. */
class ListRequestLambda(private val kind: Byte) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(ready: ReadyState): Any? {
        val area = ready.backend.getFederation()!!
        return if (kind.toInt() == 9) area.fetchInstances() else area.fetchDomains()
    }
}
