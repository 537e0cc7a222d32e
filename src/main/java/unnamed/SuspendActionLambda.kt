/*
 * Runs one of two SelectionViewModel actions as a suspend lambda, chosen by kind.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SuspendActionLambda(
	private val kind: Byte,
	private val owner: SelectionViewModel
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// Only kind 0 approves; any other value starts collecting updates.
		when (kind) {
			0.toByte() -> owner.processApproval()

			// Collecting the shared flow never completes normally
			else -> owner.repository5.stateHolder.updates.collect(UiStateHandler(owner, 17))
		}
	}
}
