package unnamed

import java.util.concurrent.CancellationException

/**
 * Returns the lowercased domains under the server's "reject" list, without wildcard entries.
 *
 * @property federation the Pleroma federation screen whose policies are read
 */
class PleromaRejectedDomains(
    private var federation: SimplePolicyManager,
) {

    suspend operator fun invoke(): Set<String> {
        val policies: DomainPolicyConfig? = try {
            federation.loadState()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        return policies?.lists?.get("reject")?.map { it.host.lowercase() }
            ?.filter { !it.startsWith("*.") }
            ?.toSet()
            ?: emptySet()
    }

}
