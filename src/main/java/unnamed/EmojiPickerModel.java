/*
 * Model that holds an emoji repository, a person-list repository, a main-thread context and a
 * loading flag that starts false, plus atomic and copy-on-write state shared across threads. The
 * constructor creates a StreamingHolder worker on the given worker context. It wraps the worker's
 * source in a pipeline that is passed, together with DefaultDispatcherHolder.a, to
 * CoroutineFunctions.g, and hands the worker's state to ThemeUtils.wrapStateFlow. Several helper
 * objects receive this model while it is still being constructed.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class EmojiPickerModel {
    public int index;
    public final AdapterConfig emojiRepository;
    public final TypedWrapper personListRepository;
    public final CoroutineContext mainDispatcher;
    public final MutableStateFlow loading;
    public final AtomicReference pendingValue;
    public final StreamingHolder worker;
    public final AtomicInteger requestCounter;
    public final AtomicReference pendingResult;
    public final CopyOnWriteArrayList results;
    public final MergedConsumerKinds dispatcher;
    public final LazyViewModel lazyModel;
    public final TaskRunnable2 task;

    public EmojiPickerModel(AdapterConfig emojiRepository, TypedWrapper personListRepository, CoroutineContext workerScope, CoroutineContext mainDispatcher) {
        // Only the emoji repository is checked for null here; personListRepository is stored
        // without a check.
        emojiRepository.getClass();
        this.emojiRepository = emojiRepository;
        this.personListRepository = personListRepository;
        this.mainDispatcher = mainDispatcher;
        this.loading = StateFactory.create(Boolean.FALSE);
        this.pendingValue = new AtomicReference(null);
        // The worker receives this model before requestCounter, pendingResult, results and the
        // later fields are assigned, so anything it reads from them during its own construction is
        // still null.
        StreamingHolder worker = new StreamingHolder(this, workerScope);
        this.worker = worker;
        this.requestCounter = new AtomicInteger(0);
        // Buffered pipeline over the worker's source.
        SuspendBlock contacts = CoroutineFunctions.e(new DelegatingSuspendCall(worker.source, (byte) 1), -1);
        // This stage also receives the model before its later fields are set.
        CoroutineTask3 contacts2 = new CoroutineTask3(contacts, null, this);
        CoroutineInvoker personList = new CoroutineInvoker(contacts2, (byte) 3);
        CoroutineDispatcher defaultDispatcher = Defaults2.DEFAULT;
        CoroutineFunctions.g(personList, DefaultDispatcherHolder.a);
        ThemeUtils.wrapStateFlow(worker.state);
        this.pendingResult = new AtomicReference(null);
        this.results = new CopyOnWriteArrayList();
        MergedConsumerKinds detail = new MergedConsumerKinds(this, (byte) 19);
        this.dispatcher = detail;
        DefaultValueSupplier account = new DefaultValueSupplier((byte) 3);
        LazyViewModel emoji = new LazyViewModel(account);
        this.lazyModel = emoji;
        // Created last, so it receives a model whose fields are all assigned.
        this.task = new TaskRunnable2(this);
    }
}
