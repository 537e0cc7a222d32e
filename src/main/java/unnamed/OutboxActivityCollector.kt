package unnamed

import com.fenbevex.tusky.components.drafts.OutboxActivity

class OutboxActivityCollector(
    val sender: TransformingFlow,
    val scope: CoroutineScope2,
    val activity: OutboxActivity,
) : OutboxEntryCollector {
    override suspend fun emitOutbox(entry: OutboxEntry) {
        // Each entry is wrapped with the scope and activity in a new OutboxEntryAction.
        sender.collect(OutboxEntryAction(entry, scope, activity))
    }
}
