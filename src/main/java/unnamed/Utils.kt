/*
 * Gathers unrelated static helpers in one companion. They cover coroutine context and scope
 * handling, constraint-layout edge pinning, WorkManager database setup, media-type parsing, Glide
 * image loading, header filtering and revoke-token naming. An abstract contract for building an
 * Intent and parsing its result sits beside them. Only a few of the helpers call one another:
 * combineContexts feeds ensureDispatcher, checkNotNull delegates to checkNotNullMessage, and
 * buildWorkDatabase goes through databaseBuilder.
 */
package unnamed

import com.bumptech.glide.RequestBuilder
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import android.content.Context
import android.content.Intent
import android.widget.ImageView

import androidx.work.impl.WorkDatabase

import java.security.MessageDigest
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.Dispatchers

import okhttp3.MediaType

import social.ree.chudsky.R

/**
 * Subclasses supply createIntent to turn an input into an Intent, and parseResult to read the
 * returned Intent and result code. getSynchronousResult returns null unless it is overridden.
 */
abstract class Utils {
   abstract fun createIntent(context: FragmentActivity?, input: Any?): Intent?
   abstract fun parseResult(intent: Intent?, resultCode: Int): Any?
   open fun getSynchronousResult(context: FragmentActivity?, input: Any?): SynchronousResult2? = null
    companion object {
        @JvmField
        val flags: BooleanArray = BooleanArray(3)

        /** The owner's lifecycle scope (androidx's lifecycleScope). */
        @JvmStatic
        fun getLifecycleScope(owner: androidx.lifecycle.LifecycleOwner): androidx.lifecycle.LifecycleCoroutineScope = owner.lifecycleScope

        /** The same scope under the two other names callers use. */
        @JvmStatic
        fun lifecycleScope(owner: androidx.lifecycle.LifecycleOwner): androidx.lifecycle.LifecycleCoroutineScope = owner.lifecycleScope

        @JvmStatic
        fun lifecycleScopeOf(owner: androidx.lifecycle.LifecycleOwner): androidx.lifecycle.LifecycleCoroutineScope = owner.lifecycleScope

        // Pins widgets that match their parent directly to the parent's edges.
        @JvmStatic
        fun applyChainConstraints(container: LayoutContainer, system: EquationSystem, widget: LayoutWidget) {
            // Both axes start unresolved (-1), and only an axis that is pinned below is marked 2.
            // A widget that does not match on an axis therefore stays unresolved there.
            widget.horizontalResolution = -1
            val baseline = widget.baseline
            val behaviors = widget.dimensionBehaviors
            val bottom = widget.bottom
            val top = widget.top
            val right = widget.right
            val left = widget.left
            widget.verticalResolution = -1

            val parentBehaviors: IntArray = container.dimensionBehaviors
            // Horizontal pinning needs the widget's first behavior to be 4 and the parent's not to
            // be 2. For example, container width 500 with left margin 16 and right margin 24 gives
            // edges 16 and 476 and width 460. With minWidth 480 the measured width becomes 480,
            // while the edge equalities stay as they are.
            if (parentBehaviors[0] != 2 && behaviors[0] == 4) {
                val leftMargin = left.margin
                val rightEdge = container.width - right.margin
                left.solverVariable = system.createVariable(left)
                right.solverVariable = system.createVariable(right)
                system.addEquality(left.solverVariable, leftMargin)
                system.addEquality(right.solverVariable, rightEdge)
                widget.horizontalResolution = 2
                widget.x = leftMargin
                val width = rightEdge - leftMargin
                widget.measuredWidth = width
                val minWidth = widget.minWidth
                if (width < minWidth) {
                    widget.measuredWidth = minWidth
                }
            }

            if (parentBehaviors[1] != 2 && behaviors[1] == 4) {
                val topMargin = top.margin
                val bottomEdge = container.height - bottom.margin
                top.solverVariable = system.createVariable(top)
                bottom.solverVariable = system.createVariable(bottom)
                system.addEquality(top.solverVariable, topMargin)
                system.addEquality(bottom.solverVariable, bottomEdge)
                // The baseline gets its own variable, fixed at top margin plus baselineDistance,
                // when that distance is positive or visibility is 8. For example, top margin 8 and
                // distance 12 put it at 20.
                if (widget.baselineDistance > 0 || widget.visibility == 8) {
                    baseline.solverVariable = system.createVariable(baseline)
                    system.addEquality(baseline.solverVariable, widget.baselineDistance + topMargin)
                }
                widget.verticalResolution = 2
                widget.y = topMargin
                val height = bottomEdge - topMargin
                widget.measuredHeight = height
                val minHeight = widget.minHeight
                if (height < minHeight) {
                    widget.measuredHeight = minHeight
                }
            }
        }


        @JvmStatic
        fun checkArgument(condition: Boolean, message: String) {
            // A false condition only hands message to Logger2.error; no exception is thrown here.
            if (condition) {
                return
            }
            Logger2.error(message)
        }

        @JvmStatic
        fun checkNotNull(value: Any?) {
            checkNotNullMessage(value, "Argument must not be null")
        }

        @JvmStatic
        fun checkNotNullMessage(value: Any?, message: String) {
            if (value != null) {
                return
            }
            ErrorReporter.raiseNull(message)
        }

        // Split a large collection into partitions of 900 elements and return the partitions as a list.
        // If the collection has less than 900 elements, no partitioning will be performed and a single
        // partition is returned.
        @JvmStatic
        fun splitIntoBatches(collection: Collection<*>): List<*> {
            // Exactly 900 elements still give a single partition, because the test is <= 900.
            if (collection.size <= 900) return CollectionUtils.listOf(CollectionHelpers.toList(collection))
            return CollectionHelpers.chunked(collection, 900)
        }

        @JvmStatic
        fun buildWorkDatabase(context: Context, configuration: WorkConfiguration): WorkManagerInstance {
            // The task executor wraps the configured executor. It is shared by the database
            // queries (through its serial executor), the trackers, the processor and the
            // schedulers.
            val taskExecutor = WorkTaskExecutor(configuration.executor)
            val applicationContext = context.applicationContext
            val queryExecutor = taskExecutor.serialTaskExecutor

            val builder: DatabaseBuilder
            // The test-configuration boolean resource switches to a builder with a null name that
            // allows main-thread queries. Otherwise the named database uses ContextFactory as its
            // open-helper factory.
            if (context.resources.getBoolean(R.bool.workmanager_test_configuration)) {
                builder = DatabaseBuilder(applicationContext, WorkDatabase::class.java, null)
                builder.allowMainThreadQueries = true
            } else {
                // databaseBuilder returns null only for a blank name or ":memory:". This fixed
                // name is neither, so the !! holds.
                builder = databaseBuilder(applicationContext, WorkDatabase::class.java, "androidx.work.workdb")!!
                builder.openHelperFactory = ContextFactory(applicationContext, 7)
            }
            builder.queryExecutor = queryExecutor
            val callback = CleanupCallback()
            builder.callbacks.add(callback)
            // Migrations are registered in ascending version order. They mix fixed steps from
            // WorkMigrations with RescheduleMigration steps that are given the application
            // context.
            builder.addMigration(WorkMigrations.MIGRATION_1_2)
            builder.addMigration(RescheduleMigration(applicationContext, 2, 3))
            builder.addMigration(WorkMigrations.MIGRATION_3_4)
            builder.addMigration(WorkMigrations.MIGRATION_4_5)
            builder.addMigration(RescheduleMigration(applicationContext, 5, 6))
            builder.addMigration(WorkMigrations.MIGRATION_6_7)
            builder.addMigration(WorkMigrations.MIGRATION_7_8)
            builder.addMigration(WorkMigrations.MIGRATION_8_9)
            builder.addMigration(RescheduleMigration(applicationContext))
            builder.addMigration(RescheduleMigration(applicationContext, 10, 11))
            builder.addMigration(WorkMigrations.MIGRATION_11_12)
            builder.addMigration(WorkMigrations.MIGRATION_12_13)
            builder.addMigration(WorkMigrations.MIGRATION_15_16)
            builder.addMigration(WorkMigrations.MIGRATION_16_17)
            builder.addMigration(RescheduleMigration(applicationContext, 21, 22))
            builder.requireMigration = false
            builder.allowDestructiveMigrationOnDowngrade = true
            builder.dropAllTablesOnFallback = true
            val database = builder.build() as WorkDatabase

            val trackers = ConstraintTrackers(Objects.requireNonNull<Context>(context.applicationContext), taskExecutor)
            val processor = WorkProcessor(context.applicationContext, configuration, taskExecutor, database)
            // The schedulers come from DefaultSchedulers.creator and receive the same database,
            // trackers and processor that the returned WorkManagerInstance holds.
            val schedulers = DefaultSchedulers.creator.create(context, configuration, taskExecutor, database, trackers, processor) as List<*>
            return WorkManagerInstance(context.applicationContext, configuration, taskExecutor, database, schedulers, processor, trackers)
        }

        @JvmStatic
        fun databaseBuilder(context: Context, databaseClass: Class<*>, name: String): DatabaseBuilder? {
            // A blank name and the name ":memory:" are rejected with a logged error and a null
            // result; every other name gets a DatabaseBuilder.
            if (StringUtils2.isBlank(name)) {
                Logger2.error("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                return null
            }
            if ((name == ":memory:")) {
                Logger2.error("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                return null
            }
            return DatabaseBuilder(context, databaseClass, name)
        }


        @JvmStatic
        fun hasFlag(flags: Int, mask: Int): Boolean {
            // Infix and binds tighter than ==, so this is (mask and flags) == mask. Flags 0b0110
            // with mask 0b0010 gives true, and with mask 0b1010 gives false.
            return mask and flags == mask
        }

        @JvmStatic
        fun combineContexts(
            context: CoroutineContext, other: CoroutineContext, fromScope: Boolean
        ): CoroutineContext {
            val initial = false
            // Each context is folded from false with ContextFoldOperation(13) into a Boolean. When
            // both give false, the result is simply context + other.
            val hasCopyable = context.fold(initial, ContextFoldOperation(13)) as Boolean
            val otherHasCopyable = other.fold(initial, ContextFoldOperation(13)) as Boolean
            if (!hasCopyable && !otherHasCopyable) {
                return context.plus(other)
            }
            // Otherwise context is refolded from EmptyCoroutineContext with operation 14. other is
            // refolded with operation 15 only when its own check gave true. The two results are
            // then added, with context's part first.
            val copyOperation = ContextFoldOperation(14)
            val empty = EmptyCoroutineContext
            val folded = context.fold(empty, copyOperation) as CoroutineContext
            return folded.plus(
                (if (otherHasCopyable) other.fold(empty, ContextFoldOperation(15)) else other) as CoroutineContext
            )
        }

        @JvmStatic
        fun parseMediaType(mediaType: String): MediaType {
            // Type and subtype must match at index 0, or IllegalArgumentException is thrown. Both
            // are lowercased with Locale.ROOT, so "Text/HTML" gives type "text" and subtype
            // "html"; parameter names keep their case.
            val match = MediaType.typeSubtypePattern.matchAt(0, mediaType)
                ?: throw IllegalArgumentException("No subtype found for: \"" + mediaType + "\"")
            val locale = Locale.ROOT
            val type = (match.groupValues.get(1) as String).lowercase(locale)
            val subtype = (match.groupValues.get(2) as String).lowercase(locale)
            // Parameters are kept flat as name, value, name, value, which is the array order
            // MediaType receives.
            val parameters = ArrayList<String>()
            var end = match.range.last
            var start = 0
            while (true) {
                start = end + 1
                // Reaching the end of the string is the only normal exit. A position where the
                // parameter pattern does not match breaks out to the exception below.
                if (start >= mediaType.length) {
                    return MediaType(mediaType, type, subtype, parameters.toTypedArray())
                }
                val parameter = MediaType.parameterPattern.matchAt(start, mediaType) ?: break
                val groups = parameter.groups
                val name = groups.get(1)?.value
                if (name == null) {
                    end = parameter.range.last
                    continue
                }
                var value = groups.get(2)?.value
                // Without group 2, the value is taken from group 3. A group-2 value wrapped in
                // single quotes and longer than two characters loses the quotes, so 'utf-8'
                // becomes utf-8, while '' stays as it is.
                if (value == null) {
                    value = groups.get(3)!!.value
                } else if (StringUtils2.startsWith(value, '\'') && StringUtils2.endsWith(value, '\'') && value.length > 2) {
                    value = value.substring(1, value.length - 1)
                }
                parameters.add(name)
                parameters.add(value)
                end = parameter.range.last
            }
            val message = "Parameter is not formatted correctly: \"" + mediaType.substring(start) + "\" for: \"" + mediaType + "\""
            throw IllegalArgumentException(message)
        }

        // Reads the platform's emoji consistency set by reflection; anything unexpected yields an empty set.
        @JvmStatic
        fun loadEmojiConsistencySet(): Set<*> {
            try {
                val result = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet")
                    .invoke(null) ?: return Collections.EMPTY_SET
                val set = result as Set<*>
                val iterator = set.iterator()
                // The set is returned only if every element is an IntArray, and an empty set is
                // returned as it is. The first element of any other type makes the whole result
                // empty.
                do {
                    if (!iterator.hasNext()) {
                        return set
                    }
                } while (iterator.next() is IntArray)
                return Collections.EMPTY_SET
            } catch (e: Throwable) {
                return Collections.EMPTY_SET
            }
        }

        // Returns the owner's lifecycle scope, creating and registering it only once.
        @JvmStatic
        fun getOrStartSharedFlow(owner: LifecycleOwner2): SharedFlow2 {
            val lifecycle = owner.lifecycle
            val holder = lifecycle.scopeHolder
            while (true) {
                // The outer loop rereads the holder on each pass, so a scope installed by another
                // thread is returned instead of a new one.
                val existing = (holder.reference as AtomicReference<*>).get() as SharedFlow2?
                if (existing != null) {
                    return existing
                }
                val job = CollectionUtils.newSupervisorJob()
                val context = KotlinRuntime2.plus(job, MainDispatcherHolder.instance.immediate)
                val scope = SharedFlow2(lifecycle, context)
                val reference = holder.reference as AtomicReference<Any?>
                do {
                    // compareAndSet from null lets exactly one racing caller install its scope and
                    // launch ScopeRegistration. A caller that loses sees a non-null value, leaves
                    // the inner loop and returns the winner's scope on the next outer pass.
                    if (reference.compareAndSet(null, scope)) {
                        CoroutineLaunch2.launch(scope, MainDispatcherHolder.instance.immediate, null, ScopeRegistration(0, null, scope), 2)
                        return scope
                    }
                } while (reference.get() == null)
            }
        }

        @JvmStatic
        fun loadIntoImageView(
            request: RequestBuilder<Any>,
            view: ImageView,
            callback: TargetCallback
        ): LifecycleImageTarget {
            var builder = request
            // A scale-type transformation is added only when none is set yet and transformations
            // are allowed. It is applied to a clone, so request itself keeps its options.
            if (!builder.isTransformationSet && builder.isTransformationAllowed) {
                val scaleType = view.scaleType
                // A null scale type maps to -1 and gets no transformation. Other scale types are
                // looked up in the switch table by ordinal: case 1 picks center crop, 2 and 3 pick
                // center inside, 4 to 6 pick fit center, and anything else adds nothing.
                when (if (scaleType == null) -1 else ScaleTypeSwitch.`$SwitchMap$android$widget$ImageView$ScaleType`[scaleType.ordinal]) {
                    1 -> {
                        val cropped = builder.clone().optionalCenterCrop()
                        builder = cropped as RequestBuilder<Any>
                    }
                    2, 3 -> builder = builder.clone().optionalCenterInside() as RequestBuilder<Any>
                    4, 5, 6 -> builder = builder.clone().optionalFitCenter() as RequestBuilder<Any>
                    else -> {}
                }
            }
            val target = LifecycleImageTarget(view, callback)
            builder.into(target)
            return target
        }

        // Runs the handler and attaches the original cause as suppressed when the handler fails with another error.
        @JvmStatic
        fun invokeExceptionHandler(
            collector: FlowCollector2,
            action: SuspendAction3,
            cause: Throwable?,
            continuation: ContinuationImpl2
        ): Any? {
            val frame: InvokeSafelyContinuation
            // When continuation is already this helper's frame with the sign bit of label set, the
            // bit is removed and that frame is reused. Any other continuation gets a new
            // InvokeSafelyContinuation wrapped around it.
            if (continuation is InvokeSafelyContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                frame = continuation
            } else {
                frame = InvokeSafelyContinuation(continuation)
            }
            val result = frame.result
            var savedCause = cause
            val failure: Throwable = when (frame.label) {
                0 -> {
                    KotlinRuntime2.throwOnFailure(result)
                    try {
                        // The cause is stored in the frame before calling action, because after a
                        // suspension the local is gone and label 1 reads it back.
                        frame.savedCause = savedCause
                        frame.label = 1
                        val outcome = action.invoke(collector, savedCause, frame)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return Unit
                    } catch (e: Throwable) {
                        e
                    }
                }
                1 -> {
                    savedCause = frame.savedCause as Throwable?
                    try {
                        // After resuming, a successful result ends with Unit, and a failed one is
                        // caught as the handler's failure.
                        KotlinRuntime2.throwOnFailure(result)
                        return Unit
                    } catch (e: Throwable) {
                        e
                    }
                }
                else -> {
                    Logger2.warn("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // For example, with cause X and a handler that throws Y, Y is thrown with X
            // suppressed. If the handler rethrows X itself, X is thrown without suppressing
            // itself.
            if (savedCause != null && savedCause !== failure) {
                Throwables2.addSuppressed(failure, savedCause)
            }
            throw failure
        }

        @JvmStatic
        fun isNotHopByHopHeader(s: String): Boolean {
            // These eight names return false regardless of case, so "connection" or "te" give
            // false and "Content-Type" gives true.
            return !("Connection".equals(s, ignoreCase = true) || "Keep-Alive".equals(
                s,
                ignoreCase = true
            ) || "Proxy-Authenticate".equals(
                s,
                ignoreCase = true
            ) || "Proxy-Authorization".equals(
                s,
                ignoreCase = true
            ) || "TE".equals(
                s,
                ignoreCase = true
            ) || "Trailers".equals(
                s,
                ignoreCase = true
            ) || "Transfer-Encoding".equals(
                s,
                ignoreCase = true
            ) || "Upgrade".equals(s, ignoreCase = true))
        }

        @JvmStatic
        fun ensureDispatcher(scope: CoroutineScope2, context: CoroutineContext): CoroutineContext {
            val combined = combineContexts(scope.coroutineContext, context, true)
            val dispatcher = Dispatchers.Default
            // Dispatchers.Default is appended only when the merged context is not Default itself
            // and holds no ContinuationInterceptor; an existing dispatcher is kept.
            return if (combined !== dispatcher && combined.get(ContinuationInterceptor) == null) {
                combined.plus(dispatcher)
            } else {
                combined
            }
        }

        @JvmStatic
        fun updateThreadContext(continuation: Continuation2<*>, context: CoroutineContext, oldValue: Any?): UndispatchedCoroutine2? {
            val isFrame = continuation is CoroutineStackFrame2
            var undispatched: UndispatchedCoroutine2? = null
            // Nothing is saved unless continuation is a stack frame and context holds the
            // UndispatchedMarker2 key; otherwise null is returned.
            if (isFrame && context.get(UndispatchedMarker2.key) != null) {
                var frame = continuation as CoroutineStackFrame2
                // The walk starts at the caller of continuation and stops at a
                // DispatchedCoroutine2 or at the top of the chain. It takes the first
                // UndispatchedCoroutine2 found on the way, which then stores context and oldValue.
                while (frame !is DispatchedCoroutine2) {
                    frame = frame.callerFrame ?: break
                    if (frame is UndispatchedCoroutine2) {
                        undispatched = frame
                        break
                    }
                }
                if (undispatched != null) {
                    undispatched.saveThreadContext(context, oldValue)
                }
                return undispatched
            }
            return undispatched
        }

        @JvmStatic
        fun generateRevokeToken(id: Long, token: String): String {
            // The SHA-256 digest of the UTF-8 token is 32 bytes, so the first branch keeps its
            // first 8 bytes.
            val digest = MessageDigest.getInstance("SHA-256")
            val bytes = token.toByteArray(Charsets2.utf8)
            val hash = digest.digest(bytes)
            val length = hash.size
            val prefix: List<*>
            if (8 < length) {
                val taken = ArrayList<Byte>(8)
                prefix = taken
                var count = 0
                for (index in hash.indices) {
                    taken.add(hash[index])
                    if (++count == 8) {
                        break
                    }
                }
            } else {
                if (hash.size != 0) {
                    if (hash.size != 1) {
                        val all = ArrayList<Byte>(hash.size)
                        prefix = all
                        for (index in hash.indices) {
                            all.add(hash[index])
                        }
                    } else {
                        prefix = CollectionUtils.listOf(hash[0])
                    }
                } else {
                    prefix = EmptyList
                }
            }
            // The kept bytes are joined with no separator through ByteFormatter(26) and appended
            // after "revokeToken", the id and a dash. For example, id 42 gives "revokeToken42-"
            // followed by the formatted bytes.
            return "revokeToken" + id + "-" + CollectionHelpers.joinToString(prefix, "", null, null, ByteFormatter(26), 30)
        }
    }
}
