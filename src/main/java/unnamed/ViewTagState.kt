package unnamed

import kotlinx.coroutines.flow.StateFlow

/** The hashtag timeline screen's state: the tag shown, as a flow (ViewTagLifecycleLambda collects it). */
class ViewTagState(val flow: StateFlow<String?>)
