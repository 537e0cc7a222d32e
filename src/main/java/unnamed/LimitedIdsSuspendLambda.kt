package unnamed

internal class LimitedIdsSuspendLambda constructor(private val federation: GoToSocialFederation) {
    suspend operator fun invoke(): List<Any?> {
        // When getLimits() is false, the API is never called.
        return if (federation.getLimits()) federation.getApi().listDomainLimits() else emptyList()
    }
}
