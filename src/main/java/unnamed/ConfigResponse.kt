package unnamed

import com.google.gson.JsonElement

/**
 * The Pleroma admin configuration as the server stored it in its database: the `:pleroma` group's
 * entries, each a key (`:instance`, `:mrf_simple`, ...) with its tuples.
 */
class ConfigResponse(val configs: List<PleromaConfigEntry>) {
    private fun entry(key: String): PleromaConfigEntry? =
        configs.firstOrNull { it.group == PleromaConfigBuilder.GROUP && it.key == ":$key" }

    /** The settings of the entry [key], by name without the leading colon; empty when it is not in the database. */
    fun getValues(key: String): Map<String, JsonElement> {
        val value = entry(key)?.value ?: return emptyMap()
        val values = linkedMapOf<String, JsonElement>()
        if (value.isJsonArray) {
            for (element in value.asJsonArray) {
                val tuple = PleromaConfigBuilder.getTupleValues(element) ?: continue
                val name = (tuple.getOrNull(0) as? JsonElement)?.takeIf { it.isJsonPrimitive }?.asString ?: continue
                values[name.removePrefix(":")] = tuple.getOrNull(1) as? JsonElement ?: continue
            }
        }
        return values
    }

    /** The settings of the entry [key] that the database holds (the entry's `db` list). */
    fun valuesFor(key: String): Set<String> =
        entry(key)?.db.orEmpty().mapNotNull { (it as? String)?.removePrefix(":") }.toSet()
}
