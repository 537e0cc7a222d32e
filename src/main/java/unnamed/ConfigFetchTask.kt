/*
 * Wraps the config service's fetchConfig as a suspending function object.
 */
package unnamed

internal class ConfigFetchTask(
    private val config: ConfigService,
) : suspend () -> Any? {

    override suspend operator fun invoke(): Any? {
        return config.fetchConfig()
    }
}
