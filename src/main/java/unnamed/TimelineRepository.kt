package unnamed

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The timeline's repository: its status actions go to [api] (see StatusActionCoroutine2), and a
 * failed action is told through the app's [mainHandler].
 */
class TimelineRepository(@JvmField val api: Api) : KoinComponent {
    val mainHandler: Lazy<MainHandler> = inject()
}
