/*
 * Fetches the instance's domain block permissions through the restrictions API.
 */
package unnamed

internal class GoToSocialDomainBlocksLoader(private val restrictions: InstanceRestrictions) {
    suspend fun load(): List<GtsDomainPermission> {
        return restrictions.api.listDomainPermissions("domain_blocks")
    }
}
