/*
 * Loads one page for a LinkPagedLoader and reports the outcome back to it. u calls the loader's
 * api.fetchPage with key; loader, key and refresh are copied into the saved fields and resumed is
 * set before that call, so a resuming call restores them and carries on with the response. The
 * page then goes to onPageLoaded or onLoadFailed, and any non-cancellation exception from the
 * fetch or from those callbacks ends in loader.onLoadFailed(key, error). n runs a fresh copy made
 * by q, which keeps loader, key and refresh and drops the scope.
 */
package unnamed

import java.util.concurrent.CancellationException

class PagedResponseCoroutine(
    @JvmField val loader: LinkPagedLoader,
    @JvmField val key: String?,
    @JvmField val refresh: Boolean,
    completion: uh1?
) : BaseSuspendLambda(2, completion), TwoArgFunction {
    /**
     * Copies of loader, key and refresh kept across a suspension of fetchPage; they are written
     * before the call.
     */
    @JvmField
    var savedLoader: LinkPagedLoader? = null
    @JvmField
    var savedKey: String? = null
    @JvmField
    var savedRefresh = false
    @JvmField
    var resumed = false

    override fun n(o: Any?, o1: Any?): Any? {
        val scope = o as tk1?
        return (q(o1 as uh1, scope) as PagedResponseCoroutine).u(KotlinUnit.a)
    }

    override fun q(uh: uh1, o: Any?): uh1 {
        val key = this.key
        val refresh = this.refresh
        return PagedResponseCoroutine(loader, key, refresh, uh)
    }

    override fun u(o: Any?): Any? {
        val unit = KotlinUnit.a
        val key = this.key
        val loader = this.loader
        var response = o
        var failure: Exception? = null
        var refresh = false
        var pageKey: String? = null
        var target: LinkPagedLoader? = null
        if (resumed) {
            refresh = savedRefresh
            pageKey = savedKey
            target = savedLoader
            try {
                CoroutineFunctions.x(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failure = e
            }
        } else {
            CoroutineFunctions.x(response)
            refresh = this.refresh
            try {
                val api = loader.api
                savedLoader = loader
                savedKey = key
                savedRefresh = refresh
                resumed = true
                // fetchPage gets key and two nulls; when it does not suspend, its return value is
                // the response itself.
                response = api.fetchPage(key, null, null, this)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failure = e
            }
            if (failure == null) {
                val coroutineSuspended = CoroutineSuspendedMarker.COROUTINE_SUSPENDED
                if (response === coroutineSuspended) {
                    return coroutineSuspended
                }
                // Without a suspension the constructor values are used directly instead of the
                // saved copies.
                pageKey = key
                target = loader
            }
        }
        var outcome: Any? = unit
        if (failure == null) {
            try {
                val page = response as Response2
                val body = page.body as List<*>?
                val raw = page.raw
                // onPageLoaded is called only when raw is successful and the body is non-null, and it is
                // passed the Link header value. Every other response goes to onLoadFailed.
                if (raw.isSuccessful && body != null) {
                    // For example, key "p2" with refresh false and a successful raw response with
                    // a body calls onPageLoaded(body, the Link header, "p2", false).
                    target!!.onPageLoaded(body, raw.header("Link"), pageKey, refresh)
                } else {
                    target!!.onLoadFailed(pageKey, oc3(page))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // An exception thrown by onPageLoaded or onLoadFailed lands here too, so a
                // callback that throws is followed by loader.onLoadFailed for the same key.
                failure = e
            }
        }
        if (failure != null) {
            outcome = Result.failure<Unit>(failure)
        }
        val error = (outcome as? Result<*>)?.exceptionOrNull()
        if (error != null) {
            loader.onLoadFailed(key, error)
        }
        // Unit in every finishing case; failures are reported to the loader, not returned or
        // thrown.
        return unit
    }
}
