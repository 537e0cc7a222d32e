package unnamed

/** One parameter of a Misskey call: its name and value. */
typealias DataKey3 = Pair<String, Any?>

/** The lock of the server rules' read-change-upload steps. */
class PairSource : ComposeSource()
