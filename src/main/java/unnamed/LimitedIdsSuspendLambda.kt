package unnamed

internal class LimitedIdsSuspendLambda constructor(private val federation: InstanceRestrictions) {
    suspend operator fun invoke(): List<Any?> {
        // When getLimits() is false, the API is never called.
        return if (federation.limits) federation.api.listDomainLimits() else emptyList()
    }
}
