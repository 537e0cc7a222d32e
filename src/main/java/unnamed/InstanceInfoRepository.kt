package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Loads a server's instance information (its v1 instance and its node-info document) as an
 * [InstanceInfo2], whose constructor derives the server's capabilities, and hands them to
 * [ServerInfoRepository]; the last one loaded for each domain is kept ([loaded]).
 */
class InstanceInfoRepository(
    private val api: ApiService,
    private val serverInfo: ServerInfoRepository,
) {
    val loaded = java.util.concurrent.ConcurrentHashMap<String, InstanceInfo2>()

    suspend fun loadInstanceInfo(domain: String): InstanceInfo2 {
        val instance = api.getInstance(domain)
        val link = api.getNodeInfoIndex(domain).links?.lastOrNull { it.href != null }
        val nodeInfo = link?.let { api.getNodeInfo(it.href) }
        val software = nodeInfo?.obj("software")
        val info = InstanceInfo2(
            domain,
            null, null, null, null, null,
            instance.string("version"),
            null, false, null, null, null, null,
            nodeInfo?.obj("metadata")?.get("features")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString },
            translationApiOf(domain, software?.string("name"), nodeInfo?.obj("metadata")?.get("features")?.toString()),
            software?.string("name"),
            software?.string("version"),
            instance.string("ipfs_gateway_url"),
            null, null, null,
        )
        serverInfo.setCapabilities(domain, info.capabilities)
        loaded[domain] = info
        return info
    }

    /**
     * The server's translation API: Akkoma's where its node-info features name machine translation,
     * Mastodon's where its v2 instance's configuration has translation enabled, Misskey's notes/translate (the content
     * only); else none known.
     */
    private suspend fun translationApiOf(domain: String, software: String?, features: String?): TranslationApi? = when {
        features?.contains("\"akkoma:machine_translation\"") == true -> TranslationApi.AKKOMA
        software == "misskey" -> TranslationApi.CONTENT_ONLY
        software != "mastodon" -> null
        else -> try {
            val translation = api.getInstanceV2(domain).obj("configuration")?.obj("translation")
            if (translation?.get("enabled")?.asBoolean == true) TranslationApi.MASTODON else TranslationApi.NONE
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    private fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

    private fun JsonObject.string(name: String): String? = get(name)?.takeIf(JsonElement::isJsonPrimitive)?.asString
}
