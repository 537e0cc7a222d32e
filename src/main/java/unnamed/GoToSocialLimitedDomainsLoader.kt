/*
 * Lists domain limits from the API only when the restrictions enable limits, and returns an empty
 * list otherwise.
 */
package unnamed

class GoToSocialLimitedDomainsLoader(private val restrictions: InstanceRestrictions) {
    suspend operator fun invoke(): List<DomainLimit> {
        return if (!restrictions.limits) emptyList() else restrictions.api.listDomainLimits()
    }
}
