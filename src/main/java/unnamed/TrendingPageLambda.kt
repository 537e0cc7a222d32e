/*
 * Fetches one page of trending tags (mode 0) or trending accounts (mode 1) as a suspendable
 * two-argument function. invoke builds a fresh instance through create that carries the cursor,
 * then runs invokeSuspend on it. invokeSuspend turns the cursor into an integer offset (0 when
 * null) and asks the source's api for 20 items. If that call suspends, the offset and callback are
 * kept in fields and requested is set, so the resumed run picks them up. Once items arrive, they
 * are reduced to lowercased tag names or account handles, passed to the callback, and a PageResult
 * holding the next cursor is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ACCIDENTAL_OVERRIDE", "UNCHECKED_CAST")

package unnamed

import java.util.Locale
import kotlin.coroutines.intrinsics.CoroutineSingletons

/**
 * Loads one page of trending tags (mode 0) or trending accounts (mode 1),
 * starting at the offset given by the cursor.
 */
class TrendingPageLambda(
    val source: TrendingSource,
    val callback: PageCallback,
    completion: Continuation<*>?,
    val mode: Byte,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Holds the callback across a suspension; it is set before the api call and read back when the
     * run resumes.
     */
    lateinit var pendingCallback: PageCallback
    var offset: Int = 0
    /**
     * False on the first run and true once the api call was made, so a later invokeSuspend takes
     * the result instead of calling again.
     */
    var requested: Boolean = false
    /**
     * The page offset as a decimal string, or null for the first page; it is cleared once parsed.
     */
    var cursor: Any? = null

    override fun invoke(value: Any?, completion: Any?): Any? {
        val modeValue = this.mode
        val unit = Unit
        val cursorValue = value as String?
        val continuation = completion as Continuation<*>
        when (modeValue.toInt()) {
            // Both branches do the same thing; the mode travels on inside the new instance built
            // by create.
            0 -> return (create(cursorValue, continuation) as TrendingPageLambda).invokeSuspend(unit)
            else -> return (create(cursorValue, continuation) as TrendingPageLambda).invokeSuspend(unit)
        }
    }

    /**
     * Each call returns a new instance with the same source, callback and mode, so one call's
     * cursor and saved fields never touch another's.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val modeValue = this.mode
        val pageCallback = this.callback
        val pageSource = this.source
        when (modeValue.toInt()) {
            0 -> {
                val lambda = TrendingPageLambda(pageSource, pageCallback, completion, 0.toByte())
                lambda.cursor = value
                return lambda
            }
            else -> {
                val lambda = TrendingPageLambda(pageSource, pageCallback, completion, 1.toByte())
                lambda.cursor = value
                return lambda
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val modeValue = this.mode
        var pageOffset = 0
        var pageCallback = this.callback
        val pageSource = this.source
        var suspended: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
        val noCursor: String? = null
        when (modeValue.toInt()) {
            0 -> {
                val cursorValue = this.cursor as String?
                val resumed = this.requested
                // On resume, outcome is the api result delivered after suspension, and
                // throwOnFailure rethrows it if it carries an exception.
                if (resumed) {
                    if (!resumed) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    pageOffset = offset
                    pageCallback = pendingCallback
                    ResultKt.throwOnFailure(outcome)
                } else {
                    ResultKt.throwOnFailure(outcome)
                    if (cursorValue != null) {
                        // A cursor of "40" gives offset 40; a cursor that is not a number throws
                        // NumberFormatException.
                        pageOffset = Integer.parseInt(cursorValue)
                    }
                    val api = pageSource.api
                    this.cursor = null
                    pendingCallback = pageCallback
                    offset = pageOffset
                    this.requested = true
                    // Passing this as the continuation lets the api resume this instance; a
                    // COROUTINE_SUSPENDED return means the result comes later.
                    outcome = api.getTags(pageOffset, 20, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val items = outcome as List<*>
                val names = ArrayList<Any?>(CollectionSizes.collectionSizeOrDefault(items, 10))
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    val name = (iterator.next() as TagItem).getName()
                    val locale = Locale.ROOT
                    // Locale.ROOT keeps the lowercasing the same whatever the device's locale is.
                    val lowered = name.lowercase(locale)
                    names.add(lowered)
                }
                // The callback is told a page size of 20 even when fewer items came back; with
                // offset 40 and 20 items the cursor below becomes "60", and with 13 items it is
                // null, which ends paging.
                pageCallback.onPageLoaded(names, pageOffset, 20)
                // A full page means there may be more, so the next cursor is the next offset
                suspended = PageResult(if (items.size >= 20) (items.size + pageOffset).toString() else noCursor, items)
                return suspended
            }
            else -> {
                val cursorValue = this.cursor as String?
                val resumed = this.requested
                if (resumed) {
                    if (!resumed) {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    pageOffset = offset
                    pageCallback = pendingCallback
                    ResultKt.throwOnFailure(outcome)
                } else {
                    ResultKt.throwOnFailure(outcome)
                    if (cursorValue != null) {
                        pageOffset = Integer.parseInt(cursorValue)
                    }
                    val api = pageSource.api
                    this.cursor = null
                    pendingCallback = pageCallback
                    offset = pageOffset
                    this.requested = true
                    // Same request shape as the tag branch, asking the api for accounts instead.
                    outcome = api.getAccounts(pageOffset, 20, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val items = outcome as List<*>
                val handles = ArrayList<Any?>(CollectionSizes.collectionSizeOrDefault(items, 10))
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    // Account handles pass through unchanged, without the lowercasing that tag
                    // names get.
                    handles.add((iterator.next() as AccountItem).getHandle())
                }
                pageCallback.onPageLoaded(handles, pageOffset, 20)
                // Same next-cursor rule as the tag branch.
                suspended = PageResult(if (items.size >= 20) (items.size + pageOffset).toString() else noCursor, items)
                return suspended
            }
        }
    }
}
