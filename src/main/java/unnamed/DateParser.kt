package unnamed

import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParsePosition
import java.util.Date

/** ISO 8601 dates of the APIs, through Gson's ISO8601Utils. */
object DateParser {
    /** "yyyy-MM-ddThh:mm:ss[.sss]Z" in UTC; [millis] adds the milliseconds. */
    fun format(date: Date, millis: Boolean): String = ISO8601Utils.format(date, millis)

    /** Milliseconds since the epoch, or null for null or a text that does not parse. */
    fun parseMillis(text: String?): Long? {
        if (text == null) return null
        return runCatching { ISO8601Utils.parse(text, ParsePosition(0)).time }.getOrNull()
    }
}
