package unnamed

/**
 * The timeline's repository: its status actions go to [api] (see StatusActionCoroutine2).
 */
class TimelineRepository(@JvmField val api: Api)
