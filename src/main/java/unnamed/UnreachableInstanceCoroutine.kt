package unnamed

/** Suspend body that loads the unreachable instances through [outer]. */
internal class UnreachableInstanceCoroutine(
  private val outer: SimplePolicyManager,
) {
  /**
   * Returns whatever outer.fetchDomainKeys() yields; nothing is kept here.
   */
  suspend operator fun invoke(
  ) = outer.fetchDomainKeys()
}
