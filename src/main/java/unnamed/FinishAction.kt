package unnamed

/** The mute/block screen's commands to its fragment: Finish closes it. */
enum class FinishAction { Finish }
