package unnamed

/** A loaded value as SuspendDispatcher's kind 0 emits it downstream. */
class Wrapped(@JvmField val value: Any?)
