@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.fenbevex.tusky.entity.Status
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

/**
 * Runs one of several calls chosen by kind. arg0 and arg1 are cast to the types that kind expects,
 * so a mismatched pair fails with ClassCastException only when invoked.
 */
class ApiCallContinuation2(
	private val kind: Byte,
	private val arg0: Any?,
	private val arg1: Any?
) : suspend () -> Any? {

	/**
	 * Stores holder in arg0 and fetch in arg1, the reverse of the parameter order, which is what
	 * kind 8 reads.
	 */
	constructor(fetch: suspend () -> Status, holder: Ref.ObjectRef<Status?>) : this(8, holder, fetch)

	/** A call made with a continuation slot (always null here: the block runs when invoked). */
	constructor(kind: Byte, completion: kotlin.coroutines.Continuation<*>?, arg0: Any?, arg1: Any?) : this(kind, arg0, arg1)

	@Suppress("UNCHECKED_CAST")
	override suspend fun invoke(): Any? {
		when (kind.toInt()) {
			1 -> {
				val collector = this.arg0 as FlowCollector<Any?>
				val lastValue = this.arg1 as Ref.ObjectRef<Any?>
				val pending = lastValue.element
				// The null marker stands for a null value that was stored
				collector.emit(if (pending === NULL) null else pending)
				// Reset after emitting, so a later run emits nothing stale unless a new value was
				// stored.
				lastValue.element = null
				return Unit
			}
			
			2 -> {
				val request = this.arg1 as String
				val repository = this.arg0 as ActionRepository
				repository.api.send(request)
				return Unit
			}
			
			8 -> {
				val holder = this.arg0 as Ref.ObjectRef<Status?>
				val fetch = this.arg1 as suspend () -> Status
				val result = fetch()
				holder.element = result
				// The full status is left in holder for the caller, and only its actionableId is
				// returned.
				return result.actionableId
			}
			
			else -> {
				// The other kinds' calls are in ApiCallContinuation2Kinds.kt, left out of the build.
				throw IllegalArgumentException("ApiCallContinuation2 kind $kind is in ApiCallContinuation2Kinds")
			}
		}
	}
}
