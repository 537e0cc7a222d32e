/*
 * Keeps a list of banned email domains inside the instance metadata held by MetaStore and offers
 * add, remove and list operations on it. Both writes go through meta.updateMeta with a lambda that
 * reads the current bannedEmailDomains, treating null as empty, and returns either an empty map,
 * which sends nothing, or a one-entry map that replaces the whole array. Reads call getMeta and
 * wrap each stored domain in a DomainBlock2.
 */
package unnamed

class BannedDomainRepository(private val meta: MetaStore) : UnsupportedAdminActions {
    private companion object {
        const val BANNED_EMAIL_DOMAINS: String = "bannedEmailDomains"
    }

    override suspend fun blockEmailDomains(domainBlock: DomainBlock2) {
        // ActionDispatcher's kind 9 (the list less the domain, nothing to send when it was not
        // there), written out until that class compiles.
        meta.updateMeta { instance ->
            val list3: List<String> = (instance as InstanceMetadata).bannedEmailDomains ?: emptyList()
            // Removal ignores case, so for ["Spam.com", "x.org"] removing "spam.com" leaves
            // ["x.org"], and the sizes differ.
            val arrayList3 = list3.filterNot { it.equals(domainBlock.domain, ignoreCase = true) }
            // Equal sizes mean no entry matched, as when removing "y.net", so no update is sent.
            if (arrayList3.size == list3.size) emptyMap()
            else mapOf(BANNED_EMAIL_DOMAINS to MetaStore.buildStringArray(ArrayList(arrayList3)))
        }
    }

    override suspend fun blockEmailDomainsAll(): List<DomainBlock2> {
        val result = meta.getMeta()
        val iterable: List<String> = (result as InstanceMetadata).bannedEmailDomains ?: emptyList()
        val list = ArrayList<DomainBlock2>(CollectionSizes.sizeOrDefault(iterable, 10))
        for (domain in iterable) {
            list.add(DomainBlock2(28, domain, domain, false))
        }
        return list
    }

    override fun getSupportedActions(): Set<FeatureFlag> {
        return setOf(FeatureFlag.EMAIL_DOMAINS)
    }

    override suspend fun blockEmailDomain(domainBlock: DomainBlock2): DomainBlock2? {
        val domain = MetaStore.normalizeDomain(domainBlock.domain)
        // An empty normalized domain is logged and returns null without touching the metadata.
        if (domain.length <= 0) {
            Logger2.illegalArgument("No domain to block")
            return null
        }
        // TaskFunction's kind 1 (the domain appended unless already banned), written out until
        // that class compiles.
        meta.updateMeta { instance ->
            val bannedEmailDomains: List<String> = (instance as InstanceMetadata).bannedEmailDomains ?: emptyList()
            // The duplicate check ignores case, so "EXAMPLE.com" is not added when "example.com"
            // is already stored.
            if (bannedEmailDomains.any { it.equals(domain, ignoreCase = true) }) emptyMap()
            else mapOf(BANNED_EMAIL_DOMAINS to MetaStore.buildStringArray(ArrayList(bannedEmailDomains + domain)))
        }
        // This block is returned even when the domain was already banned.
        return DomainBlock2(28, domain, domain, false)
    }
}
