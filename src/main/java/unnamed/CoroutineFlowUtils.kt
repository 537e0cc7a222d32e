package unnamed

import kotlin.jvm.internal.Ref

import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.FragmentActivity

import android.content.Context
import android.database.SQLException
import android.os.Build
import android.os.Bundle
import android.view.Window
import com.fenbevex.tusky.view.BackgroundMessageView
import social.ree.chudsky.R
import java.util.ArrayList
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

abstract class CoroutineFlowUtils {

    open fun enqueueUnique(name: String, policy: fi2, request: iq5): lq5 {
        val requests = o13.m(request)
        val manager = this as vo8
        return io8(manager, name, policy, requests, 0).a()
    }

    open fun execute(connection: at6, entity: Any?) {
        if (entity == null) return

        val statement = connection.Q(createQuery())
        try {
            bind(
                statement,
                entity
            )
            statement.P()
        } catch (e: Throwable) {
            il3.b(statement, e)
            throw e
        }
        il3.b(statement, null)

        cs0.o(connection)
    }

    abstract fun bind(statement: ct6, entity: Any?)

    abstract fun createOperation(): lq5

    abstract fun createNamedOperation(name: String): lq5

    abstract fun createQuery(): String

    abstract fun enqueueUniquePeriodic(name: String, policy: ei2, request: by5): lq5

    companion object {

        @JvmField
        val INSTANCE = so8()

        @JvmField
        val EMPTY_CONTINUATIONS = arrayOf<uh1>()

        @JvmField
        val SAVED_STATE_REGISTRY_OWNER_KEY = ho6(2.toByte())

        @JvmField
        val VIEW_MODEL_STORE_OWNER_KEY = ho6(3.toByte())

        @JvmField
        val DEFAULT_ARGS_KEY = ho6(4.toByte())

        @JvmStatic
        fun launchCoroutine(
            owner: ct3,
            stream: StreamHandle,
            storeOwner: yh8,
            holder: HttpClientHolder?,
            action: dz2
        ): wg7 {
            val zero = 0
            val state = k13.p(storeOwner)
            if (state.streamValue == null) {
                state.streamValue = stream.valueState().value as Int?
            }
            if (state.holderValue == null) {
                state.holderValue =
                    if (holder != null) ((holder.baseFlow.n as oh7).value as Number).toInt() else zero
            }
            val flow: br2 =
                if (holder != null) holder.baseFlow else wc1(zero, 3.toByte())

            return ug5.v(
                owner.lifecycleScope,
                null,
                null,
                k24(owner, stream, flow, state, holder, action, null),
                3
            )
        }

        /**
         * Launches the job for an activity, with the holder taken from the global Koin scope if present.
         */
        @JvmStatic
        fun launchInScope(activity: BaseActivity, stream: StreamHandle, action: dz2) {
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
        @JvmStatic
        fun launchInActivity(
            fragment: BaseFragment,
            stream: StreamHandle,
            action: dz2
        ) {
            val viewOwner = fragment.f0()
            val koin = GlobalContext.getOrNull()
            launchCoroutine(
                owner = viewOwner,
                stream = stream,
                storeOwner = fragment,
                holder = if (koin != null) (koin.scopeRegistry.rootScope as Scope).getOrNull<HttpClientHolder>(HttpClientHolder::class) as HttpClientHolder? else null,
                action = action
            )
        }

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
                g3.c(w, isLight)
            } else if (Build.VERSION.SDK_INT >= 30) {
                nh.f(w, isLight)
            } else lw7.l(w, isLight)
        }

        @JvmStatic
        fun showErrorBanner(
            view: BackgroundMessageView,
            reason: FailureReason?,
            subject: String,
            retry: dz2
        ) {
            val errorIconId =
                when (reason) {
                    FailureReason.NO_NETWORK,
                    FailureReason.BAD_GATEWAY,
                    FailureReason.NOT_FOUND -> R.drawable.elephant_offline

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
                cy(retry, 2.toByte())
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
            retry: dz2
        ) {
            showErrorBanner(
                view = view,
                reason = failure.failureReason(),
                subject = subject,
                retry = retry
            )
        }

        /**
         * Collects the flow and returns its only element; fails when the flow is empty.
         */
        @JvmStatic
        suspend fun singleValue(flow: br2): Any? {
            val nil = co5.a
            val result = Ref.ObjectRef<Any?>()
            result.element = nil
            flow.b(ns2(result, 2.toByte()))

            val value = result.element
            if (value !== nil) return value

            lp3.B("Flow is empty")
            return null
        }

        @JvmStatic
        fun arrayToString(
            array: Array<Any?>,
            offset: Int,
            length: Int,
            collection: p1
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
        fun resolveContext(scope: cy6): Context {
            val contextClass = Context::class
            return try {
                scope.e(contextClass, null, null) as Context
            } catch (e: vg5) {
                throw m0(3.toByte())
            }
        }

        @JvmStatic
        fun anyExceedsLimit(holder: HttpClientHolder, keys: Collection<String>, limit: Int): Boolean {
            if (keys.isEmpty()) {
                return false
            }
            for (key in keys) {
                val entry = holder.entryFor(key)
                if (entry.level > limit && entry.marker == null) {
                    return true
                }
            }
            return false
        }

        /**
         * Suspends until the producer scope is closed, then runs [onClose].
         */
        @JvmStatic
        suspend fun awaitClose2(scope: tb6, onClose: dz2) {
            if (coroutineContext[r92.A] !== scope) {
                c.n("awaitClose() can only be invoked from the producer context")
                return
            }
            try {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val cancellable = jx0(1, r13.v(continuation))
                    cancellable.v()
                    scope.n0(vf4(cancellable, 1.toByte()))
                    cancellable.u()
                }
            } finally {
                onClose.b()
            }
        }

        @JvmStatic
        fun createSavedStateHandle2(extras: xd5): nw6? {
            val values = extras.a
            val registryOwner = values[SAVED_STATE_REGISTRY_OWNER_KEY] as yw6?
                ?: run {
                    c.q("CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`")
                    return null
                }
            val storeOwner = values[VIEW_MODEL_STORE_OWNER_KEY] as yh8?
                ?: run {
                    c.q("CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`")
                    return null
                }
            var defaultArgs = values[DEFAULT_ARGS_KEY] as Bundle?
            val key = values[k13.b] as String? ?: run {
                c.q("CreationExtras must have a value by `VIEW_MODEL_KEY`")
                return null
            }

            val provider = registryOwner.E().i()
            val handlesProvider = provider as? rw6 ?: run {
                c.n("enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call")
                return null
            }
            val handles = savedStateHandlesVm(storeOwner).b
            val existing = handles[key] as nw6?
            return existing ?: run {
                handlesProvider.b()
                val restored = handlesProvider.c
                var state: Bundle? = null
                // a state restored for this key takes precedence over the default arguments
                if (restored != null && restored.containsKey(key)) {
                    state = restored.getBundle(key)
                    if (state == null) {
                        state = l97.b(*arrayOf<Pair<String, Any?>>())
                    }
                    restored.remove(key)
                    if (restored.isEmpty) {
                        handlesProvider.c = null
                    }
                }

                if (state != null) {
                    defaultArgs = state
                }

                val args = defaultArgs
                val handle = if (args == null) {
                    nw6()
                } else {
                    val classLoader = nw6::class.java.classLoader
                    args.classLoader = classLoader
                    val builder = q34(args.size())
                    for (name in args.keySet()) {
                        builder.put(name, args.get(name))
                    }
                    nw6(builder.b())
                }

                handles[key] = handle
                handle
            }
        }

        @JvmStatic
        fun enableSavedStateHandles2(owner: yw6) {
            val state = owner.a0().h
            if (state != ss3.INITIALIZED && state != ss3.CREATED) {
                lp3.u(
                    "Failed to enable `SavedStateHandle` for `", owner,
                    "`. The `Lifecycle.State` must be `INITIALIZED` or `CREATED`, but was `", state,
                    "`. You must call `enableSavedStateHandles()` before the `Lifecycle.State` moves to `STARTED`."
                )
                return
            }

            if (owner.E().i() == null) {
                val provider = rw6(
                    owner.E(),
                    owner as yh8
                )

                owner.E().t("androidx.lifecycle.internal.SavedStateHandlesProvider", provider)
                owner.a0().a(xg6(provider, 4.toByte()))
            }
        }

        @JvmStatic
        suspend fun updateEntry(store: ScopeState, key: String) {
            store.update(key, sp7(14.toByte()))
        }

        @JvmStatic
        fun executeStatement(connection: at6, sql: String) {
            val statement = connection.Q(sql)
            try {
                statement.P()
            } catch (e: Throwable) {
                il3.b(statement, e)
                throw e
            }
            il3.b(statement, null)
        }

        /**
         * Returns the first element of the flow; the collector aborts the flow once it has one.
         */
        @JvmStatic
        suspend fun firstValue(flow: br2): Any? {
            val nil = co5.a
            val result = Ref.ObjectRef<Any?>()
            result.element = nil
            val collector = es2(result, 0.toByte())
            try {
                flow.b(collector)
            } catch (e: r) {
                if (e.n !== collector) throw e
                il3.l(coroutineContext)
            }

            val value = result.element
            if (value !== nil) return value

            lp3.B("Expected at least one element")
            return null
        }

        /**
         * Returns the first element of the flow matching [predicate].
         */
        @JvmStatic
        suspend fun firstMatching(flow: br2, predicate: tz2): Any? {
            val nil = co5.a
            val result = Ref.ObjectRef<Any?>()
            result.element = nil
            val collector = gs2(predicate, result, 0.toByte())
            try {
                flow.b(collector)
            } catch (e: r) {
                if (e.n !== collector) throw e
                il3.l(coroutineContext)
            }

            val value = result.element
            if (value !== nil) return value

            lp3.B("Expected at least one element matching the predicate")
            return null
        }

        /**
         * Returns the first element of the flow, or null when it is empty.
         */
        @JvmStatic
        suspend fun firstOrNullValue(flow: br2): Any? {
            val result = Ref.ObjectRef<Any?>()
            val collector = es2(result, 1.toByte())
            try {
                flow.b(collector)
            } catch (e: r) {
                if (e.n !== collector) throw e
                il3.l(coroutineContext)
            }
            return result.element
        }

        /**
         * Returns the first element of the flow matching [predicate], or null when there is none.
         */
        @JvmStatic
        suspend fun firstOrNullMatching(flow: g03, predicate: tz2): Any? {
            val result = Ref.ObjectRef<Any?>()
            val collector = gs2(predicate, result, 1.toByte())
            try {
                flow.b(collector)
            } catch (e: r) {
                if (e.n !== collector) throw e
                il3.l(coroutineContext)
            }
            return result.element
        }

        /**
         * Claims the reusable cancellable continuation of a dispatched continuation, or creates a new one.
         */
        @JvmStatic
        fun reusableCancellableContinuation(delegate: uh1): jx0? {
            if (delegate !is d22) {
                return jx0(1, delegate)
            }
            val dispatched = delegate
            val offset = d22.u
            var unsafe = zh0.a
            var reused: jx0? = null
            var claimed: jx0? = null
            outer@ while (true) {
                unsafe = zh0.a
                val current = unsafe.getObjectVolatile(dispatched, offset)
                reused = null
                val claimedMarker = e22.b
                if (current == null) {
                    unsafe.putObjectVolatile(dispatched, offset, claimedMarker)
                    claimed = null
                    break
                }
                if (current is jx0) {
                    do {
                        unsafe = zh0.a
                        if (unsafe.compareAndSwapObject(dispatched, d22.u, current, claimedMarker)) {
                            claimed = current
                            break@outer
                        }
                    } while (unsafe.getObjectVolatile(dispatched, offset) === current)
                    continue@outer
                }
                if (current !== claimedMarker && current !is Throwable) {
                    c.e(current, "Inconsistent state ")
                    return null
                }
            }

            if (claimed != null) {
                val stateOffset = jx0.v
                val state = unsafe.getObjectVolatile(claimed, stateOffset)
                if (state is w81 && state.d != null) {
                    claimed.q()
                } else {
                    unsafe.putIntVolatile(claimed, jx0.t, 536870911)
                    unsafe.putObjectVolatile(claimed, stateOffset, rg.n)
                    reused = claimed
                }
                if (reused != null) {
                    return reused
                }
            }
            return jx0(2, delegate)
        }

        @JvmStatic
        fun savedStateHandlesVm(owner: yh8): sw6 {
            val factory = qw6()
            val extras: fl1 =
                if (owner is q93) owner.k() else el1.b
            val store = owner.t()

            return ey6(
                store,
                factory,
                extras
            ).p(
                sw6::class,
                "androidx.lifecycle.internal.SavedStateHandlesVM"
            ) as sw6
        }

        @JvmStatic
        fun hasRequiredScopes(mode: CreationFlagsHolder, scopes: String?): Boolean {
            if (scopes == null) return false

            val parts = os7.q0(scopes, charArrayOf(), 0, 6)
            val nonEmpty = ArrayList<Any?>()
            for (part in parts) {
                if ((part as String).length > 0) {
                    nonEmpty.add(part)
                }
            }
            val granted = s61.J0(nonEmpty)

            val ordinal = mode.ordinal
            if (ordinal != 0) {
                if (ordinal == 1) {
                    return granted.containsAll(ScopeCatalog.requiredScopes())
                }
                lp3.b()
                return false
            }

            // "admin" alone grants everything, otherwise both admin scopes are needed
            if (!granted.contains("admin")) {
                val required = os7.q0("admin:read admin:write", charArrayOf(), 0, 6)
                if (!required.isEmpty()) {
                    for (scope in required) {
                        if (!granted.contains(scope as String)) {
                            return false
                        }
                    }
                }
            }
            return true
        }

        /**
         * Returns the last element of the flow; fails when the flow is empty.
         */
        @JvmStatic
        suspend fun lastValue(flow: br2): Any? {
            val nil = co5.a
            val result = Ref.ObjectRef<Any?>()
            result.element = nil
            flow.b(ns2(result, 0.toByte()))

            val value = result.element
            if (value !== nil) return value

            lp3.B("Expected at least one element")
            return null
        }

        /**
         * Returns the last element of the flow, or null when it is empty.
         */
        @JvmStatic
        suspend fun lastOrNullValue(flow: br2): Any? {
            val result = Ref.ObjectRef<Any?>()
            flow.b(ns2(result, 1.toByte()))
            return result.element
        }

        @JvmStatic
        fun maxLevel(holder: HttpClientHolder, keys: Collection<String>): Int {
            var level = ((holder.baseFlow.n as oh7).value as Number).toInt()
            for (key in keys) {
                level = Math.max(level, holder.entryFor(key).level)
            }
            return level
        }

        @JvmStatic
        fun showCrashReportIfNeeded(activity: FragmentActivity, theme: Int): Boolean {
            val fragmentManager = activity.i0()
            if (fragmentManager.F("crashReport") != null) {
                return true
            }

            if (activity.getSharedPreferences(qa6.c(activity), 0).getBoolean("enableCrashHanlder", false)) {
                val reports = CrashReportUtils.pendingReports(activity)
                if (!reports.isEmpty()) {
                    pk5.e(activity).b(0, "crash-report")
                    val fragment = CrashReportFragment()
                    val bundle = Bundle()
                    bundle.putInt("count", reports.size)
                    bundle.putInt("theme", theme)
                    fragment.J0(bundle)
                    fragment.S0(fragmentManager, "crashReport")
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun charPairCode(index: Int, text: String): Int {
            return (text[index].code shl 7) + text[index + 1].code
        }
    }
}
