package unnamed

/** A message the admin instance pane shows as a snackbar, about its server ([domain]). */
interface InstanceMessage

/** The server's moderation note was saved. */
object NoteSaved : InstanceMessage

/** [action] on the server [domain] started; it finishes on the server later. */
class ActionStartedMessage(@JvmField val action: FederationActionType, @JvmField val domain: String) : InstanceMessage

/** [action] on the server [domain] went through (the pane's "done" texts). */
class ActionFailedMessage(@JvmField val action: FederationActionType, @JvmField val domain: String) : InstanceMessage
