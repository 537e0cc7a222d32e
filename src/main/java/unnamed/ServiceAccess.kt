package unnamed

/** The service of a resumed source fetch: the run's result must not be a failure, then the holder is the service. */
object ServiceAccess {
    @JvmStatic
    fun obtain(result: Any?, holder: ServiceHolder?): ServiceHolder {
        ResultUtils.throwOnFailure(result)
        return holder!!
    }
}
