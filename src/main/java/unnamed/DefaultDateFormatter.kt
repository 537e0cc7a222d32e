package unnamed

import java.text.DateFormat
import java.util.Date

/** Writes a date as the device's medium date and short time. */
object DefaultDateFormatter : (Any?) -> Any? {
    override fun invoke(date: Any?): Any? =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date as Date)
}
