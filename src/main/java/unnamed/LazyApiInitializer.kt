package unnamed

/**
 * RepositoryFactory's lazily built APIs, chosen by kind: 0 the Misskey API (InstanceApi), 1 the
 * Mastodon API (ApiService), both on the factory's Retrofit.
 */
class LazyApiInitializer(private val factory: RepositoryFactory, private val kind: Byte) : () -> Any {
    override fun invoke(): Any = when (kind.toInt()) {
        0 -> factory.source.create(InstanceApi::class.java)
        else -> factory.source.create(ApiService::class.java)
    }
}
