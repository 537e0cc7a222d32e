/*
 * Runs one suspending call picked by kind on two untyped slots and returns that call's result, or
 * Unit. Most kinds fetch or delete through a repository or session held in arg0, using the String
 * id in arg1. Kind 0 runs arg1's block inside a connection of arg0's database. Kind 7 swaps a
 * connection into its holder and then collects events. Kind 15 builds a streaming client for the
 * account in arg1 and connects it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.fenbevex.tusky.entity.Status
import com.fenbevex.tusky.service.StreamingService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

/**
 * ApiCallContinuation2's kinds other than 1, 2 and 8, with its slots.
 * Runs one of several calls chosen by kind. arg0 and arg1 are cast to the types that kind expects,
 * so a mismatched pair fails with ClassCastException only when invoked.
 */
class ApiCallContinuation2Kinds(
	private val kind: Byte,
	private val arg0: Any?,
	private val arg1: Any?
) : suspend () -> Any? {

	@Suppress("UNCHECKED_CAST")
	override suspend fun invoke(): Any? {
		// Any kind not listed here, including an unexpected byte, takes the else branch and must
		// carry an ItemRepository and a String.
		when (kind.toInt()) {
			0 -> {
				val database = this.arg0 as TransactionDatabase
				val block = this.arg1 as suspend () -> Any?
				return database.useConnection(false, TransactionLambda(database, null, block, 0))
			}
			
			3 -> {
				val noteId = this.arg1 as String
				val repository = this.arg0 as NoteRepository
				// The id is sent as the single noteId pair. The server's answer is dropped and
				// Unit is returned.
				repository.api.post("notes/delete", arrayOf(Pair("noteId", noteId)))
				return Unit
			}
			
			4 -> {
				val id = this.arg1 as String
				val repository = this.arg0 as LookupRepository
				return repository.api.fetch(id)
			}
			
			5 -> {
				val session = this.arg0 as ApiSession
				val params = this.arg1 as QueryParams
				return session.query(params, null)
			}
			
			6 -> {
				val executor = this.arg0 as ActionExecutor
				val request = this.arg1 as ActionRequest
				return executor.execute(request, null)
			}
			
			7 -> {
				val receiver = this.arg1 as ConnectionSource
				val holder = this.arg0 as ConnectionHolder
				val connection = receiver.connection
				val oldConnection = holder.connection
				// The holder points at the new connection before the replay, so the old one is
				// only read for its flags. If both flags are set, start runs before stop.
				holder.connection = connection
				// Replays the calls that were recorded on a pending connection
				if (oldConnection is PendingConnection) {
					if (oldConnection.startRequested) {
						connection.start()
					}
					if (oldConnection.stopRequested) {
						connection.stop()
					}
				}
				// collect suspends while the event flow runs, so this kind returns Unit only after
				// that flow completes.
				receiver.events.collect(SourceCollector(holder, receiver, 24))
				return Unit
			}
			
			9 -> {
				val id = this.arg1 as String
				val repository = this.arg0 as StatusCacheRepository
				return repository.dao.findById(id)
			}
			
			10 -> {
				// Only the pair's first element is used. What gets written is its actionableStatus
				// rather than the status itself.
				val value = (this.arg1 as Pair<*, *>).first as Status
				val repository = this.arg0 as StatusCacheRepository
				return repository.statusWriter.write(value.actionableStatus)
			}
			
			11 -> {
				val entry = this.arg1 as Entry
				val repository = this.arg0 as EntryRepository
				return repository.api.fetchEntry(entry.key)
			}
			
			12 -> {
				val id = this.arg1 as String
				val session = this.arg0 as ApiSession
				return resolveById(session, id)
			}
			
			13 -> {
				val id = this.arg1 as String
				val database = this.arg0 as StatusCacheDatabase
				database.statusCacheDao().deleteById(id)
				return Unit
			}
			
			14 -> {
				val provider = this.arg1 as PositionProvider
				val tracker = this.arg0 as PositionTracker
				return tracker.repository.savePosition(tracker.itemId, tracker.item, provider.getPosition(), tracker.source)
			}
			
			15 -> {
				val account = this.arg1 as AccountCredentials
				val service = this.arg0 as StreamingService
				val factory = service.apiClientFactory
				// A new client is created on each invocation and connected at once, and nothing
				// here keeps a reference to it.
				val client = factory.create(account)
				client.connect()
				return Unit
			}
			
			else -> {
				val id = this.arg1 as String
				val repository = this.arg0 as ItemRepository
				return repository.api.fetchItem(id)
			}
		}
	}
}
