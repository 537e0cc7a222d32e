package unnamed

/** The repository an action on a toot runs against (SuspendActionCoroutine's). */
class TootActionRepository
