/*
 * Packs many unrelated roles into one class: a kind byte and three untyped slots, primary,
 * secondary and tertiary, which each constructor fills for its role. Methods belong to roles and
 * cast the slots to the types that role stored, so a method only works on a holder built by the
 * matching constructor; on any other holder it fails with ClassCastException or misreads a slot.
 * Roles include paging load-state tracking and combining, multipart body assembly, rendering a
 * parsed markup tree to HTML, probing and decoding images from a ParcelFileDescriptor for Glide,
 * atomic-file writing, media extractor selection, list calls through MisskeyAdminCalls, and
 * callbacks for emoji loads and shared network calls. Several roles change the slots after
 * construction, such as the cached view binding, the chosen extractor or the current load states,
 * so a holder keeps per-role state across calls.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.lifecycle.Lifecycle
import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import androidx.work.impl.foreground.SystemForegroundService
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.util.Preconditions
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.google.android.material.button.MaterialButton
import com.fenbevex.tusky.components.admin.ui.common.AdminBarLayout
import com.fenbevex.tusky.entity.Status
import java.io.ByteArrayInputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import social.ree.chudsky.R
import retrofit2.Response as HttpResult
import androidx.lifecycle.LifecycleRegistry
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import okhttp3.WebSocket
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.LoadType
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.Context as DeviceContext
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.SonicAudioProcessor
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import androidx.media3.exoplayer.util.ReleasableExecutor
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.TsPayloadReader
import androidx.media3.common.DataReader
import androidx.media3.extractor.SniffFailure
import com.google.common.base.Joiner
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable

/**
 * 多功能通用数据载体，具体用法由 [kind] 决定。
 */
class MultiRoleHolder :
    UploadOptions,
    EmojiLoadCallback,
    BitmapDecoder,
    DrawableSource,
    StatusRowListener,
    SectionPayloadReader,
    ResultCallback2 {

    /**
     * First slot; its type and meaning depend on kind, for example the local domain for kind 18,
     * the ArrayPool for kind 14 or the multipart boundary for the builder role.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot; for several roles it holds the collaborator that methods call into, such as
     * MisskeyAdminCalls, the key selector lambda or the chosen Extractor.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third slot; it is often the changing part of a role, such as the cached ViewBinding, the
     * selected key, the current DefaultExtractorInput or the parts list.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * 标识载体用法。
     */
    @JvmField
    var kind: Byte = 0

    /**
     * Builds the role picked by kind: 20 is a named value list printed by toString, 27 is a Format
     * for the section reader, and any other value is a loader executor, in which case kind is
     * overwritten with 1.
     */
    constructor(name: String, kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            20 -> {
                // A sentinel node shared by secondary and tertiary; toString starts from its next
                // node, so the sentinel's own value is never printed.
                val head = ValueNode(14.toByte(), false)
                secondary = head
                tertiary = head
                primary = name
            }
            27 -> {
                val builder = Format.Builder()
                // The container is MPEG-TS and the sample MIME type is the given name after
                // normalisation; consume later rebuilds this Format when the subsample offset
                // changes.
                builder.setContainerMimeType(MimeTypes.normalizeMimeType("video/mp2t"))
                builder.setSampleMimeType(MimeTypes.normalizeMimeType(name))
                primary = builder.build()
            }
            else -> {
                // For example, name "Source" gives the thread name "ExoPlayer:Loader:Source".
                val threadName = "ExoPlayer:Loader:" + name
                val service = Executors.newSingleThreadExecutor(NamedThreadFactory(threadName, 1.toByte()))
                // Releasing the ReleasableExecutor shuts the single-thread service down.
                primary = ReleasableExecutor.from(service) { it.shutdown() }
                // Any kind other than 20 or 27 ends up as kind 1, whatever value was passed.
                this.kind = 1
            }
        }
    }

    /**
     * Request body role (kind 17) with no file and no StoreOptions.
     */
    constructor(obj: RequestBody) : this(obj, null, null)

    /**
     * Generic constructor: stores the three values as given, with the caller's kind and no checks.
     */
    constructor(obj: Any?, two: Any?, three: Any?, kind: Byte) {
        this.kind = kind
        primary = obj
        secondary = two
        tertiary = three
    }

    /**
     * Kind 0: the arguments land in slots out of their order, with the view in primary, the
     * container in secondary and the host in tertiary.
     */
    constructor(two: TransitionHost, obj: View, three: ViewGroup) {
        kind = 0
        tertiary = two
        primary = obj
        secondary = three
    }

    /**
     * Always null for this class.
     */
    override val emptyValue: Any?
        get() = null

    /**
     * Kind 3, list selection: primary is the item source and secondary maps an item to its key;
     * the selected key lives in tertiary and starts null, so nothing is selected at first.
     */
    constructor(obj: ContentSource, intSize: (Any?) -> Any?) {
        kind = 3
        primary = obj
        secondary = intSize
    }

    /**
     * Kind 4, admin bar save button: dz runs on every click, and updateSaveButton later reads the
     * three slots filled here.
     */
    constructor(binding: AdminBarBinding, dz: () -> Any?) {
        kind = 4
        val adminSettingsBinding: AdminBarBinding = binding
        primary = adminSettingsBinding

        // The spinner drawable is built only the first time updateSaveButton shows the saving
        // state.
        secondary = lazy {
            val ctx = adminSettingsBinding.layout.context
            IndeterminateDrawable.createCircularDrawable(
                ctx,
                CircularProgressIndicatorSpec(ctx, null, 0, R.style.Widget_Material3_CircularProgressIndicator_ExtraSmall)
            )
        }

        val admin = adminSettingsBinding.layout
        // The normal content description is captured once so that updateSaveButton can restore it
        // after saving.
        val saveText = (admin as AdminBarLayout).context.getString(R.string.admin_save)
        tertiary = saveText

        (adminSettingsBinding.saveButton as MaterialButton).setOnClickListener { dz() }
    }

    /**
     * Kind 5, atomic file: writes go to the .new sibling, and startWrite treats a leftover .bak
     * sibling as the good copy.
     */
    constructor(file: File) {
        kind = 5
        primary = file
        secondary = File(file.path + ".new")
        tertiary = File(file.path + ".bak")
    }

    /**
     * Kind 6: registers a stream event callback on the sink's AudioTrack; the callback object
     * receives this holder and is kept in secondary.
     */
    constructor(outerObj: AudioSinkState) {
        kind = 6
        tertiary = outerObj

        // Callbacks are delivered through a Handler on the constructing thread's Looper, so that
        // thread must have one.
        val darkModeListenerHandler = Util.createHandlerForCurrentLooper()
        primary = darkModeListenerHandler

        val yk = AudioTrackListener(this)
        secondary = yk

        outerObj.audioTrack.registerStreamEventCallback(
            HandlerExecutor(darkModeListenerHandler),
            yk
        )
    }

    /**
     * Kind 9: builds the processor chain as the given processors, followed by the silence skipper
     * and then the speed processor.
     */
    constructor(jks: Array<AudioProcessor>) {
        kind = 9
        // The skipper starts with no silence buffered, the speed processor at speed and pitch 1.
        val icuMatrix = SilenceSkippingAudioProcessor()

        val pan = SonicAudioProcessor()

        val jhtSize = jks.size
        // Two extra stages are added; with 3 given processors the array has 5 entries, with the
        // skipper at index 3 and the Sonic processor at index 4.
        val stages = arrayOfNulls<AudioProcessor>(jhtSize + 2)
        primary = stages
        System.arraycopy(jks, 0, stages, 0, jhtSize)
        secondary = icuMatrix
        tertiary = pan

        stages[jhtSize] = icuMatrix
        stages[jhtSize + 1] = pan
    }

    /**
     * Kind 10: primary maps each CacheKey to the ResourceKey whose lock it holds, so that release
     * can find that lock and decrement it.
     */
    constructor(q: LockRegistry, g: ResourceKey) {
        kind = 10
        tertiary = q
        primary = HashMap<Any?, Any?>()
        secondary = g
    }

    /**
     * Kind 12: listens for device id changes on the given context.
     */
    constructor(q: PlaybackHost, id: DeviceContext) {
        kind = 12
        tertiary = q
        // The context is held only weakly, so this holder does not keep it reachable.
        primary = WeakReference(id)
        val listener = IdListener(this)
        secondary = listener
        val handler = q.handlerFactory.createHandler(q.looper, null)
        // The listener runs through a Handler built on the player's looper, not on the thread the
        // platform calls from.
        id.registerDeviceIdChangeListener({ handler.post(it) }, listener)
    }

    /**
     * Kind 13, fragment view binding: two turns the fragment's root view into a binding, and the
     * lifecycle observer receives this holder.
     */
    constructor(obj: androidx.fragment.app.Fragment, two: (Any?) -> Any?) {
        kind = 13
        primary = obj
        secondary = two
        obj.lifecycle.addObserver(FragmentBindingObserver(this))
    }

    /**
     * Kind 14, Glide image source over a file descriptor: primary is the ArrayPool for buffers,
     * secondary the ImageHeaderParser list and tertiary a rewinder over the descriptor.
     */
    constructor(parcelFileDescriptor: ParcelFileDescriptor, parcel: ArrayList<Any?>, bitmapPool: ArrayPool) {
        kind = 14
        Preconditions.checkNotNull(bitmapPool, "Argument must not be null")
        primary = bitmapPool
        secondary = parcel
        // The rewinder lets every parser and the final decode read from offset 0 of the same
        // descriptor.
        tertiary = ParcelFileDescriptorRewinder(parcelFileDescriptor)
    }

    /**
     * Kind 16: secondary is a back callback provider on API 34 and above, a BackHandler on API 33,
     * and null below that.
     */
    constructor(intentFactory: StatusListener, backPressedHandler: View) {
        kind = 16

        val sdkInt = Build.VERSION.SDK_INT
        secondary = when {
            sdkInt >= 34 -> {
                BackCallbackProvider()
            }
            sdkInt >= 33 -> {
                BackHandler()
            }
            else -> null
        }
        tertiary = intentFactory
        primary = backPressedHandler
    }

    /**
     * Kind 17: a request body with an optional file and optional StoreOptions.
     */
    constructor(obj: RequestBody, p1: File?, two: StoreOptions?) {
        kind = 17
        primary = obj
        secondary = p1
        tertiary = two
    }

    /**
     * Kind 18, HTML rendering: str is the local domain used for links and for dropping the host of
     * local mentions; r1 is the host given to mentions that carry none.
     */
    constructor(str: String, r1: String? = null) {
        kind = 18
        primary = str
        secondary = r1
        // The unixtime case of appendNode uses this to turn a Date into text.
        tertiary = DefaultDateFormatter
    }

    /**
     * Kind 19: list operations over MisskeyAdminCalls built from the client's api, with the
     * client's list converter applied to results.
     */
    constructor(array1: MastodonClient) {
        kind = 19
        primary = array1
        secondary = MisskeyAdminCalls(array1.api)
        tertiary = array1.listConverter
    }

    /**
     * Builds the role picked by kind: 22 is a listener list with a state flow, 23 is three load
     * states, and any other value is a multipart builder that keeps the passed kind.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            22 -> {
                primary = CopyOnWriteArrayList<Any?>()
                // secondary is the writable flow that update changes; tertiary is its read-only
                // view for observers.
                val state = StateFactory.create(null)
                secondary = state
                tertiary = state.asStateFlow()
            }
            23 -> {
                // Every load type starts as NotLoading with endOfPaginationReached false, stored
                // in refresh, prepend, append order.
                val incomplete = LoadState.NotLoading(false)
                primary = incomplete
                secondary = incomplete
                tertiary = incomplete
            }
            else -> {
                // A random UUID string serves as the multipart boundary and is kept as a UTF-8
                // ByteString for build.
                val boundary = UUID.randomUUID().toString()
                primary = boundary.encodeUtf8()
                // The type stays multipart/mixed unless setType replaces it.
                secondary = MultipartBody.MIXED
                tertiary = ArrayList<Any?>()
            }
        }
    }

    /**
     * Kind 24: the channel sits in both primary and secondary; getIncoming reads primary and close
     * uses secondary.
     */
    constructor(p: Channel<Any?>, q: WebSocket) {
        kind = 24
        secondary = p
        tertiary = q
        primary = p
    }

    /**
     * Kind 25, uploads: tertiary is the IO dispatcher that upload uses to measure the body.
     */
    constructor(executorService: Context, execution: UploadClient) {
        kind = 25
        primary = executorService
        secondary = execution
        tertiary = Dispatchers.IO
    }

    /**
     * Kind 26: a view, an optional second view and an optional callback.
     */
    constructor(view: View, other: View?, callback: ((Any?) -> Any?)?) {
        kind = 26
        primary = view
        secondary = other
        tertiary = callback
    }

    /**
     * Kind 29: a lifecycle for the service, plus a main-looper Handler that postDispatch uses to
     * deliver events.
     */
    constructor(service: SystemForegroundService) {
        kind = 29
        primary = LifecycleRegistry(service)
        secondary = Handler(Looper.getMainLooper())
    }

    /**
     * Holds a single value with the given kind; secondary and tertiary stay null.
     */
    constructor(obj: Any?, kind: Byte) {
        this.kind = kind
        primary = obj
    }

    /**
     * Kind 19: loads one list by id and converts it with the list converter in tertiary.
     */
    suspend fun getList(listId: String): Any? {
        val converter = tertiary as ListConverter
        val list = (secondary as MisskeyAdminCalls).showList(listId)
        return converter.toMastodonList(list)
    }

    /**
     * Kind 19: removes the accounts one request at a time, resolving each user id through the
     * client first; a failing request throws and leaves the earlier removals in place.
     */
    suspend fun removeAccountsFromList(listId: String, accountIds: List<String>): Any? {
        for (accountId in accountIds) {
            val api = secondary as MisskeyAdminCalls
            val userId = (primary as MastodonClient).resolveUserId(accountId)
            api.post(
                "users/lists/pull",
                *arrayOf(Pair("listId", listId), Pair("userId", userId))
            )
        }
        return Unit
    }

    /**
     * Kind 19: adds the accounts one at a time, and each push goes through ApiErrors.ignoreCode.
     */
    suspend fun addAccountsToList(listId: String, accountIds: List<String>): Any? {
        for (accountId in accountIds) {
            // 已在列表中的账号不视为错误
            ApiErrors.ignoreCode("ALREADY_ADDED", ListPushCall(this, listId, accountId, null))
        }
        return Unit
    }

    /**
     * Kind 23: maps LoadType ordinals 0, 1 and 2 (refresh, prepend, append) to primary, secondary
     * and tertiary; set and setAll use the same mapping.
     */
    fun get(kind: LoadType): LoadState {
        return when (kind.ordinal) {
            0 -> primary as LoadState
            1 -> secondary as LoadState
            2 -> tertiary as LoadState
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Kind 19: fetches the list's member ids, keeps the first limit of them when limit is
     * positive, loads the users in batches and returns them as accounts in list order.
     */
    suspend fun getListAccounts(listId: String, limit: Int): Any? {
        val client = primary as MastodonClient
        val api = secondary as MisskeyAdminCalls
        // A list with no user ids gives an empty result.
        var userIds: List<String> = api.loadList(listId).userIds ?: emptyList()
        if (limit > 0) {
            userIds = userIds.take(limit)
        }
        // 记录每个 id 在原列表中的位置，用于之后恢复顺序
        val order = userIds.withIndex().associate { it.value to it.index }
        val users = ArrayList<MkUser>()
        // Users are requested with at most 100 ids per call, so 250 ids take three calls of 100,
        // 100 and 50.
        for (chunk in userIds.chunked(100)) {
            users.addAll(api.getUsers(chunk))
        }
        // OrderComparator receives the id-to-index map built above and puts the users back in list
        // order.
        val sorted = users.sortedWith(OrderComparator(order, 3.toByte()))
        for (user in sorted) {
            // Each user goes into the account cache for the client's domain before conversion.
            client.accountCache.putUser(client.domain, user)
        }
        return client.toAccounts(sorted)
    }

    /**
     * kind 11: the shared call of a cache key answered (primary the SharedCallCache, secondary the
     * key, tertiary its KeyedCall). The entry leaves the cache, and each fetcher waiting on it gets
     * its own stream of the body, or the error.
     */
    override fun onSuccess(result: Any?) {
        val entry = tertiary as KeyedCall
        // The body is read fully into memory so that every waiting fetcher can get its own
        // independent stream over the same bytes.
        val bytes = try {
            (result as InputStream).use { it.readBytes() }
        } catch (e: IOException) {
            // A read failure is reported to the waiters as an error; onError also removes the
            // entry and cleans up, so this path returns at once.
            onError(e)
            return
        }
        for (fetcher in leaveCache(entry)) fetcher.onStreamReady(ByteArrayInputStream(bytes))
        // Cleanup runs only after every fetcher has been handed its stream.
        entry.call.cleanup()
    }

    /**
     * Kind 11: removes the entry, fails every waiting fetcher with the same exception, then cleans
     * the call up.
     */
    override fun onError(exception: Exception) {
        val entry = tertiary as KeyedCall
        for (fetcher in leaveCache(entry)) fetcher.onLoadFailed(exception)
        entry.call.cleanup()
    }

    /**
     * Removes the entry and snapshots its fetchers under the cache's lock, so the callbacks run
     * outside the lock on a list that no longer changes.
     */
    private fun leaveCache(entry: KeyedCall): List<StreamDataFetcher> {
        val cache = primary as SharedCallCache
        synchronized(cache) {
            // remove(key, value) removes the mapping only if it still points at this entry, so a
            // newer call for the same key stays cached.
            @Suppress("UNCHECKED_CAST")
            (cache.tertiary as MutableMap<Any?, Any?>).remove(secondary, entry)
            return ArrayList(entry.fetchers)
        }
    }

    /**
     * Returns the position of the input stored by prepare, or -1 before prepare has run.
     */
    fun getCurrentInputPosition(): Long {
        val input = tertiary as DefaultExtractorInput?
        if (input != null) {
            return input.position
        }
        return -1L
    }

    /**
     * Kind 24: exposes the channel as receive-only; close ends it.
     */
    fun getIncoming(): ReceiveChannel<Any?> {
        return primary as Channel<Any?>
    }

    /**
     * Kind 19: fetches all lists and converts each one.
     */
    suspend fun getLists(): List<Any?> {
        val api = secondary as MisskeyAdminCalls
        return api.getLists().map { (tertiary as ListConverter).toMastodonList(it) }
    }

    /**
     * Kind 13: returns the cached binding while the fragment's current root view is the one it was
     * built for; otherwise it builds a new binding from the view and caches it.
     */
    fun getBinding(fragment: androidx.fragment.app.Fragment, property: KProperty<*>): ViewBinding {
        val view = fragment.view
        val cached = tertiary as ViewBinding?
        if (cached != null && cached.root === view) {
            return cached
        }
        if (view != null) {
            val binding = (secondary as (Any?) -> Any?)(view) as ViewBinding
            tertiary = binding
            return binding
        }
        // Throws IllegalStateException when there is no view and no matching cached binding.
        error("Should not attempt to get bindings when the Fragment's view is null.")
    }

    /**
     * Kind 18: takes the node's host, or the default host in secondary when the node has none, and
     * returns it only if it differs, ignoring case, from the local domain in primary; local
     * mentions give null.
     */
    fun remoteHost(node: MentionNode): String? {
        var host = node.host
        if (host == null) {
            host = secondary as String?
        }
        if (host != null && !host.equals(primary as String, ignoreCase = true)) {
            return host
        }
        return null
    }

    /**
     * Opens the stream at position and picks an extractor: the one chosen earlier if there is one,
     * the only one the factory returns, or the first of several whose sniff succeeds; then it
     * calls init with output.
     */
    @Throws(UnrecognizedInputFormatException::class)
    fun prepare(
        reader: DataReader,
        uri: Uri,
        headers: Map<*, *>,
        position: Long,
        length: Long,
        output: MediaTrackOutput
    ) {
        val input = DefaultExtractorInput(reader, position, length)
        // The new input replaces the previous one even when the extractor is already chosen, so
        // getCurrentInputPosition follows it.
        tertiary = input
        if (secondary as Extractor? != null) {
            // A chosen extractor is kept across calls and is not initialised again.
            return
        }
        val extractors = (primary as ExtractorsFactory).createExtractors(uri, headers)
        val failures = ImmutableList.builderWithExpectedSize<SniffFailure>(extractors.size)
        val extractor: Extractor
        // Sniffing is skipped when the factory returns exactly one extractor.
        if (extractors.size != 1) {
            // 逐个试探解析器，直到某个能识别该流
            for (candidate in extractors) {
                try {
                    if (candidate.sniff(input)) {
                        secondary = candidate
                        break
                    }
                    // Failure details are collected only from candidates that returned false, not
                    // from those that ran out of data.
                    failures.addAll(candidate.sniffFailureDetails())
                } catch (e: EOFException) {
                    // 流已读完，继续尝试下一个解析器
                } finally {
                    // A candidate that did not match must have only peeked and left the read
                    // position where it started; resetting the peek position lets the next
                    // candidate see the same bytes.
                    check(secondary as Extractor? != null || input.position == position)
                    input.resetPeekPosition()
                }
            }
            val found = secondary as Extractor?
            if (found == null) {
                val joiner = Joiner.on(", ")
                // The message lists the simple class names, for example "None of the available
                // extractors (A, B) could read the stream."
                val names = Lists.transform(ImmutableList.copyOf(extractors)) { it!!.javaClass.simpleName }.iterator()
                val builder = StringBuilder()
                joiner.appendTo(builder, names)
                val message = "None of the available extractors (" + builder.toString() + ") could read the stream."
                throw UnrecognizedInputFormatException(message, uri, failures.build())
            }
            extractor = found
        } else {
            extractor = extractors[0]
            secondary = extractor
        }
        // init runs only on the call that chooses the extractor.
        extractor.init(output)
    }

    /**
     * True once a BoundTarget sits in secondary.
     */
    fun isBound(): Boolean {
        return secondary as BoundTarget? != null
    }

    /**
     * Kind 3: an item is selected when a key is set and the selector maps the item to that key.
     */
    fun isSelected(item: Any?): Boolean {
        return tertiary as String? != null && (secondary as (Any?) -> Any?)(item) == tertiary as String?
    }

    /**
     * Wraps the block's value in a successful Response; an ApiException becomes an error Response
     * carrying its code and message, and other exceptions propagate.
     */
    suspend fun safeCall(block: suspend () -> Any?): Any? {
        return try {
            HttpResult.success(block())
        } catch (e: ApiException) {
            HttpResult.error(e.code(), ResponseBodies.create(e.message, null))
        }
    }

    /**
     * Kind 19: fetches one page through the client's paging with a PageRequest that receives this
     * holder and targetId, then converts the users.
     */
    suspend fun searchAccounts(targetId: String, maxId: String?, sinceId: String?, limit: Int?): Any? {
        val client = primary as MastodonClient
        val users = client.fetchPage(
            maxId,
            sinceId,
            limit,
            PageKeys.DEFAULT,
            PageRequest(11.toByte(), null, this, targetId)
        )
        return HttpResult.success(client.convertUsers(users))
    }

    /** One page of the notes quoting [statusId]: its renotes that add content of their own. */
    suspend fun quoteEntry(statusId: String?, maxId: String?, sinceId: String?, limit: Int?): Any? {
        // statusId is converted with MastodonId.toMisskeyId before the request, and a null reply
        // is treated as an empty page.
        val notes = (primary as MastodonClient).fetchPage(maxId, sinceId, limit, PageKeys.DEFAULT) { query ->
            (secondary as MisskeyAdminCalls).api.fetch<List<MisskeyNote>>(
                "notes/renotes",
                "noteId" to statusId?.let { MastodonId.toMisskeyId(it) },
                "limit" to query.limit,
                "sinceId" to query.sinceId,
                "untilId" to query.untilId,
            ) ?: emptyList()
        }
        // Notes that are pure renotes are dropped, so only renotes with their own content remain.
        return HttpResult.success((primary as MastodonClient).mapNotes(notes.filter { !it.isPureRenote }))
    }

    /**
     * Hides the view in primary whatever the error is, including null.
     */
    fun onLoadFailed(e: Throwable?) {
        (primary as View).visibility = View.GONE
    }

    /**
     * Kind 3: scans in order for the first item whose key equals the selected key; null items are
     * skipped but still counted, and -1 means there is no selection or no match.
     */
    fun selectedPosition(): Int {
        val key = tertiary as String?
        if (key != null) {
            var i = 0
            for (item in (primary as ContentSource).snapshot()) {
                if (item != null && (secondary as (Any?) -> Any?)(item) == key) {
                    return i
                }
                i++
            }
        }
        return -1
    }

    /**
     * Kind 29: the previous runnable is run inline before the new one is queued, so its event is
     * delivered first; postAtFrontOfQueue puts the new one ahead of the other messages on the main
     * looper.
     */
    fun postDispatch(event: Lifecycle.Event) {
        val previous = tertiary as EventDispatchRunnable?
        previous?.run()
        val runnable = EventDispatchRunnable(primary as LifecycleRegistry, event)
        tertiary = runnable
        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    fun profileUrl(node: MentionNode): String {
        val host = remoteHost(node)
        val username = node.username
        val handle = if (host != null) "$username@$host" else username
        return "https://" + (primary as String) + "/@" + handle
    }

    /**
     * Kind 10: forgets the key's lock and decrements that lock entry's holder count under the
     * entry's monitor; an unmapped key makes the !! throw NullPointerException, and a lock entry
     * that is no longer registered is skipped.
     */
    fun release(key: CacheKey) {
        val resourceKey = (primary as MutableMap<Any?, Any?>).remove(key) as ResourceKey?
        val entry = (tertiary as LockRegistry).locks.get(resourceKey!!) as LockEntry?
        if (entry != null) {
            synchronized(entry) {
                entry.holders--
            }
        }
    }

    /**
     * Kind 18: renders each top-level node in order into one HTML string; an empty list gives an
     * empty string.
     */
    fun toHtml(nodes: List<MathSpec>): String {
        val builder = StringBuilder()
        for (node in nodes) {
            appendNode(builder, node)
        }
        return builder.toString()
    }

    /**
     * Kind 24: returns OkHttp's answer on whether the message was enqueued, which is false once
     * the socket is closing or cancelled.
     */
    fun send(text: String): Boolean {
        return (tertiary as WebSocket).send(text)
    }

    /**
     * Kind 23: replaces all three states at once; prepend goes to secondary and append to
     * tertiary, matching get.
     */
    fun setAll(statuses: LoadStates) {
        primary = statuses.refresh
        tertiary = statuses.append
        secondary = statuses.prepend
    }

    /**
     * Kind 22: combines the previous state with the new source and mediator states using
     * compare-and-set, retrying if another thread changed the value in between; listeners hear of
     * it only when the combined value really changed.
     */
    fun update(source: LoadStates, mediator: LoadStates?) {
        val state = secondary as MutableStateFlow<Any?>
        var current: Any?
        var combined: CombinedLoadStates?
        do {
            current = state.value
            val previous = current as CombinedLoadStates?
            combined = StateUtils.combine(previous, source, mediator)
            if (previous == combined) {
                // An unchanged result returns before any listener is called.
                return
            }
        } while (!state.compareAndSet(current, combined))
        // Iterating the CopyOnWriteArrayList walks a snapshot, so listeners added or removed
        // meanwhile do not disturb this pass.
        for (listener in primary as Iterable<(Any?) -> Any?>) {
            listener(combined)
        }
    }

    /**
     * Kind 23: uses the same ordinal mapping as get; an ordinal outside 0 to 2 throws
     * NoWhenBranchMatchedException.
     */
    fun set(kind: LoadType, status: LoadState) {
        when (kind.ordinal) {
            0 -> primary = status
            1 -> secondary = status
            2 -> tertiary = status
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun getDescription(): ClipDescription {
        return secondary as ClipDescription
    }

    /**
     * Kind 3: changes the selected key and notifies only the rows whose key matches the old or the
     * new key; setting the same key again does nothing.
     */
    fun setSelectedKey(key: String?) {
        val source = primary as ContentSource
        if (tertiary as String? != key) {
            val previous = tertiary as String?
            tertiary = key
            // For example, moving the selection from "a" to "b" in a list keyed a, c, b notifies
            // indices 0 and 2.
            source.snapshot().forEachIndexed { index, item ->
                val itemKey = if (item != null) (secondary as (Any?) -> Any?)(item) as String? else null
                if (itemKey != null && (itemKey == previous || itemKey == key)) {
                    source.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Kind 27: emits the section as one sample, but only once the TimestampAdjuster knows both the
     * last adjusted timestamp and the offset; sections that arrive before that are dropped.
     */
    override fun consume(data: ParsableByteArray) {
        val adjuster = secondary as TimestampAdjuster
        val sampleTimeUs = adjuster.lastAdjustedTimestampUs
        val offsetUs = adjuster.timestampOffsetUs
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = primary as Format
            // When the offset changes, the Format is rebuilt and announced to the track again
            // before the sample; an offset moving from 0 to 90000 triggers one format call, and
            // later sections with the same offset trigger none.
            if (offsetUs != format.subsampleOffsetUs) {
                val updated = format.buildUpon().setSubsampleOffsetUs(offsetUs).build()
                primary = updated
                (tertiary as TrackOutput).format(updated)
            }
            // The whole remaining section is written as one sample with flags 1, offset 0 and no
            // encryption data.
            val size = data.bytesLeft()
            (tertiary as TrackOutput).sampleData(data, size)
            (tertiary as TrackOutput).sampleMetadata(sampleTimeUs, 1, size, 0, null)
        }
    }

    /**
     * Multipart role: only media types whose type is multipart are accepted; any other type throws
     * IllegalArgumentException.
     */
    fun setType(type: MediaType) {
        require(type.type == "multipart") { "multipart != $type" }
        secondary = type
    }

    /**
     * Kind 27: keeps the adjuster for consume, opens a track of type 5 under a freshly generated
     * id, and announces the initial Format on it.
     */
    override fun init(adjuster: TimestampAdjuster, outputs: androidx.media3.extractor.ExtractorOutput, ids: TsPayloadReader.TrackIdGenerator) {
        secondary = adjuster
        ids.generateNewId()
        val output = outputs.track(ids.trackId, 5)
        tertiary = output
        output.format(primary as Format)
    }

    /**
     * Kind 4: the button is enabled only when there are unsaved, valid changes and no save is
     * running; while saving it shows the spinner and the saving description, otherwise it shows no
     * icon and the save text captured at construction.
     */
    fun updateSaveButton(hasChanges: Boolean, valid: Boolean, saving: Boolean) {
        val binding = primary as AdminBarBinding
        val button = binding.saveButton as MaterialButton
        button.isEnabled = hasChanges && valid && !saving
        // Reading the Lazy here builds the drawable on the first save only.
        val icon = if (saving) (secondary as Lazy<*>).value as IndeterminateDrawable<*> else null
        button.icon = icon
        button.contentDescription = if (saving) {
            (binding.layout as AdminBarLayout).context.getString(R.string.admin_saving)
        } else {
            tertiary as String
        }
    }

    /**
     * Asks for confirmation before deleting; when the fragment has no context, for example after
     * detach, nothing is shown and nothing is deleted.
     */
    override fun onDeleteRequested() {
        val fragment = secondary as StatusActionsFragment
        val statusId = (tertiary as Status).id
        val context = fragment.context
        if (context != null) {
            val builder = MaterialAlertDialogBuilder(context)
            builder.setMessage(R.string.dialog_delete_toot_warning)
            builder.setPositiveButton(android.R.string.ok) { _, _ -> fragment.actionsViewModel().delete(statusId) }
                .setNegativeButton(android.R.string.cancel, null).show()
        }
    }

    fun toStatuses(): LoadStates {
        return LoadStates(primary as LoadState, secondary as LoadState, tertiary as LoadState)
    }

    /**
     * Posts the status author's account id to the view model's events, then updates the status
     * with a null action state.
     */
    override fun onRemove() {
        val viewModel = (secondary as StatusActionsFragment).actionsViewModel()
        val pair = primary as Pair<Any?, Any?>
        val events = viewModel.events
        val status = pair.first as Status
        events.post(status.account.id)
        viewModel.updateStatus(status, null)
    }

    /**
     * Kind 5: first restores a leftover backup over the base file, then opens the .new file for
     * writing; returns null when the parent directory cannot be created.
     */
    fun startWrite(): FileOutputStream? {
        val newFile = secondary as File
        val backupFile = tertiary as File
        // 存在备份文件时先把它恢复为原文件
        if (backupFile.exists()) {
            val baseFile = primary as File
            // A directory at the base path is deleted so that the backup rename can take its
            // place.
            if (baseFile.isDirectory) {
                baseFile.delete()
            }
            backupFile.renameTo(baseFile)
        }
        return try {
            FileOutputStream(newFile)
        } catch (e: FileNotFoundException) {
            // The open is retried only when mkdirs created the parent; a second failure becomes an
            // IOException naming the file.
            if (newFile.parentFile.mkdirs()) {
                try {
                    FileOutputStream(newFile)
                } catch (e1: FileNotFoundException) {
                    throw IOException("Failed to create new file $newFile", e1)
                }
            } else {
                // On this path the failure is only logged, and null is returned to the caller.
                android.util.Log.e("AtomicFile", "Failed to create directory for " + newFile)
                null
            }
        }
    }

    /**
     * Emoji load failure: every callback waiting on this key and ticket gets the error, then the
     * ticket's lock is released.
     */
    override fun onFailure(e: Exception) {
        val loader = primary as EmojiLoader
        val key = secondary as String
        val ticket = tertiary as LoadTicket
        for (callback in loader.takeCallbacks(key, ticket)) {
            callback.onFailed(e)
        }
        ticket.lock.release()
    }

    /**
     * Writes the children wrapped in an opening and closing tag; tag is appended without escaping,
     * so callers pass fixed tag names.
     */
    fun appendTag(tag: String, builder: StringBuilder, children: List<MathSpec>) {
        builder.append('<')
        builder.append(tag)
        builder.append('>')
        for (child in children) {
            appendNode(builder, child)
        }
        builder.append("</")
        builder.append(tag)
        builder.append('>')
    }

    /**
     * Reads the status flow from the StatusHost held as the second element of the pair in primary.
     */
    override fun getUpdates(): StateFlow<Any?> {
        return ((primary as Pair<Any?, Any?>).second as StatusHost).statusFlow
    }

    override fun getContentUri(): Uri {
        return primary as Uri
    }

    /**
     * Kind 19: renames the list to update.title and converts the reply.
     */
    suspend fun updateList(listId: String, update: ListUpdate): Any? {
        val converter = tertiary as ListConverter
        val list = (secondary as MisskeyAdminCalls).updateList(listId, update.title)
        return converter.toMastodonList(list)
    }

    /**
     * Kind 14: asks each parser in turn and returns the first orientation other than -1, or -1
     * when no parser knows it.
     */
    override fun getImageOrientation(): Int {
        val parsers = secondary as ArrayList<ImageHeaderParser>
        val rewinder = tertiary as ParcelFileDescriptorRewinder
        val pool = primary as ArrayPool
        val size = parsers.size
        for (i in 0 until size) {
            val parser = parsers[i]
            var stream: RecyclableBufferedInputStream? = null
            val orientation: Int
            try {
                // Each parser gets a fresh buffered stream from the start of the descriptor; the
                // finally block returns the buffer to the pool and rewinds again, so the next
                // parser and the decoder also start at offset 0.
                stream = RecyclableBufferedInputStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                orientation = parser.getOrientation(stream, pool)
            } finally {
                stream?.release()
                rewinder.rewindAndGet()
            }
            if (orientation != -1) {
                return orientation
            }
        }
        return -1
    }

    /**
     * Kind 25: measures the body on the IO dispatcher, streams the upload as a flow on the
     * client's dispatcher, and returns what the collector stored.
     */
    suspend fun upload(api: ApiService, body: UploadBody, meta: UploadMeta?, listener: ProgressListener): Any {
        val dispatcher = tertiary as CoroutineContext
        val length = withContext(dispatcher) { body.contentLength() }
        // A length of -1 means the size is unknown, and the upload stops with UploadFailure before
        // any request is made.
        if (length == -1L) {
            throw UploadFailure(UnknownSizeError())
        }
        val result = ResultHolder()
        val client = secondary as UploadClient
        val source = body.toPartSource(length)
        // Without meta the declared length is -1.
        val declaredLength = if (meta != null) meta.declaredLength() else -1L
        val options = body.partOptions()
        // Missing part options fall back to PartOptions(0).
        val spec = (options ?: PartOptions(0)).build(meta)
        val clientImpl = client as UploadClientImpl
        // The unlimited buffer means the producer never suspends on sending progress to a slow
        // collector, and flowOn moves the producer to the client's dispatcher.
        val flow = channelFlow(UploadProducer(clientImpl, source, declaredLength, spec, api, null))
            .buffer(Int.MAX_VALUE)
            .flowOn(clientImpl.dispatcher)
        flow.collect(UploadCollector(listener, result, 21.toByte()))
        val value = result.value
        if (value != null) {
            return value
        }
        // Reached when the flow completes without the collector having recorded a result.
        error("The upload ended without what the server made of it")
    }

    /**
     * Does nothing; releasePermission is empty as well.
     */
    override fun requestPermission() {}

    /**
     * Kind 18: writes one node as HTML according to its type, recursing into children; visible
     * text goes through appendEscapedText, so it is escaped and its newlines become br tags, and
     * link targets go through appendHtmlEscaped. An unknown node type throws
     * NoWhenBranchMatchedException.
     */
    fun appendNode(builder: StringBuilder, node: MathSpec) {
        when (node) {
            is TextContent -> appendEscapedText(builder, node.text)
            is BoldNode -> appendTag("b", builder, node.children)
            is EmphasisNode -> appendTag("i", builder, node.children)
            is StrikeNode -> appendTag("del", builder, node.children)
            is SmallNode -> appendTag("small", builder, node.children)
            is CenterNode -> {
                // The children are rendered inside a paragraph with inline centre alignment.
                builder.append("<p style=\"text-align:center\">")
                for (child in node.children) {
                    appendNode(builder, child)
                }
                builder.append("</p>")
            }
            is QuoteNode -> appendTag("blockquote", builder, node.children)
            is CodeNode -> {
                builder.append("<tt>")
                appendEscapedText(builder, node.text)
                builder.append("</tt>")
            }
            is CodeBlockNode -> {
                // Code blocks keep their spacing and line breaks through appendPreformatted.
                builder.append("<p><tt>")
                appendPreformatted(builder, node.text)
                builder.append("</tt></p>")
            }
            is MathKey -> {
                val text = node.formula
                // Block formulas are laid out like code blocks, and inline ones like inline code.
                if (node.block) {
                    builder.append("<p><tt>")
                    appendPreformatted(builder, text)
                    builder.append("</tt></p>")
                } else {
                    builder.append("<tt>")
                    appendEscapedText(builder, text)
                    builder.append("</tt>")
                }
            }
            is MentionNode -> {
                // For display, username u with remote host h shows "@u@h", and a local mention
                // shows "@u".
                val host = remoteHost(node)
                builder.append("<a href=\"")
                appendHtmlEscaped(builder, profileUrl(node))
                builder.append("\" class=\"u-url mention\">@")
                val username = node.username
                appendEscapedText(builder, if (host != null) "$username@$host" else username)
                builder.append("</a>")
            }
            is HashtagNode -> {
                builder.append("<a href=\"https://")
                appendHtmlEscaped(builder, primary as String)
                builder.append("/tags/")
                val tag = node.tag
                // The tag is URL-encoded for the path and then HTML-escaped for the attribute,
                // while the visible text is only HTML-escaped.
                val encoded = Uri.encode(tag)
                appendHtmlEscaped(builder, encoded)
                builder.append("\" class=\"mention hashtag\" rel=\"tag\">#")
                appendEscapedText(builder, tag)
                builder.append("</a>")
            }
            is AutolinkNode -> {
                builder.append("<a href=\"")
                val url = node.url
                appendHtmlEscaped(builder, url)
                builder.append("\">")
                appendEscapedText(builder, url)
                builder.append("</a>")
            }
            is LinkItem -> {
                // The link's children form its visible content, which may contain further markup.
                builder.append("<a href=\"")
                appendHtmlEscaped(builder, node.url)
                builder.append("\">")
                for (child in node.children) {
                    appendNode(builder, child)
                }
                builder.append("</a>")
            }
            is EmojiNode -> appendEscapedText(builder, ":" + node.name + ":")
            is ImageNode -> {
                val name = node.name
                val children = node.children
                // ruby: with a single text child, the first space-separated word is the base and
                // the second is the reading, so "base reading" gives base followed by (reading) in
                // a small tag and any further words are dropped; with several children, the last
                // child's trimmed text is the reading.
                if (name == "ruby") {
                    // 最后一个文本子节点作为注音，显示在括号内
                    val last = children.lastOrNull()
                    var ruby = ""
                    if (children.size == 1 && last is TextContent) {
                        val parts = last.text.split(' ')
                        appendEscapedText(builder, parts[0])
                        val reading = parts.getOrNull(1)
                        if (reading != null) {
                            ruby = reading
                        }
                    } else if (children.size == 1) {
                        for (child in children) {
                            appendNode(builder, child)
                        }
                    } else {
                        for (child in children.dropLast(1)) {
                            appendNode(builder, child)
                        }
                        val reading = (last as? TextContent)?.text?.trim()
                        if (reading != null) {
                            ruby = reading
                        }
                    }
                    // An empty reading adds no brackets.
                    if (ruby.length > 0) {
                        builder.append("<small>(")
                        appendEscapedText(builder, ruby)
                        builder.append(")</small>")
                    }
                } else if (name == "unixtime") {
                    var date: Date? = null
                    val text = (children.singleOrNull() as? TextContent)?.text
                    if (text != null) {
                        val match = MfmPatterns.timestampPattern.matchEntire(text)
                        if (match != null) {
                            val digits = match.groupValues.get(1) as String?
                            if (digits != null) {
                                val seconds = digits.toLongOrNull()
                                // Seconds from -8640000000000 to 8640000000000 are accepted, and
                                // multiplying by 1000 stays well within Long; for example, 60
                                // becomes Date(60000).
                                if (seconds != null && -8640000000000L <= seconds && seconds < 8640000000001L) {
                                    date = Date(seconds * 1000L)
                                }
                            }
                        }
                    }
                    if (date != null) {
                        // The formatter in tertiary receives the Date and must return a String.
                        appendEscapedText(builder, (tertiary as (Any?) -> Any?)(date) as String)
                    } else {
                        for (child in children) {
                            appendNode(builder, child)
                        }
                    }
                } else {
                    for (child in children) {
                        appendNode(builder, child)
                    }
                }
            }
            is PlainNode -> appendEscapedText(builder, node.text)
            is HeadingNode -> {
                // Rendered as a paragraph linking to a web search for node.query, with node.text
                // as the visible text.
                builder.append("<p><a href=\"")
                appendHtmlEscaped(builder, "https://www.google.com/search?q=" + Uri.encode(node.query))
                builder.append("\">")
                appendEscapedText(builder, node.text)
                builder.append("</a></p>")
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun getLinkUri(): Uri? {
        return tertiary as Uri?
    }

    /**
     * Encodes the data in secondary into the file with the Encoder and Options, and returns the
     * encoder's success flag; null data throws at the !!.
     */
    fun write(file: File): Boolean {
        return (primary as Encoder<Any?>).encode(secondary!!, file, tertiary as Options)
    }

    /**
     * Kind 14: decodes from the rewound descriptor, with a separate path for MPF JPEGs on API 34
     * when a hardware bitmap is requested.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        val fileDescriptor = (tertiary as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor
        // API 34 上带 MPF 的 JPEG 先按 ARGB_8888 解码，再复制为硬件位图
        if (Build.VERSION.SDK_INT == 34 && options.inPreferredConfig == Bitmap.Config.HARDWARE) {
            var isMpf = false
            try {
                // A header read failure counts as no MPF and falls through to the normal decode.
                isMpf = hasJpegMpf()
            } catch (e: IOException) {
            }
            if (isMpf) {
                Preconditions.checkArgument(options.inPreferredConfig == Bitmap.Config.HARDWARE, "")
                // The image is decoded in software first and then copied to a hardware bitmap.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                var decoded: Bitmap? = null
                try {
                    decoded = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
                    return if (decoded == null) null else HardwareBitmaps.copyOf(decoded)
                } finally {
                    // The software bitmap is recycled and the caller's HARDWARE config is
                    // restored, also when decoding throws.
                    decoded?.recycle()
                    options.inPreferredConfig = Bitmap.Config.HARDWARE
                }
            }
        }
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
    }

    /**
     * Checks the account in tertiary against the current account, loads that account's lists,
     * sorts them and wraps their titles.
     */
    suspend fun fetch(key: String): Any? {
        val api = (primary as ListsController).api
        val account = secondary as AccountInfo
        val accountId = tertiary as String
        ListsController.checkAccount(account, accountId)
        val entries = api.getListsForAccount(accountId)
        val titles = entries.sortedWith(EntryComparator(0.toByte())).map { it.title() }
        return ListsController.wrap(titles)
    }

    /**
     * Kind 14: true as soon as any parser reports an MPF segment; each parser reads from a rewound
     * descriptor, as in getImageOrientation.
     */
    @Throws(IOException::class)
    override fun hasJpegMpf(): Boolean {
        val parsers = secondary as ArrayList<ImageHeaderParser>
        val rewinder = tertiary as ParcelFileDescriptorRewinder
        val pool = primary as ArrayPool
        val size = parsers.size
        for (i in 0 until size) {
            val parser = parsers[i]
            var stream: RecyclableBufferedInputStream? = null
            val hasMpf: Boolean
            try {
                stream = RecyclableBufferedInputStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                hasMpf = parser.hasJpegMpf(stream, pool)
            } finally {
                stream?.release()
                rewinder.rewindAndGet()
            }
            if (hasMpf) {
                return true
            }
        }
        return false
    }

    /**
     * Launches the toggle action for the status pair, with a result handler and an error handler
     * that receives the requested enabled value.
     */
    override fun onToggle(enabled: Boolean) {
        val viewModel = (secondary as StatusActionsFragment).actionsViewModel()
        val pair = primary as Pair<Any?, Any?>
        viewModel.launchAction(
            StatusActionCall(viewModel, pair, enabled, null, 2.toByte()),
            StatusActionResult(pair, viewModel),
            StatusActionErrorHandler(viewModel, pair, enabled)
        )
    }

    override fun releasePermission() {}

    /**
     * Emoji load result: takes the callbacks for this key and ticket, commits the disk cache
     * entry, and hands each non-cancelled callback a stream, preferring a fresh disk cache
     * snapshot; the ticket's lock is released on every path.
     */
    override fun onResult(result: Any?) {
        val stream = result as InputStream?
        val callbacks = (primary as EmojiLoader).takeCallbacks(secondary as String, tertiary as LoadTicket)
        try {
            try {
                if (stream != null) {
                    (primary as EmojiLoader).diskCache.commit(secondary as String)
                    // The network stream can be read only once, so when snapshots fail it is read
                    // into bytes on first need, and those bytes are shared by the later callbacks.
                    var bytes: ByteArray? = null
                    for (callback in callbacks) {
                        if (!callback.cancelled) {
                            val snapshot = try {
                                (primary as EmojiLoader).diskCache.get(secondary as String)
                            } catch (e: IOException) {
                                null
                            }
                            val input: InputStream
                            if (snapshot != null) {
                                input = snapshot.inputStream
                            } else {
                                if (bytes == null) {
                                    bytes = StreamUtils.readAll(stream)
                                }
                                input = ByteArrayInputStream(bytes)
                            }
                            callback.onLoaded(input)
                        }
                    }
                    return
                }
                // A null stream fails every callback with "Empty emoji image".
                for (callback in callbacks) {
                    callback.onFailed(IOException("Empty emoji image"))
                }
            } catch (e: Exception) {
                // Any exception, including one thrown by a callback, fails all the callbacks,
                // including those already served.
                for (callback in callbacks) {
                    callback.onFailed(e)
                }
                return
            }
        } finally {
            (tertiary as LoadTicket).lock.release()
        }
    }

    /**
     * Toggles the expanded state of this status in the thread state with a compare-and-set loop;
     * nothing happens when there is no UI state or no thread state.
     */
    override fun onExpand() {
        val viewModel = (secondary as StatusActionsFragment).actionsViewModel()
        val statusId = (tertiary as Status).id
        val state = viewModel.uiState.value as ThreadUiState?
        if (state != null) {
            val threadState = state.threadState
            if (threadState != null) {
                var current: Any?
                do {
                    current = threadState.value
                    val thread = current as ThreadState
                } while (!threadState.compareAndSet(current, thread.toggle(statusId)))
            }
        }
    }

    /**
     * Marks the status IN_PROGRESS first, then launches the action with handlers that receive the
     * status pair.
     */
    override fun onRefresh() {
        val viewModel = (secondary as StatusActionsFragment).actionsViewModel()
        val pair = primary as Pair<Any?, Any?>
        val status = pair.first as Status
        val actionableId = status.actionableId
        viewModel.updateStatus(status, ActionState.IN_PROGRESS)
        viewModel.launchAction(
            StatusActionCall(10.toByte(), null, viewModel, pair),
            StatusActionResult(actionableId, viewModel, pair),
            StatusActionErrorHandler(viewModel, pair, 1.toByte())
        )
    }

    /**
     * Kind 20 prints as name{v1, v2, ...} by walking the nodes after the head sentinel; every
     * other kind uses Object's toString.
     */
    override fun toString(): String {
        return when (kind.toInt()) {
            20 -> {
                val sb = StringBuilder(32)
                sb.append(primary as String)
                sb.append('{')
                var node = (secondary as ValueNode).next as ValueNode?
                var componentName = ""
                while (node != null) {
                    val value: Any? = node.value
                    sb.append(componentName)
                    if (value != null && value.javaClass.isArray) {
                        // An array goes through deepToString of a one-element wrapper and loses
                        // the outer brackets, so an int array holding 1 and 2 prints as [1, 2],
                        // and nested arrays print their contents too.
                        val component = Arrays.deepToString(arrayOf<Any>(value))
                        sb.append(component, 1, component.length - 1)
                    } else {
                        sb.append(value)
                    }
                    node = node.next as ValueNode?
                    componentName = ", "
                }
                sb.append('}').toString()
            }

            else -> super.toString()
        }
    }

    /**
     * Kind 14: returns the first type other than UNKNOWN reported by any parser, each parser
     * reading from a rewound descriptor; returns UNKNOWN when no parser recognises the image.
     */
    override fun getImageType(): ImageType {
        val parsers = secondary as ArrayList<ImageHeaderParser>
        val rewinder = tertiary as ParcelFileDescriptorRewinder
        val pool = primary as ArrayPool
        val size = parsers.size
        for (i in 0 until size) {
            val parser = parsers[i]
            var stream: RecyclableBufferedInputStream? = null
            val type: ImageType
            try {
                stream = RecyclableBufferedInputStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                type = parser.getType(stream)
            } finally {
                stream?.release()
                rewinder.rewindAndGet()
            }
            if (type != ImageType.UNKNOWN) {
                return type
            }
        }
        return ImageType.UNKNOWN
    }

    /**
     * Multipart role: a part may not bring its own Content-Type or Content-Length header, and both
     * are checked before the part is created.
     */
    fun addPart(headers: Headers, body: RequestBody) {
        require(headers.get("Content-Type") == null) { "Unexpected header: Content-Type" }
        require(headers.get("Content-Length") == null) { "Unexpected header: Content-Length" }
        (tertiary as ArrayList<Any?>).add(MultipartBody.Part.create(headers, body))
    }

    /**
     * Builds the body with the stored boundary, the type and the parts in the order they were
     * added; with no parts it throws IllegalStateException.
     */
    fun build(): MultipartBody {
        val parts = tertiary as ArrayList<Any?>
        check(parts.isNotEmpty()) { "Multipart body must have at least one part." }
        val builder = MultipartBody.Builder((primary as ByteString).utf8()).setType(secondary as MediaType)
        for (part in parts) {
            builder.addPart(part as MultipartBody.Part)
        }
        return builder.build()
    }

    /**
     * Kind 24: cancels the socket at once, then closes the channel so that receivers finish after
     * draining any buffered items.
     */
    fun close() {
        (tertiary as WebSocket).cancel()
        (secondary as Channel<Any?>).close(null)
    }

    companion object {

        /**
         * Shared retry policies that differ only in their first argument, 2 and 3.
         */
        @JvmField
        val SHORT_RETRY_POLICY = RetryPolicy(2, -9223372036854775807L)

        @JvmField
        val LONG_RETRY_POLICY = RetryPolicy(3, -9223372036854775807L)

        @JvmStatic
        fun appendPreformatted(sb: StringBuilder, s: String) {
            // Starting with prev as a newline makes leading spaces non-breaking. A space turns
            // into &nbsp; only after another space or a newline, so "a  b" becomes "a &nbsp;b" and
            // "  x" becomes "&nbsp;&nbsp;x". A tab becomes four &nbsp;, and a space right after a
            // tab stays plain.
            var prev = '\n'
            var i = 0
            val len = s.length
            while (i < len) {
                val c = s[i]

                when {
                    // A newline also becomes prev, so spaces at the start of the next line turn
                    // into &nbsp;.
                    c == '\n' -> sb.append("<br>")
                    c == ' ' && (prev == ' ' || prev == '\n') -> sb.append("&nbsp;")
                    c == '\t' -> sb.append("&nbsp;&nbsp;&nbsp;&nbsp;")
                    else -> appendEscapedChar(sb, c)
                }

                i++
                prev = c
            }
        }

        @JvmStatic
        fun appendEscapedChar(sb: StringBuilder, c: Char) {
            // Only <, >, & and the double quote are escaped; single quotes pass through, which is
            // enough because appendNode always quotes attributes with double quotes.
            when (c) {
                '<' -> sb.append("&lt;")
                '>' -> sb.append("&gt;")
                '&' -> sb.append("&amp;")
                '"' -> sb.append("&quot;")
                else -> sb.append(c)
            }
        }

        /**
         * Escapes text for element content and turns each newline into a br tag; an empty string
         * appends nothing.
         */
        @JvmStatic
        fun appendEscapedText(sb: StringBuilder, s: String) {
            for (i in 0..s.length - 1) {
                val c = s[i]

                if (c == '\n') {
                    sb.append("<br>")
                } else {
                    appendEscapedChar(sb, c)
                }
            }
        }

        /**
         * Escapes attribute values in the same way as appendEscapedText, except that newlines stay
         * as they are.
         */
        @JvmStatic
        fun appendHtmlEscaped(sb: StringBuilder, s: String) {
            for (i in 0..s.length - 1) {
                appendEscapedChar(sb, s[i])
            }
        }
    }
}
