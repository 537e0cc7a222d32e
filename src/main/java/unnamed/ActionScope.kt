package unnamed

/** The scope an action on a toot runs in: the targets it reaches. */
class ActionScope(val targets: ActionTargets)
