/*
 * Collects standalone helpers that share no mutable state: a diff that splits index ranges around
 * matching runs, next-run-time arithmetic with capped backoff, coroutine delay, dispatcher and
 * launch helpers, fold-aware rectangle splitting, SharedPreferences readers and writers, and badge
 * and character utilities. In computeDiff, a stack of pending ranges is searched from both ends,
 * each found run splits its range in two, and the collected chunks are sorted at the end with
 * chunkComparator. computeNextDelay reads the two constants below. setLastReadNotificationId
 * builds on getLastReadNotificationId while holding the preferences object's lock.
 */
@file:OptIn(InternalCoroutinesApi::class, DelicateCoroutinesApi::class)

package unnamed

import com.bumptech.glide.RequestBuilder
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executor
import social.ree.chudsky.R
import androidx.appcompat.widget.ResourceManagerInternal as DrawableRegistry
import androidx.lifecycle.ViewModelProvider as Qualifiers
import androidx.lifecycle.ViewModelStoreOwner as ModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DiffUtil
import androidx.window.layout.DisplayFeature as InsetsSource
import androidx.window.layout.FoldingFeature as InsetsWrapper
import androidx.window.layout.FoldingFeature.Orientation as CodecTag
import androidx.work.BackoffPolicy
import androidx.work.impl.model.WorkSpec
import com.google.android.material.tabs.TabLayout.Tab as BadgeTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart as StartMode
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Delay as ResumeScheduler
import kotlinx.coroutines.ExecutorCoroutineDispatcher as ExecutorDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job as TaskHandle
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Orders chunks by ascending oldStart; subtraction cannot overflow because the indices are
 * non-negative list positions.
 */
@JvmField
val chunkComparator = Comparator<DiffChunk> { first, second -> first.oldStart - second.oldStart }

@JvmField
val defaultCodec = WorkSpec.WORK_INFO_MAPPER

/**
 * Holds 900000 ms; computeNextDelay adds it to lastScheduledAt to get the earliest allowed
 * override time when flex is nonzero.
 */
private val subtreeRootInternalId = 15 * 60 * 1000 // 15 minutes
/**
 * Upper bound, in milliseconds, on the backoff computeNextDelay adds for a synced task, whether
 * linear or exponential.
 */
private const val maximumBackoffDelay = 18000000L // 5 hours

/**
 * Writes count question marks separated by commas, with none after the last, e.g. count 3 gives
 * "?,?,?"; zero or a negative count appends nothing.
 */
fun appendPlaceholders(builder: StringBuilder, count: Int) {
    for (index in 0 until count) {
        builder.append("?")
        if (index < count - 1) {
            builder.append(",")
        }
    }
}

/**
 * The block never resumes the continuation, so this only ends when the coroutine is cancelled,
 * which throws.
 */
suspend fun runSuspending(): Nothing = suspendCancellableCoroutine { }

fun computeDiff(input: DiffUtil.Callback, detectMoves: Boolean): DiffResult {
    val oldSize = input.oldListSize
    val newSize = input.newListSize
    val chunks = ArrayList<DiffChunk>()
    val pending = ArrayList<DiffRange>()

    val initial = DiffRange()
    initial.oldStart = 0
    initial.oldEnd = oldSize
    initial.newStart = 0
    initial.newEnd = newSize
    pending.add(initial)

    // Sizes the arrays to hold every diagonal from -D to D, e.g. sizes 3 and 4 give max 9 and
    // offset 4, covering diagonals -4..4.
    val max = ((oldSize + newSize + 1) / 2) * 2 + 1
    val forward = IntArray(max)
    val offset = max / 2
    val backward = IntArray(max)
    val recycled = ArrayList<DiffRange>()

    while (pending.isNotEmpty()) {
        // Takes from the end, so ranges are processed depth-first; output order does not matter
        // because chunks are sorted afterwards.
        val range = pending.removeAt(pending.size - 1)

        // Search for the middle snake of the current range from both ends.
        var snake: DiffSnake? = null
        search@ do {
            // A range with no items on either side has no matching run to find, so snake stays
            // null and the range goes to the reuse pool.
            if (!(range.oldSpan() >= 1 && range.newSpan() >= 1)) break@search
            // Half the largest possible number of edits, rounded up, is enough because the two
            // searches meet in the middle.
            val maxD = (range.oldSpan() + range.newSpan() + 1) / 2
            // Seeds the k+1 slot so that at d 0 the else branch starts the forward path at
            // oldStart and the backward path at oldEnd.
            forward[1 + offset] = range.oldStart
            backward[1 + offset] = range.oldEnd
            for (d in 0 until maxD) {
                // forward pass
                val checkBackward = Math.abs(range.oldSpan() - range.newSpan()) % 2 == 1
                val delta = range.oldSpan() - range.newSpan()
                val minK = -d

                var k = minK
                while (k <= d) {
                    val startX: Int
                    var x: Int

                    // Extends from diagonal k-1 by one old item (x+1) when k is the top diagonal
                    // or that neighbour reaches at least as far; otherwise it takes the k+1
                    // position with x unchanged, an insertion.
                    if (k != minK && (k == d || forward[k + 1 + offset] <= forward[k - 1 + offset])) {
                        startX = forward[k - 1 + offset]
                        x = startX + 1
                    } else {
                        startX = forward[k + 1 + offset]
                        x = startX
                    }

                    // Derives y from the diagonal (x - oldStart) - (y - newStart) = k; after an
                    // insertion step startY is moved back one so the snake starts where the step
                    // began.
                    var startY = x - range.oldStart + range.newStart - k
                    var y = startY
                    if (d != 0 && x == startX) {
                        startY--
                    }

                    // Follows the diagonal while items match, so x ends at the furthest reach on
                    // diagonal k.
                    while (x < range.oldEnd && y < range.newEnd && input.areItemsTheSame(x, y)) {
                        x++
                        y++
                    }

                    forward[k + offset] = x

                    if (checkBackward) {
                        // Maps forward diagonal k onto the backward search's numbering; if the
                        // backward path on it has already reached x or less, the two paths overlap
                        // and this snake is the middle one.
                        val backwardK = delta - k
                        if (backwardK >= minK + 1 && backwardK <= d - 1 && backward[backwardK + offset] <= x) {
                            val found = DiffSnake()
                            found.startOld = startX
                            found.startNew = startY
                            found.endOld = x
                            found.endNew = y
                            found.reverse = false
                            snake = found
                            break@search
                        }
                    }

                    k += 2
                }

                // backward pass
                val checkForward = (range.oldSpan() - range.newSpan()) % 2 == 0
                val backwardDelta = range.oldSpan() - range.newSpan()
                var backK = minK
                while (backK <= d) {
                    val startX: Int
                    var x: Int

                    if (backK != minK && (backK == d || backward[backK + 1 + offset] >= backward[backK - 1 + offset])) {
                        startX = backward[backK - 1 + offset]
                        x = startX - 1
                    } else {
                        startX = backward[backK + 1 + offset]
                        x = startX
                    }
                    // Backward diagonals are measured from the range's end, so y is found from
                    // newEnd with the same x-minus-y offset.
                    var y = range.newEnd - (range.oldEnd - x - backK)
                    val startY = if (d != 0 && x == startX) y + 1 else y

                    while (x > range.oldStart && y > range.newStart && input.areItemsTheSame(x - 1, y - 1)) {
                        x--
                        y--
                    }

                    backward[backK + offset] = x
                    if (checkForward) {
                        val forwardK = backwardDelta - backK
                        // Overlap holds when the forward path on the matching diagonal already
                        // reaches x or beyond.
                        if (forwardK >= minK && forwardK <= d && forward[forwardK + offset] >= x) {
                            val found = DiffSnake()
                            found.startOld = x
                            found.startNew = y
                            found.endOld = startX
                            found.endNew = startY
                            found.reverse = true
                            snake = found
                            break@search
                        }
                    }
                    backK += 2
                }
            }
        } while (false)

        if (snake != null) {
            if (snake.size() > 0) {
                val endNew = snake.endNew
                val startNew = snake.startNew
                val newDiff = endNew - startNew
                val endOld = snake.endOld
                val startOld = snake.startOld
                val oldDiff = endOld - startOld
                // When both sides moved equally the snake is a pure match of length oldDiff;
                // otherwise it includes one insert or delete step, which a forward snake skips by
                // adding one on the longer side, e.g. start 2,3 and end 5,7 gives a chunk at old
                // 2, new 4.
                chunks.add(
                    if (newDiff != oldDiff) {
                        if (snake.reverse) {
                            DiffChunk(startOld, startNew, snake.size())
                        } else if (newDiff > oldDiff) {
                            DiffChunk(startOld, startNew + 1, snake.size())
                        } else {
                            DiffChunk(startOld + 1, startNew, snake.size())
                        }
                    } else {
                        DiffChunk(startOld, startNew, oldDiff)
                    }
                )
            }

            // Reuses a DiffRange from the pool when one is free instead of allocating.
            val left = if (recycled.isEmpty()) { DiffRange() } else { recycled.removeAt(recycled.size - 1) }
            left.oldStart = range.oldStart
            left.newStart = range.newStart
            left.oldEnd = snake.startOld
            left.newEnd = snake.startNew
            pending.add(left)

            range.oldEnd = range.oldEnd
            range.newEnd = range.newEnd
            // The popped range is reused as the part after the snake, keeping its original ends.
            range.oldStart = snake.endOld
            range.newStart = snake.endNew
            pending.add(range)
        } else {
            // Ranges with nothing left to split are only kept for reuse.
            recycled.add(range)
        }
    }

    // Depth-first processing yields chunks out of order, so they are sorted by old position before
    // building the result.
    Collections.sort(chunks, chunkComparator)
    return DiffResult(input, chunks, forward, backward, detectMoves)
}

fun computeNextDelay(
    taskSynced: Boolean,
    input: Int,
    inputMode: BackoffPolicy,
    baseDelay: Long,
    lastScheduledAt: Long,
    syncFlexMillis: Int,
    isPeriodic: Boolean,
    intervalDuration: Long,
    mutableListOf: Long,
    initialDelayMillis: Long,
    syncTaskIdsList: Long
): Long {
    // An override time applies only to periodic work; with nonzero flex it is raised to at least
    // 15 minutes after lastScheduledAt, e.g. last 1,000,000 and override 1,500,000 return
    // 1,900,000.
    if ((syncTaskIdsList != Long.MAX_VALUE) && isPeriodic) {
        if (syncFlexMillis != 0) {
            val earliest = lastScheduledAt + subtreeRootInternalId
            if (syncTaskIdsList < earliest) {
                return earliest
            }
        }
        return syncTaskIdsList
    }
    // Backoff is baseDelay times input for LINEAR, otherwise baseDelay times 2^(input-1), capped
    // at five hours; base 30,000 with input 3 gives 90,000 or 120,000.
    if (taskSynced) {
        return lastScheduledAt + Math.min(
            if (inputMode == BackoffPolicy.LINEAR) baseDelay * input else Math.scalb(
                baseDelay.toFloat(),
                input - 1
            ).toLong(), maximumBackoffDelay
        )
    }
    if (isPeriodic) {
        val next = if (syncFlexMillis == 0) {
            lastScheduledAt + intervalDuration
        } else {
            lastScheduledAt + initialDelayMillis
        }
        // Without flex, a difference between the two durations shifts the next time, e.g. last 0,
        // interval 60,000, initialDelayMillis 20,000, mutableListOf 5,000 give 75,000.
        if (mutableListOf != initialDelayMillis && syncFlexMillis == 0) {
            return initialDelayMillis - mutableListOf + next
        }
        return next
    }
    // For one-off work a lastScheduledAt of -1 yields Long.MAX_VALUE; otherwise the interval is
    // added to it.
    return if (lastScheduledAt == -1L) Long.MAX_VALUE else lastScheduledAt + intervalDuration
}

/**
 * Non-positive times return at once without suspending; Long.MAX_VALUE suspends until cancellation
 * because no resume is ever scheduled.
 */
suspend fun delay(timeAs: Long) {
    if (timeAs <= 0) return
    return suspendCancellableCoroutine { cont: CancellableContinuation<Unit> ->
        if (timeAs < Long.MAX_VALUE) {
            dispatcherOf(cont.context).scheduleResumeAfterDelay(timeAs, cont)
        }
    }
}

/**
 * Accepts 2 through 36 inclusive, the bounds of Character.MIN_RADIX and MAX_RADIX.
 */
fun checkRadix(radix: Int) {
    if (radix in 2..36) return
    throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
}

/**
 * When fr is true the comparison ignores case, also lowering the uppercased forms to catch
 * characters whose case mappings do not round-trip.
 */
fun charEquals(start: Char, codepoints: Char, fr: Boolean): Boolean {
    if (start == codepoints) return true
    if (!fr) return false
    val upper = Character.toUpperCase(start)
    val otherUpper = Character.toUpperCase(codepoints)
    return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
}

fun computeSplitRects(
    cameraWidth: Int,
    cameraHeight: Int,
    screenWidth: Int,
    screenHeight: Int,
    insets: InsetsSource?
): Pair<Any?, Any?>? {
    if (insets != null) {
        val wrapper = insets as InsetsWrapper
        if (wrapper.isSeparating) {
            val frame = Rect(wrapper.bounds)
            // Shifts the fold bounds by the given screen offsets into the camera area's own
            // coordinates.
            frame.offset(-screenWidth, -screenHeight)
            return when (wrapper.orientation) {
                // A horizontal fold must cross the full width and lie strictly inside the height;
                // with a 1000x2000 area and a fold from 980 to 1020, the halves are (0,0,1000,980)
                // and (0,1020,1000,2000).
                CodecTag.HORIZONTAL -> if (frame.left <= 0 &&
                    frame.right >= cameraWidth &&
                    frame.top > 0 &&
                    frame.bottom < cameraHeight
                ) {
                    val first = Rect(0, 0, cameraWidth, frame.top)
                    val second = Rect(0, frame.bottom, cameraWidth, cameraHeight)
                    Pair(first, second)
                } else null

                // A vertical fold must cross the full height and lie strictly inside the width,
                // giving left and right halves.
                CodecTag.VERTICAL -> if (frame.top <= 0 &&
                    frame.bottom >= cameraHeight &&
                    frame.left > 0 &&
                    frame.right < cameraWidth
                ) {
                    val first = Rect(0, 0, frame.left, cameraHeight)
                    val second = Rect(frame.right, 0, cameraWidth, cameraHeight)
                    Pair(first, second)
                } else null

                else -> null
            }
        }
    }
    return null
}

/**
 * Reuses the dispatcher held by a DispatcherExecutor when it is an ExecutorDispatcher; otherwise
 * wraps the executor in a new one.
 */
fun Executor.asDispatcher(): ExecutorDispatcher
        = ((this as? DispatcherExecutor)?.dispatcher as? ExecutorDispatcher) ?: (asCoroutineDispatcher() as ExecutorDispatcher)

/**
 * Uses the context's interceptor when it implements Delay, otherwise DefaultResumeScheduler.
 */
fun dispatcherOf(context: CoroutineContext): ResumeScheduler
        = context[ContinuationInterceptor] as? ResumeScheduler ?: DefaultResumeScheduler

fun loadDrawable(context: Context, resId: Int): Drawable? =
    DrawableRegistry.get().getDrawable(context, resId)

/**
 * Returns the stored string only if it parses in base 10 and is one of values; a missing,
 * non-numeric or unlisted value gives defaultValue.
 */
fun getIntPreference(preferences: SharedPreferences, key: String?, values: List<Int>, defaultValue: Int): Int {
    val parsed = preferences.getString(key, null)?.toIntOrNull(10)
    if (parsed != null && values.contains(parsed)) {
        return parsed
    }
    return defaultValue
}

/**
 * isSpaceChar also accepts no-break spaces, which isWhitespace rejects.
 */
fun isWhitespaceChar(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

/**
 * The job is launched in GlobalScope, so no parent cancels it; the returned handle is the only way
 * to cancel it.
 */
fun launchTask(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): TaskHandle =
    GlobalScope.launch(context, StartMode.DEFAULT, block)

/**
 * A missing entry reads as "0".
 */
fun getLastReadNotificationId(sharedPreferences: SharedPreferences, account: Account): String =
    sharedPreferences.getString("notificationsReadId_${account.id}", "0") ?: "0"

/**
 * The fixed key makes every call on the same owner return the same model instance.
 */
fun ModelStoreOwner.getScreenRefreshModel(): ScreenRefreshModel = Qualifiers(
    viewModelStore,
    ScreenRefreshModel.factory,
    CreationExtras.Empty
).get("screen-refreshes", ScreenRefreshModel::class)

fun withImageRetry(
    request: RequestBuilder<Any>,
    imageView: View,
    autoRetry: Boolean
): RequestBuilder<Any> {
    // One listener per view is stored under the R.id.image_retry tag and registered for attach
    // changes once; each request gets a fresh callback sharing it.
    val imageRetryListener = imageView.getTag(R.id.image_retry) as? ImageRetryListener ?: run {
        ImageRetryListener(imageView).also {
            imageView.setTag(R.id.image_retry, it)
            imageView.addOnAttachStateChangeListener(it)
        }
    }
    return request.addListener(ImageRetryCallback(imageRetryListener, autoRetry))
}

fun setLastReadNotificationId(sharedPreferences: SharedPreferences, account: Account, id: String) {
    // Locking on the preferences object keeps the read, compare and write together against other
    // callers locking on it; the id is stored only when DiffInput.isLessThan reports the stored id
    // is lower.
    synchronized(sharedPreferences) {
        if (DiffInput.isLessThan(getLastReadNotificationId(sharedPreferences, account), id)) {
            sharedPreferences.edit().putString("notificationsReadId_${account.id}", id).apply()
        }
    }
}

fun BadgeTarget.setUnreadBadgeCount(count: Int) {
    if (count <= 0) {
        removeBadge()
        return
    }
    val badge = getOrCreateBadge()
    // Assignments are guarded so unchanged values are not written again.
    if (badge.maxNumber != 99) {
        badge.maxNumber = 99
    }
    val number = Math.max(0, count)
    if (badge.number != number) {
        // The badge refreshes its text itself when no custom text is set.
        badge.number = number
    }
    badge.setContentDescriptionQuantityStringsResource(R.plurals.unread_notifications)
    badge.setContentDescriptionExceedsMaxBadgeNumberStringResource(R.string.unread_notifications_overflow)
}

fun toTitleCase(c: Char, locale: Locale): String {
    var res = c.toString().uppercase(locale)
    when {
        // When uppercasing yields several characters, all but the first are lowered, e.g. "SS"
        // becomes "Ss", except for the one excluded code point.
        res.length > 1 -> if (c != Char(0x0149)) {
            res = res[0] + res.substring(1).lowercase(
                Locale.ROOT
            )
        }
        res == c.toString().uppercase(Locale.ROOT) ->
            res = Character.toTitleCase(c).toString()
    }
    return res
}
