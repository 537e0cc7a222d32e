package unnamed

/**
 * The admin API's domain blocks written from an [InstanceBlock] (what dispatchContinuation2 calls on
 * [AdminApi.checked]): an update changes the stored block with the block's id, a submit makes a new one.
 */
class DomainBlockWriter(private val api: AdminApi) {
    suspend fun update(block: InstanceBlock): GtsDomainPermission =
        api.updateDomainPermission(InstanceRestrictions.BLOCKS, requireNotNull(block.id), block.obfuscate,
            block.publicComment.trimToNull(), block.privateComment.trimToNull())

    suspend fun submit(block: InstanceBlock): GtsDomainPermission =
        api.createDomainPermission(InstanceRestrictions.BLOCKS, block.domain.trim(), block.obfuscate,
            block.publicComment.trimToNull(), block.privateComment.trimToNull())
}

fun AdminApi.checked(): DomainBlockWriter = DomainBlockWriter(this)
