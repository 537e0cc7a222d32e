package unnamed

/** A message an admin screen's view model hands to its screen to show ([AdminActivity2.showItem]). */
class ActivityItem(val message: CharSequence)
