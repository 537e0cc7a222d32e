package unnamed

class GoToSocialLimitedDomainsLoader(private val restrictions: InstanceRestrictions) {
    suspend operator fun invoke(): List<GtsLimitInstance> {
        // Returns an empty list without calling the API when limits are off.
        return if (!restrictions.getLimits()) emptyList() else restrictions.getApi().listDomainLimits()
    }
}
