package unnamed

import social.ree.chudsky.R

/** A relay's follow that failed because the relay's server could not be reached. */
object UnreachableError : ReportError(R.string.admin_federation_relay_follow_unreachable)
