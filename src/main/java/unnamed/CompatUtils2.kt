/*
 * Gathers helpers used across the app: a callback base class with lock-based compare-and-set and
 * wait-node setters, a JPEG XL sniffer, coroutine bridges, theme and resource lookups, permission
 * and Bundle compatibility shims, channel-to-flow adapters, and poll display formatting. The JXL
 * path runs isJxlStream, then readJxlBitstream, which uses readUpTo, skipFully, readBigEndianInt
 * and bytesMatchAt to pull up to 32 codestream bytes and unwraps container boxes, then
 * parseBitstreamFlags over a BitReader. The compare-and-set helpers all lock the AtomicState
 * passed in, so other code that writes its value, output or waiters must hold the same lock to
 * stay mutually exclusive with them. Poll display starts from toPollViewData, whose result feeds
 * formatPollInfo, isPollClosed, computePercent and buildPercentLabel.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Date
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.RejectedExecutionException
import social.ree.chudsky.R
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat as NotificationHelper2
import androidx.core.content.res.ColorStateListInflaterCompat as ColorStateListParser
import androidx.emoji2.text.MetadataRepo as AssetLoader
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.room.withTransaction
import retrofit2.Call
import unnamed.PollOptionState as PollOptionData
import retrofit2.Response
import retrofit2.await
import retrofit2.awaitResponse
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Base for asynchronous callbacks: subclasses receive a loaded AssetLoader, a Typeface, errors and
 * optional progress, while the class also carries lock-based helpers that update an AtomicState's
 * fields and WaitNode links.
 */
abstract class CompatUtils2 {

    abstract fun onResultReady(asset: AssetLoader)

    abstract fun onError(throwable: Throwable)

    /**
     * Empty by default, so subclasses that do not report progress need not override it.
     */
    open fun onProgressChanged(progress: Int) {}

    abstract fun onFontRetrieved(typeface: Typeface)

    /**
     * Links x to b as its successor; b may be null to end the chain at x.
     */
    fun setNextNode(x: WaitNode, b: WaitNode?) {
        x.next = b
    }

    /**
     * Records the thread attached to x; passing null clears it.
     */
    fun setWaitingThread(x: WaitNode, a: Thread?) {
        x.thread = a
    }

    /**
     * Compare-and-set under a lock on state: the swap happens only when the current value is the
     * very same reference as expected (identity, not equals), and the Boolean tells the caller
     * whether it won or must retry.
     */
    fun casValue(state: AtomicState, expected: Any?, update: Any?): Boolean {
        synchronized(state) {
            if (state.value === expected) {
                state.value = update
                return true
            }
            return false
        }
    }

    /**
     * Same identity-based compare-and-set as casValue, applied to the output field under the same
     * lock.
     */
    fun casOutput(state: AtomicState, expected: ValueHolder4, update: ValueHolder4): Boolean {
        synchronized(state) {
            if (state.output === expected) {
                state.output = update
                return true
            }
            return false
        }
    }

    /**
     * Same identity-based compare-and-set on the head of the waiter list; update may be null to
     * empty the list.
     */
    fun casWaiter(state: AtomicState, expected: WaitNode, update: WaitNode?): Boolean {
        synchronized(state) {
            if (state.waiters === expected) {
                state.waiters = update
                return true
            }
            return false
        }
    }

    /**
     * Posts a MainThreadRunnable built from this callback and i to the main looper, so it runs
     * later on the UI thread even when called from that thread; a new Handler is created on each
     * call.
     */
    fun dispatchOnMain(i: Int) {
        Handler(Looper.getMainLooper()).post(MainThreadRunnable(this, i))
    }

    companion object {

        /**
         * Two-byte prefix checked at the start of a bare codestream; readJxlBitstream also
         * requires unwrapped container data to begin with it.
         */
        val codestreamSignature = byteArrayOf(0xFF.toByte(), 0x0A)

        /**
         * Twelve-byte prefix of the boxed container form; readJxlBitstream reads exactly 12 bytes
         * so it can test this one.
         */
        val containerSignature = byteArrayOf(
            0x00, 0x00, 0x00, 0x0C,
            0x4A, 0x58, 0x4C, 0x20,
            0x0D, 0x0A, 0x87.toByte(), 0x0A,
        )

        /**
         * Whether the byte array starts with a known JPEG XL signature.
         */
        @JvmStatic
        fun startsWithJxlSignature(i: Int, bs: ByteArray): Boolean {
            // i is passed to bytesMatchAt as the number of available bytes, not as a start offset,
            // so each signature is compared from index 0 and only when i reaches its length.
            return bytesMatchAt(bs, i, codestreamSignature) || bytesMatchAt(bs, i, containerSignature)
        }

        /**
         * Every method other than GET and HEAD counts as able to carry a body; the comparison is
         * case-sensitive, so "get" returns true.
         */
        fun allowsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

        /**
         * Selector tables handed to BitReader.readU32 while walking the header in skipHeaderBits
         * and parseBitstreamFlags.
         */
        val bitDepthsLow = intArrayOf(9, 13, 18, 30)
        val bitDepthsMid = intArrayOf(0, 0, 5, 9)
        val bitDepthsHigh = intArrayOf(6, 8, 10, 12)

        /**
         * Builds an int most significant byte first: each step shifts the result left 8 and ORs
         * the unsigned byte at offset plus index. With indices 0 to 3, bytes 00 00 01 02 give 258;
         * a first byte of 0x80 or more gives a negative Int, which readJxlBitstream masks with
         * 0xFFFFFFFFL.
         */
        fun readBigEndianInt(offset: Int, bs: ByteArray): Int {
            var result = 0
            val iterator = AvatarLoader.exclusiveRange(0, 4).iterator()
            while (iterator.hasNext()) {
                result = (result shl 8) or (bs[offset + iterator.nextInt()].toInt() and 0xFF)
            }
            return result
        }

        /**
         * Advances the reader past one variable-length header field: a flag chooses between a
         * 5-bit read and a readU32 with bitDepthsLow, then a 3-bit selector of 0 triggers one more
         * read of the same form. The values are discarded; only the reader position matters.
         */
        fun skipHeaderBits(cq: BitReader) {
            val extended = cq.readBool()
            val table = if (extended) 5 else bitDepthsLow
            if (extended) cq.readBits(table as Int) else cq.readU32(table as IntArray)
            val selector = cq.readBits(3)
            if (selector == 0) {
                if (extended) cq.readBits(5) else cq.readU32(bitDepthsLow)
            }
        }

        fun parseBitstreamFlags(cq: BitReader): Boolean {
            // Skips the leading 16 bits, which hold the codestream signature already checked by
            // readJxlBitstream.
            cq.readBits(16)

            skipHeaderBits(cq)
            // Gives up with false unless the first flag is clear and the second is set.
            if (cq.readBool() || !cq.readBool()) return false
            cq.readBits(3)
            // The optional fields below are read only so the reader lands on the final flag, whose
            // value is the result; an EOFException thrown while reading becomes false in
            // isJxlStream.
            if (cq.readBool()) skipHeaderBits(cq)
            if (cq.readBool()) {
                val table = if (cq.readBool()) bitDepthsMid else bitDepthsHigh
                cq.readU32(table)
                if (cq.readBits(3) == 0) cq.readU32(table)
            }

            return cq.readBool()
        }

        @Throws(IOException::class)
        fun isJxlStream(stream: InputStream): Boolean {
            val bytes = try {
                readJxlBitstream(stream)
            } catch (e: EOFException) {
                return false
            } ?: return false

            return try {
                parseBitstreamFlags(BitReader(bytes))
            } catch (e: EOFException) {
                false
            }
        }

        /**
         * Reads the first bytes of the JXL codestream, unwrapping the container format if present.
         */
        @Throws(IOException::class)
        fun readJxlBitstream(stream: InputStream): ByteArray? {
            // Exactly 12 bytes are requested so the longer container signature can be tested; a
            // shorter read fails the container check but can still pass the 2-byte codestream
            // check.
            val signature = readUpTo(stream, 12)
            if (bytesMatchAt(signature, signature.size, codestreamSignature)) {
                // Bare codestream: top the buffer up to 32 bytes in total, or fewer if the stream
                // ends.
                return ArrayUtils.concat(signature, readUpTo(stream, 32 - signature.size))
            }

            if (!bytesMatchAt(signature, signature.size, containerSignature)) return null

            // Container format: iterate boxes looking for jxlc (contiguous) or jxlp (chunked).
            val output = ByteArrayOutputStream()
            // fileOffset counts bytes consumed from the stream start; the loop stops after 32
            // output bytes or once 65536 bytes have been passed.
            var fileOffset = signature.size.toLong()
            while (output.size() < 32 && fileOffset < 65536) {
                val boxHeader = readUpTo(stream, 8)
                if (boxHeader.size < 8) {
                    CollectionFactory.throwEof()
                    return null
                }
                // Each box header is a 4-byte big-endian size followed by a 4-character type.
                val type = String(boxHeader, 4, 4, Charsets.US_ASCII)
                val boxStart = fileOffset
                fileOffset += 8
                // Masked so the 32-bit size is read as unsigned.
                val boxLength = readBigEndianInt(0, boxHeader).toLong() and 0xFFFFFFFFL
                val size: Long
                // Size 1 means a 64-bit size follows the header; 0 means the box runs to the end
                // of the stream; any other size below 8 cannot cover its own header and is
                // rejected.
                if (boxLength == 1L) {
                    val extendedBytes = readUpTo(stream, 8)
                    if (extendedBytes.size < 8) {
                        CollectionFactory.throwEof()
                        return null
                    }
                    fileOffset += 8
                    val hi = readBigEndianInt(0, extendedBytes).toLong() shl 32
                    val lo = readBigEndianInt(4, extendedBytes).toLong() and 0xFFFFFFFFL
                    size = hi or lo
                } else if (boxLength == 0L) {
                    size = Long.MAX_VALUE
                } else {
                    if (boxLength < 8) return null
                    size = boxLength
                }
                // Rejects a box whose declared size is smaller than the header bytes already read,
                // for example an extended size of 10 after 16 header bytes.
                if (size < fileOffset - boxStart) return null
                val contentStart = fileOffset
                val payloadOffset: Long
                var totalLength: Long
                if (type == "jxlc" || type == "jxlp") {
                    // jxlp boxes carry a 4-byte index before their payload; it is read and ignored
                    // but counted against the box size.
                    if (type == "jxlp") {
                        val packetIndex = readUpTo(stream, 4)
                        if (packetIndex.size < 4) {
                            CollectionFactory.throwEof()
                            return null
                        }
                        if (size < (contentStart - boxStart) + 4) return null
                        payloadOffset = contentStart + 4
                        totalLength = size - ((contentStart - boxStart) + 4)
                    } else {
                        payloadOffset = contentStart
                        totalLength = size - (contentStart - boxStart)
                    }
                    // Takes as many payload bytes as the box holds, capped by what is still needed
                    // to reach 32. For a jxlc box of size 100 with an 8-byte header, totalLength
                    // is 92 and an empty buffer asks for 32, leaving 60 unread when the loop
                    // breaks.
                    val levels = minOf(totalLength.toDouble(), (32 - output.size()).toDouble())
                    val canonicalize = levels.toInt()
                    val bytes = readUpTo(stream, canonicalize)
                    output.write(bytes)
                    // A short read means the stream ended, so whatever was collected is checked as
                    // it stands.
                    if (bytes.size < canonicalize) break
                    totalLength -= canonicalize
                    fileOffset = payloadOffset + canonicalize
                    if (output.size() >= 32) break
                } else {
                    // Other box types are skipped whole, but only if the skip stays inside the
                    // 65536-byte window; otherwise the input is rejected.
                    val remaining = size - (contentStart - boxStart)
                    if (fileOffset + remaining > 65536) return null
                    skipFully(stream, remaining)
                    fileOffset = contentStart + remaining
                    continue
                }
                // Discards the rest of a partly read codestream box so the next header read lines
                // up.
                skipFully(stream, totalLength)
                fileOffset += totalLength
            }
            val bytes = output.toByteArray()

            // Only data starting with the codestream signature is returned; anything else,
            // including fewer than 2 bytes, gives null.
            if (bytesMatchAt(bytes, bytes.size, codestreamSignature)) return bytes

            return null
        }

        /**
         * Reads up to [read] bytes from the stream and returns them,
         * or fewer bytes if stream hit the end first.
         */
        @Throws(IOException::class)
        fun readUpTo(stream: InputStream, read: Int): ByteArray {
            // Loops because read may deliver fewer bytes than asked; asking for 12 from a stream
            // with 5 left returns a 5-byte copy.
            val buffer = ByteArray(read)
            var count = 0
            while (count < read) {
                val remaining = stream.read(buffer, count, read - count)
                if (remaining < 0) break
                count += remaining
            }
            // Returns the buffer itself when it was filled, avoiding a copy.
            return if (count == buffer.size) buffer else buffer.copyOf(count)
        }

        /** Skips exactly [skip] bytes, throwing [EOFException] if the stream ends first. */
        @Throws(IOException::class)
        fun skipFully(stream: InputStream, skip: Long) {
            var remaining = skip
            while (remaining > 0) {
                val skipped = stream.skip(remaining)
                if (skipped <= 0) {
                    // InputStream.skip can return 0 before EOF; probe with a read to distinguish.
                    if (stream.read() < 0) {
                        CollectionFactory.throwEof()
                        return
                    }
                    // The probing read consumed one byte, so it counts toward the skip.
                    remaining--
                } else {
                    remaining -= skipped
                }
            }
        }

        /**
         * i serves only as a length guard: when it is at least the signature length, bs is
         * compared to signature from index 0 onward; a smaller i returns false without reading bs.
         */
        fun bytesMatchAt(bs: ByteArray, i: Int, signature: ByteArray): Boolean {
            if (i >= signature.size) {
                return signature.indices.all { bs[it] == signature[it] }
            }
            return false
        }

        /**
         * True when count is positive and below three quarters of the sequence length: 5 of 10
         * gives 0.5, true; 8 of 10 gives 0.8, false; a zero count or empty sequence gives false.
         */
        fun isBelowFillRatio(count: Int, sequence: CharSequence): Boolean = count > 0 && sequence.length > 0 && count.toFloat() / sequence.length < 0.75f

        /**
         * Resumes the intercepted form of uh with e from a task on Dispatchers.Default, so the
         * resumption does not run on the caller's stack.
         */
        fun resumeWithException(e: Throwable, uh: ResultSource) {
            Dispatchers.Default.dispatch(uh.context, Runnable { uh.intercepted().resumeWithException(e) })
        }

        @JvmStatic
        fun toPollViewData(m: Poll?): PollViewData? {
            if (m == null) return null
            val pollId = m.id
            val pollExpiresAt = m.expiresAt
            val pollIsExpired = m.isExpired
            val pollIsMultiple = m.isMultiple
            val pollVotesCount = m.votesCount
            val pollVotersCount = m.votersCount
            val pollOptions = m.options
            // Initial capacity comes from CollectionUtils2.sizeOrDefault with 10 as the fallback.
            val pollOptions2 = ArrayList<PollOptionData>(
                CollectionUtils2.sizeOrDefault(
                    pollOptions,
                    10,
                ),
            )
            for (option in pollOptions as List<PollOption>) {
                val pollOptionText = option.title
                val pollOptionVotesCount = option.votesCount
                val pollOptionVoted = false
                val pollOption2 = PollOptionData(
                    pollOptionVotesCount,
                    pollOptionText,
                    pollOptionVoted,
                )
                pollOptions2.add(pollOption2)
            }
            return PollViewData(
                pollId,
                pollExpiresAt,
                pollIsExpired,
                pollIsMultiple,
                pollVotesCount,
                pollVotersCount,
                pollOptions2,
                m.isVoted,
            )
        }

        /**
         * Runs fz inside the repository's withTransaction as a suspending call driven by uh as the
         * continuation. The return is either the result or the coroutine suspension marker, which
         * the caller must pass on unchanged so uh is resumed later.
         */
        fun <R : Any> runInTransaction(
            uh: ResultSource,
            fz: (ResultSource) -> R,
            ur: AccountRepository2,
        ): R? {
            @Suppress("UNCHECKED_CAST")
            return (suspend { ur.withTransaction(fz as suspend () -> R) })
                .startCoroutineUninterceptedOrReturn(uh as Continuation<R>) as R?
        }

        fun <R : Any> runWithTransactionIfNeeded(
            uh: ResultSource,
            fz: (ResultSource) -> R,
            ur: AccountRepository2,
        ): R? {
            // fz runs directly when the repository is in compatibility mode, open and already
            // inside a transaction. Otherwise a transaction element in uh's context sends it
            // through runInTransaction, and without one it also runs directly.
            if (!ur.inCompatibilityMode() || !ur.isOpen || !ur.inTransaction()) {
                if (uh.context[TransactionKeys.KEY] != null) {
                    return runInTransaction(uh, fz, ur)
                } else {
                    return fz(uh)
                }
            } else {
                return fz(uh)
            }
        }

        fun <T : Any> awaitCallback(hw: Call<T>, uh: ResultSource): T? {
            // The call is cancelled when the waiting coroutine is, and the body resumes it.
            @Suppress("UNCHECKED_CAST")
            return (suspend { hw.await() }).startCoroutineUninterceptedOrReturn(uh as Continuation<T>) as T?
        }

        /**
         * Unlike awaitCallback, returns the whole Response, so non-2xx replies arrive as values
         * rather than exceptions; the suspension marker may be returned instead.
         */
        fun <T : Any> awaitResult(hw: Call<T>, uh: ResultSource): Response<T>? {
            @Suppress("UNCHECKED_CAST")
            return (suspend { hw.awaitResponse() }).startCoroutineUninterceptedOrReturn(uh as Continuation<Response<T>>) as Response<T>?
        }

        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            return if (value < min) {
                min
            } else if (value > max) {
                max
            } else {
                value
            }
        }

        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            return if (value < min) {
                min
            } else if (value > max) {
                max
            } else {
                value
            }
        }

        /** The restriction editor's name for [resolveThemeColor]. */
        @JvmStatic
        fun resolveColorAttr(context: Context, attr: Int): Int = resolveThemeColor(context, attr)

        @JvmStatic
        fun resolveThemeColor(context: Context, attr: Int): Int {
            val typedValue = TypedValue()
            if (context.theme.resolveAttribute(attr, typedValue, true)) {
                return typedValue.data
            }
            return Color.BLACK
        }

        /**
         * color is a theme attribute id, not a color: it is resolved first, then applied with
         * SRC_IN so the drawable keeps its shape and alpha while its colors are replaced.
         */
        fun tintDrawable(context: Context, drawable: Drawable, color: Int) {
            val resolvedColor = resolveThemeColor(context, color)
            drawable.setColorFilter(PorterDuffColorFilter(resolvedColor, PorterDuff.Mode.SRC_IN))
        }

        @JvmStatic
        fun getDimensionAttr(context: Context, attr: Int): Int {
            val cr = context.obtainStyledAttributes(intArrayOf(attr))
            val value = cr.getDimensionPixelSize(0, -1)
            cr.recycle()
            return value
        }

        @JvmStatic
        fun getColorStateListCached(context: Context, resId: Int): ColorStateList? {
            val res = context.resources
            val theme = context.theme
            val key = ResourcesThemeKey(res, theme)
            var csl: ColorStateList? = null

            // Cache reads and writes share ColorStateListCache.LOCK; the parse below runs outside
            // it, so two threads may parse the same id and both append.
            synchronized(ColorStateListCache.LOCK) {
                ColorStateListCache.CACHE[key]?.let { cache ->
                    if (cache.size() > 0) {
                        cache.get(resId)?.let { entry ->
                            if (entry.configuration == res.configuration &&
                                (
                                    theme == null && entry.themeHash == 0 ||
                                        theme?.hashCode() == entry.themeHash
                                    )
                            ) {
                                csl = entry.value
                            } else {
                                cache.remove(resId)
                            }
                        }
                    }
                }
            }
            if (csl != null) return csl

            // Reuses a TypedValue held in ColorStateListCache.TEMP_VALUE, creating and storing one
            // on first use.
            val tlv = ColorStateListCache.TEMP_VALUE.get() ?: TypedValue().also { ColorStateListCache.TEMP_VALUE.set(it) }
            res.getValue(resId, tlv, true)

            // Only non-color values are treated as XML; a literal color leaves csl null and takes
            // the fallback below.
            if (!(tlv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tlv.type <= TypedValue.TYPE_LAST_COLOR_INT)) {
                val file = res.getXml(resId)
                csl = try {
                    ColorStateListParser.createFromXml(res, file, theme)
                } catch (e: Exception) {
                    null
                }
            }

            if (csl != null) {
                synchronized(ColorStateListCache.LOCK) {
                    val cache = ColorStateListCache.CACHE.getOrPut(key) { SparseArray() }
                    cache.append(resId, ColorStateListEntry(csl, res.configuration, theme))
                }
            } else {
                @Suppress("DEPRECATION")
                csl = res.getColorStateList(resId, theme)
            }

            return csl
        }

        @JvmStatic
        fun checkPermissionGranted(context: Context?, permission: String?): Int {
            if (permission == null) {
                ErrorReporter.reportInvalidArgument("permission must be non-null")
                return PackageManager.PERMISSION_GRANTED
            }
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
                val notificationManagerCompat = NotificationHelper2.from(context!!)
                return if (notificationManagerCompat.areNotificationsEnabled()) {
                    PackageManager.PERMISSION_GRANTED
                } else {
                    PackageManager.PERMISSION_DENIED
                }
            }
            return context!!.checkPermission(
                permission,
                android.os.Process.myPid(),
                android.os.Process.myUid(),
            )
        }

        @JvmStatic
        fun getParcelableCompat(bundle: Bundle, key: String?, clazz: Class<*>): Any? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                return BundleApi34.getParcelable(bundle, key, clazz)
            }
            @Suppress("DEPRECATION")
            val parcelable: Parcelable = bundle.getParcelable(key) ?: return null
            return if (clazz.isInstance(parcelable)) parcelable else null
        }

        /**
         * Below API 34 the list is returned without checking that its elements are instances of
         * clazz.
         */
        fun getParcelableListCompat(bundle: Bundle, key: String?, clazz: Class<*>): ArrayList<*>? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                return BundleApi34.getParcelableArrayList(bundle, key, clazz)
            }
            @Suppress("DEPRECATION")
            return bundle.getParcelableArrayList<Parcelable>(key)
        }

        /**
         * Maps the preference to AppCompat night modes: "day" sets 1 (MODE_NIGHT_NO),
         * "auto_system" sets -1 (MODE_NIGHT_FOLLOW_SYSTEM) on Android 10 and later or 3
         * (MODE_NIGHT_AUTO_BATTERY) before it, and any other value sets 2 (MODE_NIGHT_YES).
         */
        fun applyThemePreference(value: String) {
            val systemThemeModeCompat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                -1
            } else {
                3
            }
            when {
                DrawerUtils.equalsNullSafe(value, "day") -> AppCompatDelegate.setDefaultNightMode(1)
                DrawerUtils.equalsNullSafe(value, "auto_system") -> AppCompatDelegate.setDefaultNightMode(systemThemeModeCompat)
                else -> AppCompatDelegate.setDefaultNightMode(2)
            }
        }

        /**
         * consumeAsFlow may be collected only once and cancels the channel when collection ends.
         */
        fun flowRetained(channel: ReceiveChannel<Any?>): Flow<Any?> = channel.consumeAsFlow()

        @JvmStatic
        fun flowNoRetain(channel: ReceiveChannel<Any?>): Flow<Any?> = channel.receiveAsFlow()

        /**
         * Emits each channel element to collector in order. When consume is true the channel is
         * cancelled after normal completion and after a failure, with a non-cancellation error
         * wrapped as the cause; when false the channel is left open for other readers.
         */
        suspend fun collectChannel(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean) {
            // A collector that already failed rethrows its error without touching the channel.
            if (collector is FailingCollector) throw collector.error
            try {
                for (element in channel) {
                    collector.emit(element)
                }
            } catch (e: Throwable) {
                if (consume) {
                    channel.cancel(if (e is CancellationException) e else kotlinx.coroutines.CancellationException("Channel was consumed, consumer had failed", e))
                }
                throw e
            }
            if (consume) {
                channel.cancel(null)
            }
        }

        @JvmStatic
        fun buildPercentLabel(percent: Int, context: Context, label: String): SpannableStringBuilder = SpannableStringBuilder(
            Objects.requireNonNull(
                Html.fromHtml(
                    context.getString(R.string.poll_percent_format, percent),
                    Html.FROM_HTML_MODE_LEGACY,
                    null,
                    null,
                ),
            ),
        ).append(" ")
            .append(label)

        @JvmStatic
        fun computePercent(value: Int, total: Int, override: Int?): Int {
            val denominator = if (override != null && override > 0) override else total
            if (value == 0) return 0
            return (value.toDouble() / denominator * 100.0).roundToInt()
        }

        /**
         * Builds the poll summary line: a count part, then, when there is one, a time part joined
         * to it by R.string.poll_info_format.
         */
        fun formatPollInfo(
            poll: PollViewData,
            context: Context,
            now: Long,
            formatter: ((Date) -> String)?,
        ): String {
            val nf = NumberFormat.getNumberInstance()
            val votersCount = poll.votersCount
            val votesCount = poll.votesCount
            // Voters are preferred when positive, or when there are no votes either; otherwise
            // votes are counted. 5 voters shows people, 0 voters with 3 votes shows votes, 0 and 0
            // shows 0 people, and null voters falls back to votes.
            val strongerValue = if (votersCount != null && (votersCount > 0 || votesCount == 0)) {
                votersCount
            } else {
                null
            }
            val primary = if (strongerValue != null) {
                context.resources.getQuantityString(R.plurals.poll_info_people, strongerValue, nf.format(strongerValue))
            } else {
                context.resources.getQuantityString(R.plurals.poll_info_votes, votesCount, nf.format(votesCount))
            }
            // A closed poll shows the closed text; an open poll without expiry returns only the
            // count part; a formatter switches to an absolute time.
            val timeInfo = when {
                isPollClosed(poll, now) -> context.getString(R.string.poll_info_closed)
                poll.expiresAt == null -> return primary
                formatter != null -> context.getString(R.string.poll_info_time_absolute, formatter(poll.expiresAt))
                else -> {
                    // Remaining time is floored at 0 and shown in the largest unit that reaches
                    // one, truncated: 90,000 ms shows 1 minute and 59,999 ms shows 59 seconds.
                    val remaining = (poll.expiresAt.time - now).coerceAtLeast(0)
                    val (pluralRes, value) = when {
                        remaining < 60_000L -> R.plurals.poll_timespan_seconds to (remaining / 1000L)
                        remaining < 3_600_000L -> R.plurals.poll_timespan_minutes to (remaining / 60_000L)
                        remaining < 86_400_000L -> R.plurals.poll_timespan_hours to (remaining / 3_600_000L)
                        else -> R.plurals.poll_timespan_days to (remaining / 86_400_000L)
                    }
                    context.resources.getQuantityString(pluralRes, value.toInt(), value.toInt())
                }
            }
            return context.getString(R.string.poll_info_format, primary, timeInfo)
        }

        /**
         * A poll counts as closed by its expired flag or once its expiry time is at or before now.
         */
        fun isPollClosed(poll: PollViewData, now: Long): Boolean = poll.expired || (poll.expiresAt != null && poll.expiresAt.time <= now)

        /**
         * Walks up from view until a view whose R.id.view_tree_lifecycle_owner tag holds a
         * DataSourceProvider is found. When a view has no parent, the one stored in its
         * R.id.view_tree_disjoint_parent tag is followed instead; the walk ends with null at the
         * root or at a parent that is not a View.
         */
        fun findLifecycleOwner(view: View?): DataSourceProvider? {
            var current = view
            while (current != null) {
                val owner = current.getTag(R.id.view_tree_lifecycle_owner)
                    as? DataSourceProvider
                if (owner != null) return owner
                val parent = (current.parent as? ViewParent)
                    ?: (current.getTag(R.id.view_tree_disjoint_parent) as? ViewParent)
                current = parent as? View
            }
            return null
        }
    }
}
