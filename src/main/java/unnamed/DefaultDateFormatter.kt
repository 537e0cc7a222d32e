package unnamed

/** Writes a date as the device's medium date and short time: the first commit's LocalTimeFormatter does it. */
object DefaultDateFormatter : (Any?) -> Any? {
    override fun invoke(date: Any?): Any? = LocalTimeFormatter.INSTANCE.invoke(date)
}
