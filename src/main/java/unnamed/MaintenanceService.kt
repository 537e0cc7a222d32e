package unnamed

/**
 * The maintenance area of an admin backend: the server tasks an admin can run, and running one.
 */
interface MaintenanceService {
    /** The tasks this server's admin API runs. */
    fun getTasks(): List<AdminTask>

    suspend fun execute(request: MaintenanceRequest)
}
