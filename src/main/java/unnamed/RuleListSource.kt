package unnamed

internal class RuleListSource(private val source: SubscriptionService, private val config: SourceConfig) : ItemListSource {
    override fun getItems(): List<Repository> {
        return source.getItems()
    }

    // Never returns normally; the subscription runs until it is cancelled
    override suspend fun submit(collector: EmitCollector): Nothing {
        // The collector is wrapped with this source's config before the service sees it.
        val flow = TransformingFlow2(collector, config)
        source.subscribe(flow)
    }
}
