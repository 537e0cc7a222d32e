package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras

import android.content.Context
import android.database.SQLException
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.room.util.getTotalChangedRows
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import com.fenbevex.tusky.view.BackgroundMessageView
import social.ree.chudsky.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.NoDefinitionFoundException
import org.koin.core.scope.Scope

abstract class CoroutineFlowUtils {

    open fun enqueueUnique(name: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest): Operation {
        val requests = listOf(request)
        val manager = this as WorkManagerImpl
        return WorkContinuationImpl(manager, name, policy, requests).enqueue()
    }

    open fun execute(connection: SQLiteConnection, entity: Any?) {
        if (entity == null) return

        connection.prepare(createQuery()).use { statement ->
            bind(
                statement,
                entity
            )
            statement.step()
        }

        getTotalChangedRows(connection)
    }

    abstract fun bind(statement: SQLiteStatement, entity: Any?)

    abstract fun createOperation(): Operation

    abstract fun createNamedOperation(name: String): Operation

    abstract fun createQuery(): String

    abstract fun enqueueUniquePeriodic(name: String, policy: ExistingPeriodicWorkPolicy, request: PeriodicWorkRequest): Operation

    companion object {

        @JvmField
        val EMPTY_CONTINUATIONS = arrayOf<Continuation<*>>()

        @JvmField
        val SAVED_STATE_REGISTRY_OWNER_KEY: CreationExtras.Key<SavedStateRegistryOwner> = androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY

        @JvmField
        val VIEW_MODEL_STORE_OWNER_KEY: CreationExtras.Key<ViewModelStoreOwner> = androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY

        @JvmField
        val DEFAULT_ARGS_KEY: CreationExtras.Key<Bundle> = androidx.lifecycle.DEFAULT_ARGS_KEY

        @JvmStatic
        fun launchCoroutine(
            owner: LifecycleOwner,
            stream: StreamHandle,
            storeOwner: ViewModelStoreOwner,
            holder: HttpClientHolder?,
            action: () -> Any?
        ): Job {
            val zero = 0
            val state = KotlinMiscHelpers.p(storeOwner)
            if (state.streamValue == null) {
                state.streamValue = stream.openOutput().value as Int?
            }
            if (state.holderValue == null) {
                state.holderValue =
                    if (holder != null) (holder.baseFlow.value as Number).toInt() else zero
            }
            val flow: Flow<Any?> =
                if (holder != null) holder.baseFlow else flowOf(zero)

            return ug5.v(
                owner.lifecycleScope,
                null,
                null,
                RepeatOnLifecycleBody(owner, stream, flow, state, holder, action, null) as Function2<Any?, Any?, Any?>,
                3
            )
        }

        /**
         * Launches the job for an activity, with the holder taken from the global Koin scope if present.
         */
        @OptIn(KoinInternalApi::class)
        @JvmStatic
        fun launchInScope(activity: ThemedBaseActivity, stream: StreamHandle, action: () -> Any?) {
            val koin = GlobalContext.getOrNull()
            launchCoroutine(
                owner = activity,
                stream = stream,
                storeOwner = activity,
                holder = if (koin != null) (koin.scopeRegistry.rootScope as Scope).getOrNull<HttpClientHolder>(HttpClientHolder::class) as HttpClientHolder? else null,
                action = action
            )
        }

        /**
         * Launches the job for a fragment's view lifecycle, with the holder taken from the global Koin scope if present.
         */
        @OptIn(KoinInternalApi::class)
        @JvmStatic
        fun launchInActivity(
            fragment: androidx.fragment.app.Fragment,
            stream: StreamHandle,
            action: () -> Any?
        ) {
            val viewOwner = fragment.getViewLifecycleOwner()
            val koin = GlobalContext.getOrNull()
            launchCoroutine(
                owner = viewOwner,
                stream = stream,
                storeOwner = fragment,
                holder = if (koin != null) (koin.scopeRegistry.rootScope as Scope).getOrNull<HttpClientHolder>(HttpClientHolder::class) as HttpClientHolder? else null,
                action = action
            )
        }

        /** The same as [launchInActivity] (the thread pane's name). */
        @JvmStatic
        fun observeEvents(fragment: androidx.fragment.app.Fragment, stream: StreamHandle, action: () -> Any?) =
            launchInActivity(fragment, stream, action)

        /**
         * clear array section [from] (inclusive) to [to] (exclusive)
         */
        @JvmStatic
        fun clearRange(os: Array<Any?>, from: Int, to: Int) {
            for (i in from until to) os[i] = null
        }

        @JvmStatic
        fun setLightStatusBar(w: Window, isLight: Boolean) {
            if (Build.VERSION.SDK_INT >= 35) {
                WindowCompat.getInsetsController(w, w.decorView).isAppearanceLightStatusBars = isLight
            } else if (Build.VERSION.SDK_INT >= 30) {
                WindowCompat.getInsetsController(w, w.decorView).isAppearanceLightStatusBars = isLight
            } else WindowCompat.getInsetsController(w, w.decorView).isAppearanceLightStatusBars = isLight
        }

        @JvmStatic
        fun showErrorBanner(
            view: BackgroundMessageView,
            reason: FailureReason?,
            subject: String,
            retry: NoArgFunction
        ) {
            val errorIconId =
                when (reason) {
                    FailureReason.NO_NETWORK,
                    FailureReason.BAD_GATEWAY,
                    FailureReason.NOT_FOUND,
                    FailureReason.OFFLINE,
                    FailureReason.UNREACHABLE,
                    FailureReason.TIMEOUT -> R.drawable.elephant_offline

                    null,
                    FailureReason.BAD_REQUEST,
                    FailureReason.UNAUTHORIZED,
                    FailureReason.INTERNAL_SERVER_ERROR -> R.drawable.elephant_error
                }

            val errorText =
                if (reason != null) {
                    StringFormatter.describeFailure(view.context, subject, reason)
                } else {
                    view.context.getString(R.string.error_generic)
                }

            view.setup(
                errorIconId,
                errorText,
                null,
                View.OnClickListener { retry.b() }
            )
            if (reason != null) {
                view.showDetails(subject)
            }
        }

        @JvmStatic
        fun showErrorBannerFromState(
            view: BackgroundMessageView,
            failure: RefreshFailure,
            subject: String,
            retry: NoArgFunction
        ) {
            showErrorBanner(
                view = view,
                reason = failure.reason,
                subject = subject,
                retry = retry
            )
        }

        @JvmStatic
        fun arrayToString(
            array: Array<Any?>,
            offset: Int,
            length: Int,
            collection: Collection<*>
        ): String {
            val sb = StringBuilder(length * 3 + 2)
            sb.append("[")
            for (i in 0 until length) {
                if (i > 0) sb.append(", ")
                val e = array[offset + i]
                val a = if (e === collection) "(this Collection)" else e
                sb.append(a)
            }
            return sb.append("]").toString()
        }

        @JvmStatic
        fun throwSqlException(code: Int, message: String) {
            throw SQLException("Error code: $code, message: $message")
        }

        @JvmStatic
        fun resolveContext(scope: Scope): Context {
            val contextClass = Context::class
            return try {
                scope.get(contextClass, null, null) as Context
            } catch (e: NoDefinitionFoundException) {
                throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
            }
        }

        @JvmStatic
        fun anyExceedsLimit(holder: HttpClientHolder, keys: Collection<String>, limit: Int): Boolean {
            if (keys.isEmpty()) {
                return false
            }
            for (key in keys) {
                val entry = holder.entryFor(key)
                if (entry.recovery > limit && entry.failure == null) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun executeStatement(connection: SQLiteConnection, sql: String) {
            connection.prepare(sql).use { statement ->
                statement.step()
            }
        }

        @JvmStatic
        fun maxLevel(holder: HttpClientHolder, keys: Collection<String>): Int {
            var level = (holder.baseFlow.value as Number).toInt()
            for (key in keys) {
                level = Math.max(level, holder.entryFor(key).recovery)
            }
            return level
        }

        @JvmStatic
        fun charPairCode(index: Int, text: String): Int {
            return (text[index].code shl 7) + text[index + 1].code
        }
    }
}
