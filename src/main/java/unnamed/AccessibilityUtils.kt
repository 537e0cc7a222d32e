/*
 * Groups unrelated static helpers under an abstract class whose abstract members cover refreshing,
 * ellipsis state, collapsing and expanding, and wrapping transformations and input filters. The
 * companion holds the helpers: profile installation guarded by a stored update time, flow
 * collection that sorts out which exception to surface, precondition checks, a cache snapshot
 * built from size-limited entries, reading font metadata and a flat table from a stream, WebP
 * chunk parsing, JSON key merging, and small view and drawable setters. The helpers keep no
 * mutable state of their own. installProfile and writeLastUpdateTime share one file in the app's
 * files directory, which the first reads and the second writes.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.View
import com.github.penfeizhou.animation.io.Reader
import com.fenbevex.tusky.components.store.StoreCodec
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import com.mikepenz.iconics.IconicsDrawable

/**
 * Subclasses supply the six abstract behaviours, and none of the companion helpers call them.
 */
abstract class AccessibilityUtils {
    abstract fun refresh()
    abstract fun isEllipsized(): Boolean
    abstract fun setCollapsed(collapsed: Boolean)
    abstract fun setExpanded(expanded: Boolean)
    abstract fun wrapTransformation(transformation: TransformationMethod): TransformationMethod
    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    companion object {
        @JvmField
        val DEFAULT_BYTE: ByteBox = ByteBox(24.toByte())

        @JvmStatic
        fun installProfile(context: Context, executor: Executor, lc: ResultCallback, z: Boolean) {
            val applicationContext = context.applicationContext
            val packageName = applicationContext.packageName
            val applicationInfo = applicationContext.applicationInfo
            val assets = applicationContext.assets
            // Only the APK file name is passed on, not its full path.
            val name = File(applicationInfo.sourceDir).name

            val packageManager = context.packageManager
            // Without package info there is no update time to compare or store, so the method
            // reports code 7 with the exception and stops.
            val packageInfo = try {
                packageManager.getPackageInfo(packageName, 0)
            } catch (e1: PackageManager.NameNotFoundException) {
                lc.onResult(7, e1)
                ProfileFlags.writeVerification(context, false)
                return
            }
            val filesDir = context.filesDir
            // When z is true the stored-time check is skipped, which forces a rewrite even when
            // the install has not changed.
            if (!z) {
                val file = File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat")
                if (file.exists()) {
                    // A missing file, an unreadable file or a short read all yield null, which
                    // counts as no match.
                    val readLong: Long? = try {
                        DataInputStream(FileInputStream(file)).use { dataInputStream ->
                            dataInputStream.readLong()
                        }
                    } catch (e: IOException) {
                        null
                    }
                    if (readLong != null && readLong == packageInfo.lastUpdateTime) {
                        lc.onResult(2, null)
                        ProfileFlags.writeVerification(context, false)
                        return
                    }
                }
            }
            // The target profile path is built per package and handed to ProfileCompiler as its
            // output.
            val file = File(File("/data/misc/profiles/cur/0", packageName), "primary.prof")
            var installed = false
            val lw = ProfileCompiler(assets, executor, lc, name, file)

            // A false canWrite skips reading, transcoding and writing, so installed stays false.
            // Otherwise read returns the object that is then transcoded and written, in that
            // order.
            if (lw.canWrite()) {
                val lw2 = lw.read()
                lw2.transcode()
                installed = lw2.write()
                // The time is stored only after a successful write, so after a failed write no
                // matching time exists and the next call with z false does not skip.
                if (installed) {
                    writeLastUpdateTime(packageInfo, filesDir)
                }
            }
            ProfileFlags.writeVerification(context, installed && z)
        }

        @JvmStatic
        fun writeLastUpdateTime(packageInfo: PackageInfo, file: File) {
            val file2 = File(file, "profileinstaller_profileWrittenFor_lastUpdateTime.dat")
            try {
                DataOutputStream(FileOutputStream(file2)).use { dataOutputStream ->
                    val lastUpdateTime = packageInfo.lastUpdateTime
                    dataOutputStream.writeLong(lastUpdateTime)
                }
            } catch (e: IOException) {
                // failure to record the update time is ignored
            }
        }

        // Collects the flow and returns the upstream failure, rethrowing failures that came from downstream
        @JvmStatic
        suspend fun callAndAwait(flow: SuspendBlock, collector: ValueCollector): Throwable? {
            // After a failure, ii.element is read and compared to the caught exception. When they
            // are the same object, the failure is rethrown unchanged.
            val ii = CursorRef()
            return try {
                val dn = SuspendDispatcher(collector, ii, 2.toByte())
                flow.collect(dn)
                null
            } catch (e1: Throwable) {
                val n = ii.element as Throwable?
                if (n == null || n != e1) {
                    // If the job's cancellation exception equals the caught one, the job itself
                    // was cancelled, so the exception is rethrown rather than returned.
                    val job = coroutineContext[ContextKeys.JOB] as JobHandle?
                    val e2: CancellationException? = if (job == null || !job.isCancelled()) {
                        null
                    } else {
                        job.cancellationException()
                    }
                    if (e2 == null || e2 != e1) {
                        // If no exception was recorded, e1 is returned as the upstream failure. If
                        // one was recorded and e1 is a CancellationException, the recorded one is
                        // thrown with the cancellation suppressed. Otherwise e1 is thrown with the
                        // recorded one suppressed.
                        return if (n == null)
                            e1
                        else if (e1 is CancellationException) {
                            ExceptionUtils.addSuppressed(n, e1)
                            throw n
                        } else {
                            ExceptionUtils.addSuppressed(e1, n)
                            throw e1
                        }
                    }
                }
                throw e1
            }
        }

        @JvmStatic
        @JvmName("checkState")
        fun checkState(value: Boolean, message:String) {
            if (value == true) {

            }
            else {
                Logger2.checkFailed(message)
            }
        }

        @JvmStatic
        @JvmName("checkArgument")
        fun checkArgument(value: Boolean, message:String, vararg arguments: Any?) {
            if (value == false) {
                throw IllegalArgumentException(
                    String.format(message,*arguments)
                )
            }
        }

        @JvmStatic
        @JvmName("checkNonNegative")
        fun checkNonNegative(value: Int) {
            // Zero passes, and only negative values reach ErrorReporter.reportNegative.
            if (value >= 0) {
                return
            } else {
                ErrorReporter.reportNegative()
            }
        }

        @JvmStatic
        @JvmName("checkNotNull")
        fun checkNotNull(value: Any?, message:String) {
            if (value != null) {

            }
            else {
                ErrorReporter.reportNull(message)
            }
        }

        @JvmStatic
        @JvmName("requireParallelism")
        fun requireParallelism(parallelism: Int) {
            // Zero and negative values fail, since 1 is the smallest accepted level. The message
            // includes the rejected value.
            if (parallelism >= 1) {
                return
            } else {
                Logger2.illegalArgument("Expected positive parallelism level, but got $parallelism")
            }
        }

        @JvmStatic
        fun buildCacheSnapshot(a1: StoreCodec, wm: AdminActionSink): FunctionalSyncInput {
            val a2 = a1.gson
            val list = mutableListOf<KeyedEntry>()
            wm.statuses.values.forEach { status ->
                val dn = try {
                    a1.deserializeStatus(status)
                } catch (e: RuntimeException) {
                    Logging.logger
                    null
                }
                val dn2 = dn?.takeIf {
                    isWithinSizeLimit(it.phrase)
                }
                dn2?.let {
                    list.add(KeyedEntry(status.id, it))
                }
            }
            val list1 = mutableListOf<FieldEntry>()
            wm.accounts.values.forEach { x ->
                val go = try {
                    FieldEntry(
                        x.id,
                        a2.toJson(x),
                        x.username.lowercase(),
                        LinkHelper.hostOf(x.url).lowercase().ifEmpty { null },
                        !x.locked,
                    )
                } catch (e: RuntimeException) {
                    Logging.logger
                    null
                }
                val go2 = go?.takeIf {
                    isWithinSizeLimit(it.json)
                }
                if (go2 != null) {
                    list1.add(go2)
                }
            }

            val list2 = mutableListOf<KeyedEntry>()
            wm.notifications.values.forEach { notification ->
                val cn = try {
                    a1.toStoredNotification(notification)
                } catch (e: RuntimeException) {
                    Logging.logger
                    null
                }
                val cn2 = cn?.takeIf { isWithinSizeLimit(it.payload()) }?.let {
                    KeyedEntry(notification.id, it)
                }
                cn2?.let {
                    list2.add(it)
                }
            }

            val list3 = mutableListOf<FilterSettingEntry>()
            // Conversations without a last status id are skipped, and no size check applies to
            // this list.
            wm.conversations.values.forEach { wh ->
                val ho = wh.lastStatus?.id?.let {
                    FilterSettingEntry(
                        wh.id,
                        StoreCodec.joinIds(wh.accounts.map {
                            it.id
                        }),
                        it,
                        wh.unread,
                    )
                }
                ho?.let {
                    list3.add(it)
                }
            }

            val list4 = mutableListOf<KeyedEntry>()
            // Records are serialized with the codec's gson directly and are not size-checked.
            wm.records.values.forEach { kj ->
                val s = try {
                    a2.toJson(kj)
                } catch (e: RuntimeException) {
                    Logging.logger
                    null
                }
                val s1 = s?.let {
                    KeyedEntry(kj.id, it)
                }
                s1?.let {
                    list4.add(it)
                }
            }

            val f1 = wm.contexts
            val list5 = mutableListOf<ThreadEntry>()
            f1.forEach { (key,value) ->
                val obj = StoreCodec.joinIds(value.ancestors.map {
                    it.id
                })
                val obj2 = StoreCodec.joinIds(value.descendants.map {
                    it.id
                })
                // The limit applies to ancestors and descendants combined, so a pair can be
                // dropped even though each part alone is under the limit. Example: two joined
                // strings of 300000 characters each total 600000 and fail.
                val f2 = if(isWithinSizeLimit(obj+obj2)) {
                    ThreadEntry(key,obj,obj2)
                }
                else {
                    null
                }
                f2?.let {
                    list5.add(it)
                }
            }

            return FunctionalSyncInput(
                list,
                list1,
                list2,
                list3,
                list4,
                list5,
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(oh: FontDataReader): MetadataLocation? {
            oh.skip(4)
            val readUnsignedShort = oh.readUnsignedShort()
            if (readUnsignedShort > 100) {
                Logger2.ioError("Cannot read metadata.")
                return null
            }
            oh.skip(6)

            var l: Long = -1
            // Each directory record is read as 16 bytes: the tag, 4 skipped bytes, the offset and
            // 4 more skipped bytes.
            for (i in 0 until readUnsignedShort) {
                val b = oh.readTag()
                oh.skip(4)
                l = oh.readUnsignedInt()
                oh.skip(4)
                // 'meta' table
                if (1835365473 == b) {
                    break
                }
                l = -1  // reset so that a search without a match leaves no offset
            }
            if (l != -1L) {
                // Moves to the table's start by skipping the distance from the current position.
                oh.skip((l - oh.getPosition()).toInt())
                oh.skip(12)
                val c1 = oh.readUnsignedInt()
                // Each entry is read as a tag, an offset relative to the table start and a length,
                // 12 bytes in all.
                for (i2 in 0 until c1) {
                    val b = oh.readTag()
                    val c2 = oh.readUnsignedInt()
                    val c3 = oh.readUnsignedInt()
                    // 'Emji' or 'emji' entry
                    if (1164798569 == b || 1701669481 == b) {
                        // Example: a table at 1000 with an entry offset of 40 yields an absolute
                        // offset of 1040.
                        return MetadataLocation(c2 + l, c3)
                    }
                }
            }

            Logger2.ioError("Cannot read metadata.")
            return null
        }

        @JvmStatic
        fun isWithinSizeLimit(s: String): Boolean {
            // Length is counted in UTF-16 chars, not bytes. A string of exactly 524288 chars
            // passes, and one more fails.
            if (s.length <= 524288) {
                return true
            } else {
                Logging.logger
                return false
            }
        }

        @JvmStatic
        fun buildRequest(uw: AsyncResolver): CompletionFuture {
            val tw = CompletionHandle()
            tw.result = PendingResult()
            val ww = CompletionFuture(tw)
            tw.future = ww
            tw.tag = uw.javaClass
            try {
                val o = uw.attachCompleter(tw)
                if (o != null) {
                    tw.tag = o
                }
            }
            catch (e1: Exception) {
                ww.delegate.setException(e1)
            }
            return ww
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            val ee = if (exception is CoroutineDispatcherException) {
                exception.original
            } else {
                exception
            }
            try {
                val nk = context[ContextKeys.EXCEPTION_HANDLER] as ExceptionHandlerElement?
                if (nk != null) {
                    nk.handle(ee)
                    return
                }
            } catch (ex2: Throwable) {
                val ee2 = if (ee === ex2) {
                    ee
                } else {
                    RuntimeException("Exception while trying to handle coroutine exception", ex2).apply {
                        ExceptionUtils.addSuppressed(this, ee)
                    }
                }
                ErrorHandler.handleUncaught(context, ee2)
                return
            }
            ErrorHandler.handleUncaught(context, ee)
        }

        @JvmStatic
        fun applyFilter(rule: FilterRule, s: String): String {
            if (rule.keywords.isEmpty()) {
                return rule.phrase
            }
            val pp = CommonUtils.parseJsonString(rule.phrase).asJsonMap()
            val pp2 = CommonUtils.parseJsonString(s).asJsonMap()
            for (s1 in rule.keywords) {
                val mp = pp2[s1]
                if (mp != null && mp !is JsonNullNode) {
                    pp.add(mp, s1)
                }
                else {
                    pp.remove(s1)
                }
            }
            return if (pp == pp2) {
                s
            } else {
                pp.toString()
            }
        }

        @JvmStatic
        fun mergeJson(s: String, s1: String): String {
            val pp = CommonUtils.parseJsonString(s).asJsonMap()
            val pp2 = CommonUtils.parseJsonString(s1).asJsonMap()
            val ii = MiscHelpers.jsonKeys.iterator()
            while (ii.hasNext()) {
                val s2 = ii.next()
                val mp = pp2[s2]
                if (mp != null && mp !is JsonNullNode) {
                    pp.add(mp, s2)
                }
                else {
                    pp.remove(s2)
                }
            }
            return pp.toString()
        }

        @JvmStatic
        fun isWebp(reader: Reader): Boolean {
            val rl: RiffReader = if (reader is RiffReader) {
                reader
            } else {
                RiffReader(reader)
            }
            return try {
                if (rl.matches("RIFF")) {
                    // Skips the RIFF size field between the two identifiers.
                    rl.skip(4)
                    if (rl.matches("WEBP")) {
                        while (rl.available() > 0) {
                            val ln: RiffChunk = readChunk(rl)
                            if (ln is ExtendedHeaderChunk) {
                                return ln.isAnimated()
                            }
                        }
                    }
                }
                false
            } catch (e: IOException) {
                false
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readChunk(rl: RiffReader): RiffChunk {
            val position = rl.position()
            val a1 = rl.readFourCC()
            val c1 = rl.readSize()
            val ln: RiffChunk = when (a1) {
                ExtendedHeaderChunk.ID -> ExtendedHeaderChunk()
                AnimationParamsChunk.ID -> AnimationParamsChunk()
                AnimationFrameChunk.ID -> AnimationFrameChunk()
                AlphaChunk.ID -> AlphaChunk()
                LossyImageChunk.ID -> LossyImageChunk()
                LosslessImageChunk.ID -> LosslessImageChunk()
                ColorProfileChunk.ID -> ColorProfileChunk()
                XmpMetadataChunk.ID -> XmpMetadataChunk()
                ExifMetadataChunk.ID -> ExifMetadataChunk()
                else -> RiffChunk()
            }
            ln.payloadSize = c1
            ln.offset = position
            ln.parse(rl)
            return ln
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAnimationBuffer(stream: InputStream): MetadataTable {
            val y = StreamDataReader(stream)
            // Throws a NullPointerException when no metadata is found, because readMetadata
            // returns null in that case.
            val nh: MetadataLocation = readMetadata(y)!!
            // readMetadata's offset is absolute, so the bytes already consumed are subtracted.
            y.skip((nh.offset - y.bytesRead).toInt())
            val b = nh.length
            val buffer = ByteBuffer.allocate(b.toInt())
            val read = stream.read(buffer.array())
            if (read.toLong() != b) {
                throw IOException("Needed $b bytes, got $read")
            }
            val mh = MetadataTable()
            // The byte order is set before the root int is read, so all offsets are decoded
            // little-endian.
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            val i = buffer.getInt(buffer.position())
            val i1 = buffer.position() + i
            mh.bytes = buffer
            mh.position = i1
            val i2 = i1 - buffer.getInt(i1)
            mh.vtableStart = i2
            mh.vtableSize = (mh.bytes as ByteBuffer).getShort(i2)
            return mh
        }

        @JvmStatic
        fun adminRoleKey(s: String, s1: String): String {
            // Example: adminRoleKey("a", "b") gives adminRole_a:b.
            return "adminRole_$s:$s1"
        }

        @JvmStatic
        fun setTint(qe: IconicsDrawable, i: Int) {
            qe.context()
            // Wrapping the single colour in a ColorStateList makes every state draw the same
            // colour.
            qe.colorList = ColorStateList.valueOf(i)
        }

        @JvmStatic
        fun setImageWidth(qe: IconicsDrawable, pb: Dimension?) {
            val z: Int = if (pb != null) {
                pb.toPixels(qe.context())
            } else {
                -1
            }
            qe.sizeXPx = z
            qe.setBounds(0, 0, z, qe.sizeYPx)
            qe.sizeYPx = z
            qe.setBounds(0, 0, qe.sizeXPx, z)
        }

        @JvmStatic
        fun setTooltip(view: View, sequence: CharSequence) {
            // API 26 and later go through TooltipApi26, and earlier levels go through
            // TooltipLegacy.
            if (Build.VERSION.SDK_INT >= 26) {
                TooltipApi26.setTooltip(view, sequence)
            } else {
                TooltipLegacy.setTooltip(view, sequence)
            }
        }

        @JvmStatic
        fun checkDatabaseOpen(ur: DatabaseHandle) {
            // Returns quietly while the close barrier's flag is false. Once the flag is set,
            // Logger2.illegalState receives the message.
            if (!(ur.closeBarrier.closed as AtomicBoolean).get()) {
                return
            }
            Logger2.illegalState("Database is closed")
        }
    }
}
