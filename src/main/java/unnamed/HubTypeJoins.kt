package unnamed

import kotlin.text.Regex
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import androidx.room.migration.Migration
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import kotlin.coroutines.Continuation

// Names that the hub files (Utils.kt) use for library types: each stands for the library's own type.

/** androidx.activity's ActivityResultContract.SynchronousResult. */
typealias SynchronousResult2 = ActivityResultContract.SynchronousResult<Any?>

/** WorkManager's configuration, task executor, manager, processor, trackers and migrations (androidx.work). */
typealias WorkConfiguration = androidx.work.Configuration
typealias WorkTaskExecutor = androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
typealias WorkManagerInstance = androidx.work.impl.WorkManagerImpl
typealias WorkProcessor = androidx.work.impl.Processor
typealias ConstraintTrackers = androidx.work.impl.constraints.trackers.Trackers
typealias RescheduleMigration = androidx.work.impl.RescheduleMigration

/** WorkManager's migration from version 9 to 10 (the one RescheduleMigration without versions). */
fun RescheduleMigration(context: Context): Migration = WorkInternals2.migration9To10(context)

/** WorkManager's database cleanup callback on the system clock. */
fun CleanupCallback(): RoomDatabase.Callback = WorkInternals2.cleanupCallback()

/** kotlinx.coroutines' FlowCollector, a (collector, cause, continuation) suspend action, and a continuation. */
typealias FlowCollector2 = FlowCollector<Any?>
typealias SuspendAction3 = (Any?, Any?, Any?) -> Any?
typealias ContinuationImpl2 = Continuation<Any?>

/** kotlin.coroutines.jvm.internal.CoroutineStackFrame. */
typealias CoroutineStackFrame2 = kotlin.coroutines.jvm.internal.CoroutineStackFrame

/** androidx.lifecycle.LifecycleOwner. */
typealias LifecycleOwner2 = androidx.lifecycle.LifecycleOwner

/** OkHttp's media type grammar (type/subtype, then ;name=value parameters). */
val MediaType.Companion.typeSubtypePattern: Regex
    get() = MediaTypePatterns.typeSubtype
val MediaType.Companion.parameterPattern: Regex
    get() = MediaTypePatterns.parameter

/** An OkHttp MediaType from its parsed parts: OkHttp builds it from the same text. */
@Suppress("UNUSED_PARAMETER")
fun MediaType(mediaType: String, type: String, subtype: String, parameterNamesAndValues: Array<String>): MediaType =
    mediaType.toMediaType()

/** Regex.matchAt with the index first. */
fun Regex.matchAt(index: Int, input: CharSequence): MatchResult? = matchAt(input, index)

private object MediaTypePatterns {
    private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
    private const val QUOTED = "\"([^\"]*)\""
    val typeSubtype = Regex("$TOKEN/$TOKEN")
    val parameter = Regex(";\\s*(?:$TOKEN=(?:$TOKEN|$QUOTED))?")
}

/** The drawable transform a LifecycleImageTarget applies before showing a loaded drawable. */
typealias TargetCallback = UnaryFunction<Any?, Any?>
