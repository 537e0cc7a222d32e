package unnamed

/** The app's logger object; the first commit's calls on it keep only the reference. */
object Log
