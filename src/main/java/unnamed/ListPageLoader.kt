/*
 * Loads one page of a list through ApiService, picking the endpoint by kind, and maps the response
 * into a PagedResult. invoke copies the receiver's kind into a fresh instance, or for search its
 * initialValue with kind 6. It then stores the service, tag and limit on that instance and runs
 * its first step. That step clears the stored references, marks the instance invoked and makes one
 * suspending call. On resume the same instance maps the raw result. Kinds 0 to 5 use fixed
 * endpoints, and every other kind searches accounts with initialValue.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ListPageLoader : SuspendLambda,
    Function4<ApiService, String?, Number, Continuation<*>?, Any?> {

    /**
     * Becomes true once the request has been issued, so a resume skips the request and only maps
     * the result.
     */
    var invoked: Boolean = false
    var api: ApiService? = null
    var tag: String? = null
    var limit: Int = 0
    val kind: Byte
    /**
     * Read only by the search branch; the first constructor sets it together with kind 6.
     */
    var initialValue: String? = null

    constructor(initialValue: String?, completion: Continuation<*>?) : super(4, completion as Continuation<Any?>?) {
        this.kind = 6
        this.initialValue = initialValue
    }

    constructor(arity: Int, completion: Continuation<*>?, kind: Byte) : super(arity, completion as Continuation<Any?>?) {
        this.kind = kind
    }

    constructor(kind: Byte) : super(4, null) {
        this.kind = kind
    }

    override fun invoke(
        p1: ApiService,
        p2: String?,
        p3: Number,
        p4: Continuation<*>?
    ): Any? {
        val validate = p1
        val sort = p2
        val page = p3
        val completion = p4
        // Kinds outside 0..5 go through the search constructor, which fixes kind at 6 and carries
        // initialValue over.
        val collator = if (this.kind in 0..5) {
            ListPageLoader(4, completion, this.kind)
        } else {
            ListPageLoader(this.initialValue, completion)
        }
        collator.api = validate
        collator.tag = sort
        // toInt truncates a fractional Number, so a value of 20.9 becomes a limit of 20.
        collator.limit = page.toInt()
        return collator.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // The fields are copied into locals before two of them are cleared below, so the request
        // still gets them while the suspended instance drops its references.
        val safe = this.api
        val next = this.tag
        val limit = this.limit
        val response: Any?
        if (this.invoked) {
            if (!this.invoked) {
                Assertions.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultKt.throwOnFailure(result)
            response = result
        } else {
            ResultKt.throwOnFailure(result)
            this.api = null
            this.tag = null
            this.invoked = true
            response = when (this.kind) {
                // Every branch passes null as the second string argument, so only the tag and the
                // limit vary between calls.
                0.toByte() -> safe!!.fetchPage(next, null as String?, limit, this)
                1.toByte() -> safe!!.fetchRequests(next, null as String?, limit, this)
                2.toByte() -> safe!!.fetchRelations(true, next, null as String?, limit, this)
                3.toByte() -> safe!!.fetchRelations(null, next, null as String?, limit, this)
                4.toByte() -> safe!!.fetchBlocked(next, null as String?, limit, this)
                5.toByte() -> safe!!.fetchMuted(next, null as String?, limit, this)
                else -> safe!!.searchAccounts(this.initialValue, next, null, limit, null, null, true, this)
            }
            if (response === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // Kinds 0 and 1 read the page with fromValue, kinds 2 to 5 with fromLinkedValue, and
        // search also uses fromLinkedValue before the size check.
        return when (this.kind) {
            0.toByte(), 1.toByte() -> PagedResult.fromValue(response as ApiResult<*>)
            2.toByte(), 3.toByte(), 4.toByte(), 5.toByte() -> PagedResult.fromLinkedValue(response as ApiResult<*>)
            else -> {
                val page = PagedResult.fromLinkedValue(response as ApiResult<*>)
                // For example, with limit 40 and 25 items, 25 < 40, so the next key is dropped and
                // paging stops. With exactly 40 items the page keeps its own key.
                val items = page.items
                // A short page of search results is the last one.
                if (items.size < limit) PagedResult(null, items) else page
            }
        }
    }
}
