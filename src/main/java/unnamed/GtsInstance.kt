package unnamed

/**
 * GoToSocial's instance document (api/v1/instance) as the admin client reads it: only its
 * configuration, which holds the emoji size limit.
 */
class GtsInstance(private val configuration: GtsInstanceConfiguration? = null) {
    fun configuration(): GtsInstanceConfiguration? = configuration
}
