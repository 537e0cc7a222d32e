package unnamed

/** The app's logger: WorkManager's (androidx.work.Logger). */
object Logger {
    @JvmStatic
    val instance: androidx.work.Logger
        get() = androidx.work.Logger.get()
}
