/*
 * Packs four unrelated suspending jobs into one function object, picked by which constructor built
 * it. Each constructor fills only its own group of lateinit fields and sets kind, and invoke sends
 * control to the body that reads exactly that group. The receiver passed to invoke means something
 * different per kind: a flow collector for the form submit, a coroutine scope for page loading,
 * and nothing for the other two. The item-action body writes into the controller's state and
 * events, while the others emit, return or reload shared entries.
 */
package unnamed

import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Suspending block that runs one of four bodies, chosen by the constructor it was built with.
 */
class LoadPagesCoroutine : suspend (Any?) -> Any? {
    /**
     * Fixed at construction: 0, 1 and 2 select their bodies, and any other value, in practice 3,
     * runs reloadEntries.
     */
    private val kind: Int

    /**
     * Set only by the five-argument constructor and read only by applyAction; enabled, count and
     * previous may stay null.
     */
    private lateinit var action: ItemAction
    private lateinit var controller: ItemController
    private var enabled: Boolean? = null
    private var count: Int? = null
    private var previous: Item? = null

    /**
     * Set only by the seven-argument constructor for submitForm.
     */
    private lateinit var formRepository: FormRepository
    private lateinit var firstField: FormField
    private lateinit var secondField: FormField
    private lateinit var thirdField: FormField
    private lateinit var firstFile: FormFile
    private lateinit var secondFile: FormFile
    private lateinit var extraFields: HashMap<String, FormField>

    /**
     * Set only by the three-argument constructor for loadPages.
     */
    private lateinit var loader: PageLoader
    private lateinit var request: PageRequest
    private lateinit var options: PageOptions

    /**
     * Set only by the four-argument constructor for reloadEntries.
     */
    private lateinit var mutex: Mutex
    private lateinit var source: EntrySource
    private lateinit var entries: ConcurrentHashMap<*, *>
    private lateinit var registry: EntryRegistry

    constructor(
        formRepository: FormRepository,
        firstField: FormField,
        secondField: FormField,
        thirdField: FormField,
        firstFile: FormFile,
        secondFile: FormFile,
        extraFields: HashMap<String, FormField>
    ) {
        kind = 1
        this.formRepository = formRepository
        this.firstField = firstField
        this.secondField = secondField
        this.thirdField = thirdField
        this.firstFile = firstFile
        this.secondFile = secondFile
        this.extraFields = extraFields
    }

    constructor(action: ItemAction, controller: ItemController, enabled: Boolean?, count: Int?, previous: Item?) {
        kind = 0
        this.action = action
        this.controller = controller
        this.enabled = enabled
        this.count = count
        this.previous = previous
    }

    constructor(loader: PageLoader, request: PageRequest, options: PageOptions) {
        kind = 2
        this.loader = loader
        this.request = request
        this.options = options
    }

    constructor(mutex: Mutex, source: EntrySource, entries: ConcurrentHashMap<*, *>, registry: EntryRegistry) {
        kind = 3
        this.mutex = mutex
        this.source = source
        this.entries = entries
        this.registry = registry
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        // The receiver is cast without a check, so a wrong receiver type throws
        // ClassCastException; kinds 0 and 3 ignore it.
        return when (kind) {
            0 -> applyAction()
            1 -> submitForm(receiver as FlowCollector<Any>)
            2 -> loadPages(receiver as CoroutineScope)
            else -> reloadEntries()
        }
    }

    /** Runs the queued action and publishes the new item, or restores the previous one on failure. */
    private suspend fun applyAction() {
        val store = controller.store
        val api = controller.api
        val repository = controller.repository
        val result: Result<Item> = try {
            Result.success(
                when (action.ordinal) {
                    2 -> (repository as DefaultItemRepository).start(controller.itemId())
                    3 -> {
                        val id = controller.itemId()
                        val impl = repository as DefaultItemRepository
                        (impl.apiFactory.create(impl.endpoint()) as ItemApi).refresh(id)
                    }
                    // A null enabled is sent as true, while count is passed through even when
                    // null.
                    4 -> (repository as DefaultItemRepository).update(controller.itemId(), enabled ?: true, count)
                    5 -> (repository as DefaultItemRepository).stop(controller.itemId())
                    6 -> api.archive(controller.itemId())
                    7 -> api.unarchive(controller.itemId())
                    else -> error("$action is queued")
                }
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled job is not turned into an error event.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        if (result.isSuccess) {
            val item = result.getOrThrow()
            // Only publish when nothing is pending for this item
            if (store.findPending(controller.localId, controller.ownerKey()) == null) {
                controller.itemState.value = item
            }
        }
        // On success the method ends here; only failures go on to rollback and reporting.
        val error = result.exceptionOrNull() ?: return
        val previous = previous
        // Without a previous snapshot the state keeps whatever value it had before the failure.
        if (previous != null) {
            controller.itemState.value = previous
        }
        // Throws if the setting's current value is not a Boolean.
        val showDetails = store.errorDetailsEnabled.current() as Boolean
        controller.events.send(ErrorMapper.toErrorEvent(error, showDetails))
    }

    private suspend fun submitForm(collector: FlowCollector<Any>) {
        val response = formRepository.api.submit(firstField, secondField, thirdField, firstFile, secondFile, extraFields)
        val body = response.body()
        // A successful status with a null body is still reported as SubmitFailure.
        if (response.isSuccessful && body != null) {
            collector.emit(SubmitSuccess(body))
        } else {
            collector.emit(SubmitFailure(ServerError(response.errorBody()?.string())))
        }
    }

    /** Loads three parts in parallel and returns them together. */
    private suspend fun loadPages(scope: CoroutineScope): Triple<Any?, Any?, Any?> {
        // All three jobs are started before any await, so they run concurrently; the Triple keeps
        // the start order, not completion order.
        val first = scope.async(block = PageSectionCoroutine(loader, request, null, 3))
        val second = scope.async(block = PageContentCoroutine(loader, request, options, null, 26))
        val third = scope.async(block = PageSectionCoroutine(loader, request, null, 4))
        return Triple(first.await(), second.await(), third.await())
    }

    private suspend fun reloadEntries() {
        // Holding the shared mutex keeps two reloads from touching entries at the same time.
        mutex.withLock {
            EntryRegistry.reload(entries, registry, source)
        }
    }
}
