/*
 * Runs one filter change from the filters screen as a hand-written coroutine body. Variant 0
 * deletes the filter through the view model's deleteFilterV1, and any other variant sends the
 * filter's fields through updateFilterV1. invoke makes a fresh copy with q for each run, so the
 * fields act as captured arguments, and started records whether the request has already gone out.
 * When the view-model call suspends, this same object is later resumed with the reply. It then
 * skips the request and handles the outcome: it either updates the activity's list through
 * updateFilters or shows a short error Toast.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.widget.Toast
import com.fenbevex.tusky.FiltersActivity
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FilterActionCoroutine(
    val activity: FiltersActivity,
    val filter: LegacyFilter,
    completion: Continuation2<*>?,
    val variant: Byte
) : BaseSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * False on a fresh copy and set to true just before the view-model call. When that call
     * suspends and later resumes this object, invokeSuspend then reads result as the reply instead
     * of sending the request a second time.
     */
    var started = false

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as CoroutineScope2
        return (q(completion as Continuation2<*>, coroutineScope) as FilterActionCoroutine).invokeSuspend(Unit)
    }

    override fun q(completion: Continuation2<*>, value: Any?): Continuation2<*> {
        return when (variant) {
            // Byte 0 stays 0 and every other byte becomes 1, so the copy takes the same branch of
            // invokeSuspend as its template.
            0.toByte() -> FilterActionCoroutine(activity, filter, completion, 0)
            else -> FilterActionCoroutine(activity, filter, completion, 1)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            // Deletes the filter and drops it from the list on success (or when it is already gone).
            0.toByte() -> {
                val resumed = started
                if (!resumed) {
                    KotlinRuntime2.throwOnFailure(result)
                }
                val outcome: Any? = try {
                    val response = if (resumed) {
                        KotlinRuntime2.throwOnFailure(result)
                        result
                    } else {
                        val id = filter.id
                        started = true
                        val pending = activity.viewModel.value.deleteFilterV1(id, this)
                        // Because this object is passed as the continuation, the reply arrives
                        // later as result, with started already true.
                        if (pending === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        pending
                    }
                    response as Response2?
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ResultFailure2(e)
                }
                val response = (if (outcome !is ResultFailure2) outcome else null) as Response2?
                if (response != null) {
                    val raw = response.raw
                    // A 500 reply, a null reply and a thrown exception all fall through to the
                    // Toast below.
                    if (raw.isSuccessful || raw.code == 404) {
                        activity.updateFilters(FilterListUpdate(filter, 1))
                        return Unit
                    }
                }
                Toast.makeText(activity, "Error removing filter '${filter.phrase}'", Toast.LENGTH_SHORT).show()
                return Unit
            }
            // Sends the edited filter and replaces it in the list on success.
            else -> {
                val resumed = started
                if (!resumed) {
                    KotlinRuntime2.throwOnFailure(result)
                }
                val outcome: Any? = try {
                    val updated = if (resumed) {
                        KotlinRuntime2.throwOnFailure(result)
                        result
                    } else {
                        val id = filter.id
                        val phrase = filter.phrase
                        val context = filter.context
                        val irreversible = filter.irreversible
                        val wholeWord = filter.wholeWord
                        started = true
                        val pending = activity.viewModel.value.updateFilterV1(
                            id,
                            phrase,
                            context,
                            irreversible,
                            wholeWord,
                            null,
                            this
                        )
                        if (pending === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        pending
                    }
                    updated as LegacyFilter?
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ResultFailure2(e)
                }
                // On success the list entry is replaced using the returned filter (update kind 2).
                // On failure the Toast quotes the phrase that was sent.
                if (ResultBox.exceptionOrNull(outcome) == null) {
                    val updated = outcome as LegacyFilter
                    activity.updateFilters(FilterListUpdate(updated, 2))
                    // The timelines of its contexts read their page again under the edited filter (TimelineEventReference).
                    activity.actionBus.value.dispatch(TabFilterEvent(updated.context))
                } else {
                    Toast.makeText(activity, "Error updating filter '${filter.phrase}'", Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
        }
    }
}
