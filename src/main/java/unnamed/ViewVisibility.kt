package unnamed

/** A view's visibility as a fragment transition reads it (MiscHelper.visibilityOf). */
enum class ViewVisibility { VISIBLE, GONE, INVISIBLE }
