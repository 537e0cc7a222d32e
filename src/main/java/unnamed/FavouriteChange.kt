package unnamed

/** A favourite to set ([favourite] true) or undo on the status [statusId]. */
data class FavouriteChange(val statusId: String, val favourite: Boolean)
