package unnamed

class BannedDomainRepository(private val meta: MetaStore) : AccessBlocksService {
    private companion object {
        const val BANNED_EMAIL_DOMAINS: String = "bannedEmailDomains"
    }

    override suspend fun blockEmailDomains(domainBlock: DomainBlock2) {
        meta.update(ActionDispatcher(domainBlock, 9.toByte()))
    }

    override suspend fun blockEmailDomainsAll(): List<DomainBlock2> {
        val result = meta.getMeta()
        // A missing list is treated as empty, giving an empty result.
        val iterable: List<String> = (result as InstanceListResponse).bannedEmailDomains ?: EmptyItemList
        val list = ArrayList<DomainBlock2>(CollectionSizes.sizeOrDefault(iterable, 10))
        for (domain in iterable) {
            list.add(DomainBlock2(28, domain, domain, false))
        }
        return list
    }

    override fun getSupportedActions(): Set<FeatureFlag> {
        return SetFactory.of(FeatureFlag.EMAIL_DOMAINS)
    }

    override suspend fun blockEmailDomain(domainBlock: DomainBlock2): DomainBlock2? {
        val domain = MetaStore.normalizeDomain(domainBlock.domain)
        // This is checked after normalization, so input that normalizes to nothing is rejected
        // before any update.
        if (domain.length <= 0) {
            Logger2.throwIllegalArgumentMessage("No domain to block")
            return null
        }
        meta.update(InstanceOperation(domain, 1.toByte()))
        // The returned block carries the normalized domain, not the caller's original text.
        return DomainBlock2(28, domain, domain, false)
    }
}
