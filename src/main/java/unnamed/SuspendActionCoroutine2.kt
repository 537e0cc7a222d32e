package unnamed

/** Suspend body that runs [action]; every [kind] does the same. */
class SuspendActionCoroutine2(
		private val kind: Byte,
		private val action: suspend () -> Any?,
) {
	suspend operator fun invoke(): Any? {
		// Both branches run action once and return its result.
		return when(kind) {
			T -> action.invoke()
			else -> action.invoke()
		}
	}

	private companion object {
		const val T = 0.toByte()
	}
}
