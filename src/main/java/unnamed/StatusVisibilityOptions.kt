package unnamed

import com.fenbevex.tusky.entity.Status

/** The visibility a status is posted with and whether it is marked sensitive. */
data class StatusVisibilityOptions(val visibility: Status.Visibility, val sensitive: Boolean)
