/*
 * Splitter packs many unrelated roles into one class: each constructor sets the kind byte and
 * fills the two untyped slots first and second, and each method casts those slots back to the
 * types its role needs. The roles include splitting text with a strategy, a growable position
 * table with span items that shift on insert and remove, a codec set tied to a loudness
 * controller, status rows on a preference screen, note editing through a client and a repository,
 * timestamp search in a program stream, paired form fields, page-repeat checks, file locking,
 * loader bookkeeping and per-slot handler threads. Calling a method on an instance built for
 * another role fails with a ClassCastException at its first cast. Some roles need calls in order:
 * ensureSize creates the table that the offset methods and clear work on, and setAudioSession
 * installs the controller that removeCodec reports to.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.os.HandlerThread
import android.os.Looper
import android.view.animation.Animation
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import com.google.android.material.floatingactionbutton.FloatingActionButton
import social.ree.chudsky.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.nio.channels.FileChannel
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

/**
 * Multi-purpose holder; [kind] selects which of the roles below the two slots serve.
 */
class Splitter : SelectionListener, ResultCallback, TimestampSearcher, PreferenceClickCallback, SqlQuery,
    CompletionCallback {

    /**
     * Role selector. Every constructor sets it, and the kind constructor, the path constructor,
     * clear and toString branch on it.
     */
    @JvmField
    var kind: Byte = 0

    /**
     * Main state of the current role, for example the position table, codec set, preference
     * screen, waiter, SQL text, lock path or lifecycle owner.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second state of the current role, for example span items, loudness controller, tracked
     * preferences, client, parse buffer, split strategy or lock channel.
     */
    @JvmField
    var second: Any? = null

    /**
     * Kinds 8, 11 and 16 fill one slot and leave the other null. Every other kind gets two empty
     * ArrayLists, which is the shape that add, addEncoded, build and looperFor cast to.
     */
    constructor(kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            8 -> {
                // second stays null, so the first snapshot() call builds and caches the read-only
                // copy of this map.
                first = HashMap<Any?, Any?>()
                return
            }
            11 -> {
                // Codec set for setAudioSession and removeCodec. second stays null until a
                // controller is created.
                first = HashSet<Any?>()
                return
            }
            16 -> {
                // first stays null here, and second starts as an empty list.
                second = emptyList<Any?>()
                return
            }
            else -> {
                first = ArrayList<Any?>()
                second = ArrayList<Any?>()
                return
            }
        }
    }

    companion object {
        @JvmStatic
        fun withPosition(target: PositionOwner, position: ItemPosition?): Splitter {
            // A null position fails here, before any kind-19 instance exists with target in first
            // and position in second.
            Objects.requireNonNull(position, "position must not be null")
            return Splitter(target, position, 19)
        }

        @JvmStatic
        fun on(separator: String): Splitter {
            // The empty separator is rejected. A one-character separator such as "," takes the
            // single-character matcher path, and a longer one such as ", " takes the
            // string-separator path.
            Helpers.checkArgument(separator.length != 0, "The separator may not be the empty string.")
            if (separator.length == 1) {
                val charAt = separator[0]
                val matcher = SingleCharMatcher(charAt)
                return Splitter(CharSplitStrategy(matcher))
            }
            return Splitter(StringSeparator(separator, 7))
        }

        @JvmStatic
        fun getDefault(): Splitter = SplitterDefaults.INSTANCE

        /**
         * The owner must also be a ViewModelStoreHost, or the cast throws before the kind-10
         * constructor runs.
         */
        @JvmStatic
        fun of(owner: LifecycleHost): Splitter = Splitter(owner, (owner as ViewModelStoreHost).viewModelStore())
    }

    /**
     * Marks each of [fileIds] as sensitive or not on the server where its current state differs.
     */
    suspend fun updateSensitivity(fileIds: List<String>, sensitive: Boolean, files: List<DriveFile>) {
        // Maps each existing file id to its current flag. A null flag counts as false.
        val states = files.associate { it.id to (it.isSensitive ?: false) }
        val iterator = fileIds.iterator()
        while (iterator.hasNext()) {
            val id = iterator.next()
            // A request is sent when a known file's flag differs from the wanted value, or when an
            // unknown id is to be marked sensitive. With sensitive=true, an unknown id gives null
            // != true and sends; with sensitive=false, an unknown id is skipped; a known false
            // file with sensitive=true sends.
            if (states[id] != sensitive && (states.containsKey(id) || sensitive)) {
                // second holds the client that the repository constructor copies from the
                // repository.
                val client = second as MisskeyAdminCalls
                client.request("drive/files/update", "fileId" to id, "isSensitive" to sensitive)
            }
        }
    }

    /**
     * Opens itemCount empty slots at positionStart and moves the later entries right. Nothing
     * happens when the table is missing or positionStart lies past its end. Example: table size 11
     * holding [5,6,7,-1...], addition at 1 with count 2, shifts 8 entries to start at index 3 and
     * gives [5,-1,-1,6,7...]. The last two entries fall off the end.
     */
    fun offsetForAddition(positionStart: Int, itemCount: Int) {
        val data = first as IntArray?
        if (data != null && positionStart < data.size) {
            val end = positionStart + itemCount
            // Growing first keeps end inside the table, so the copy length, size - positionStart -
            // itemCount, stays non-negative.
            ensureSize(end)
            val grown = first as IntArray
            System.arraycopy(grown, positionStart, grown, end, grown.size - positionStart - itemCount)
            Arrays.fill(first as IntArray, positionStart, end, -1)
            val items = second as ArrayList<*>?
            if (items != null) {
                // Span items at or after positionStart move by itemCount, and earlier items keep
                // their position.
                for (index in items.size - 1 downTo 0) {
                    val item = (second as ArrayList<*>)[index] as SpanItem
                    val position = item.position
                    if (position >= positionStart) {
                        item.position = position + itemCount
                    }
                }
            }
        }
    }

    /**
     * Closes the removed range by moving the later entries left, then refills the tail. Example:
     * positionStart 2, count 3 gives end 5; a span item at 3 is dropped, one at 7 becomes 4, and
     * one at 1 stays.
     */
    fun offsetForRemoval(positionStart: Int, itemCount: Int) {
        val data = first as IntArray?
        if (data != null && positionStart < data.size) {
            val end = positionStart + itemCount
            ensureSize(end)
            val grown = first as IntArray
            System.arraycopy(grown, end, grown, positionStart, grown.size - positionStart - itemCount)
            val shifted = first as IntArray
            // After the left shift, the last itemCount entries are stale duplicates, so they are
            // reset to -1.
            Arrays.fill(shifted, shifted.size - itemCount, shifted.size, -1)
            val items = second as ArrayList<*>?
            if (items != null) {
                // The loop runs backwards so that removeAt does not shift items the loop has not
                // reached yet.
                for (index in items.size - 1 downTo 0) {
                    val item = (second as ArrayList<*>)[index] as SpanItem
                    val position = item.position
                    if (position >= positionStart) {
                        if (position < end) {
                            (second as ArrayList<*>).removeAt(index)
                        } else {
                            item.position = position - itemCount
                        }
                    }
                }
            }
        }
    }

    /**
     * first must hold the controller and second the button.
     */
    fun notifyButtonReady() {
        (first as FabController).onButtonReady(second as FloatingActionButton)
    }

    fun notifyButtonGone() {
        (first as FabController).onButtonGone()
    }

    /**
     * The controller hears about a codec only when the codec was in the set, and only once a
     * controller exists.
     */
    fun removeCodec(codec: MediaCodec) {
        if ((first as HashSet<*>).remove(codec)) {
            val controller = second as LoudnessCodecController?
            if (controller != null) {
                controller.removeMediaCodec(codec)
            }
        }
    }

    /**
     * At most one controller stays open: the old one is closed before a new one is created for
     * sessionId. The new controller then gets every stored codec.
     */
    fun setAudioSession(sessionId: Int) {
        val current = second as LoudnessCodecController?
        if (current != null) {
            current.close()
            // Clearing the slot right after close means a failure in create leaves no closed
            // controller in second.
            second = null
        }
        val controller = LoudnessControllers.create(sessionId, LoudnessUpdateListener())
        second = controller
        val iterator = (first as HashSet<*>).iterator()
        while (iterator.hasNext()) {
            // Codecs the new controller rejects are dropped from the set.
            if (!controller.addMediaCodec(iterator.next() as MediaCodec)) {
                iterator.remove()
            }
        }
    }

    /**
     * Removes every preference this instance added earlier, empties the tracking list, then starts
     * a new load bound to this instance.
     */
    fun reloadAccounts(loader: AccountLoader) {
        val added = second as ArrayList<*>
        val size = added.size
        var i = 0
        while (i < size) {
            val item = added[i]
            i++
            val preference = item as Preference
            val screen = first as PreferenceScreen
            screen.removePreference(preference)
            val adapter = screen.V
            if (adapter != null) {
                val handler = adapter.handler
                val sync = adapter.syncRunnable
                // Removing the pending sync before posting it again keeps one pending refresh,
                // even when many preferences are removed in a row.
                handler.removeCallbacks(sync)
                handler.post(sync)
            }
        }
        added.clear()
        loader.load(BoundAction(this, 4))
    }

    /**
     * Shows a single status row, either a loading message or a failure message whose click runs
     * retry. First it removes every row tracked so far, then it tracks the new row, so the next
     * call or reloadAccounts can remove it.
     */
    fun showLoadState(error: LoadError?, retry: RetryAction) {
        val added = second as ArrayList<Preference>
        val screen = first as PreferenceScreen
        val context: Context = screen.context
        var i = 0
        val preference: Preference
        if (error == null) {
            preference = PreferenceFactory.infoPreference(context, context.getString(R.string.account_settings_loading))
            preference.H(false)
        } else {
            preference = PreferenceFactory.infoPreference(
                context,
                context.getString(R.string.account_settings_load_failed, error.describe(context))
            )
            preference.t = RetryClickListener(retry)
        }
        val size = added.size
        while (i < size) {
            val item = added[i]
            i++
            screen.removePreference(item)
            val adapter = screen.V
            if (adapter != null) {
                val handler = adapter.handler
                val sync = adapter.syncRunnable
                handler.removeCallbacks(sync)
                handler.post(sync)
            }
        }
        added.clear()
        screen.addPreference(preference)
        added.add(preference)
    }

    fun splitToList(sequence: CharSequence): List<String> {
        // second holds the strategy set by the strategy constructor. The iterator it returns is
        // read until it is exhausted.
        val iterator = (second as SplitStrategy).iterator(this, sequence)
        val list = ArrayList<String>()
        while (true) {
            val split = iterator as SplitIterator
            if (!split.hasNext()) {
                // Callers get a read-only list and cannot change the collected parts.
                return Collections.unmodifiableList(list)
            }
            list.add(split.next() as String)
        }
    }

    suspend fun loadSource(noteId: String): NoteSource {
        val client = second as MisskeyAdminCalls
        val note = client.fetchNote(noteId, false)
        // Missing text or content warning becomes an empty string.
        return NoteSource(note.id, note.text ?: "", note.cw ?: "")
    }

    /**
     * Pairs with onRelease: in a kind-17 instance, first holds the waiter and second the pending
     * task.
     */
    override fun onDone() {
        (first as Waiter).resume(Unit)
    }

    /**
     * Looks through a window after the current read position for the pack whose adjusted clock is
     * nearest to targetTimestamp. The result is -1 when the first timed pack is already past the
     * target, 0 with an offset when a pack fits, -2 when the window ends before the target, or
     * NOT_FOUND. Example: with target 5,000,000 and packs at 4,800,000 then 4,950,000, the second
     * pack passes the closeness check and returns 0.
     */
    override fun searchTimestamp(input: SeekInput, targetTimestamp: Long): SearchResult {
        val position = input.getPosition()
        // The window is at most 20000 bytes and shrinks near the end of the input.
        val length = Math.min(20000L, input.getLength() - position).toInt()
        val buffer = second as ParsableBuffer
        buffer.resetTo(length)
        // Offsets found in the buffer are added to the position taken before the peek to form
        // absolute input positions.
        input.peek(0, length, buffer.data)
        var lastPackEnd = -1
        var packStart = -1
        // Sentinel that means no timed pack has been seen yet. readScr returns the same value when
        // it cannot read a clock, and such packs leave lastTimestamp unchanged.
        var lastTimestamp = -9223372036854775807L
        while (buffer.bytesLeft() >= 4) {
            // 0x1BA: pack start code
            if (ByteReads.intAt(buffer.position, buffer.data) != 442) {
                // Without a start code here, the scan moves one byte at a time until it finds the
                // next pack.
                buffer.skip(1)
                continue
            }
            buffer.skip(4)
            val scr = PsTimestamps.readScr(buffer)
            if (scr != -9223372036854775807L) {
                val adjusted = (first as TimeAdjuster).adjustTs(scr)
                if (adjusted > targetTimestamp) {
                    if (lastTimestamp == -9223372036854775807L) {
                        return SearchResult(-1, adjusted, position)
                    }
                    return SearchResult(0, -9223372036854775807L, position + packStart)
                }
                lastTimestamp = adjusted
                packStart = buffer.position
                // Close enough (within 100 ms) to the target.
                if (100000L + lastTimestamp > targetTimestamp) {
                    return SearchResult(0, -9223372036854775807L, position + packStart)
                }
            }
            val limit = buffer.limit
            // Skips the rest of the pack. After 9 bytes, the low three bits of the next byte give
            // the stuffing count, so a byte 0xFA skips 2. If there is a system header, it is
            // skipped by its 16-bit length. Then the packets that follow are skipped by their own
            // lengths.
            run skipPack@{
                if (buffer.bytesLeft() < 10) {
                    // A truncated header moves to the limit, which ends the outer loop.
                    buffer.moveTo(limit)
                } else {
                    buffer.skip(9)
                    val stuffingLength = buffer.readUByte() and 7
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.moveTo(limit)
                    } else {
                        buffer.skip(stuffingLength)
                        if (buffer.bytesLeft() >= 4) {
                            // 0x1BB: system header
                            if (ByteReads.intAt(buffer.position, buffer.data) == 443) {
                                buffer.skip(4)
                                val headerLength = buffer.readUShort()
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.moveTo(limit)
                                    return@skipPack
                                }
                                buffer.skip(headerLength)
                            }
                            while (buffer.bytesLeft() >= 4) {
                                val code = ByteReads.intAt(buffer.position, buffer.data)
                                // Stop at the next pack, at the end code (0x1B9) or at anything that is no PES packet.
                                if (code == 442 || code == 441 || code ushr 8 != 1) {
                                    break
                                }
                                buffer.skip(4)
                                if (buffer.bytesLeft() < 2) {
                                    buffer.moveTo(limit)
                                    break
                                }
                                val packetLength = buffer.readUShort()
                                // A length that runs past the window is clamped to the limit,
                                // which ends the scan.
                                buffer.moveTo(Math.min(buffer.limit, buffer.position + packetLength))
                            }
                        } else {
                            buffer.moveTo(limit)
                        }
                    }
                }
            }
            // The end of the last fully skipped pack, reported with the -2 result.
            lastPackEnd = buffer.position
        }
        if (lastTimestamp != -9223372036854775807L) {
            // The window ran out with every timed pack at or before the target, so the caller is
            // told to look further on.
            return SearchResult(-2, lastTimestamp, position + lastPackEnd)
        }
        return SearchResult.NOT_FOUND
    }

    override fun onRelease() {
        // Cancels the task that was stored with the waiter that onDone resumes.
        PendingTask.cancel(second as PendingTask)
    }

    /**
     * first holds the status URL and second the login handler. The session is reset before the
     * account is added, and then the main screen starts with the URL.
     */
    override fun onResult(result: AccountResult) {
        val handler = second as LoginHandler
        val statusUrl = first as String
        SessionScreen.resetSession()
        (handler.accountStore.value as AccountStore).add(result.account)
        val fragment = handler.fragment
        val intent = LaunchIntents.forMain(fragment.hostContext())
        // Together, these flags start the main screen in a new task and clear the task that was
        // there.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("statusUrl", statusUrl)
        fragment.launch(intent)
        (fragment.hostActivity() as HostActivity).finishScreen()
    }

    override fun sql(): String = first as String

    override fun bindTo(program: SqlProgram) {
        // The arguments may be null and are passed to the helper unchanged.
        Helpers.bindArgs(program, second as Array<Any?>?)
    }

    /**
     * Name and value are canonicalized with the same settings and appended together, so index i in
     * both lists is one field, and build relies on that.
     */
    fun add(name: String, value: String) {
        (first as ArrayList<String>).add(
            UrlCanonicalizer.canonicalize(name, 0, 0, " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91)
        )
        (second as ArrayList<String>).add(
            UrlCanonicalizer.canonicalize(value, 0, 0, " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91)
        )
    }

    override fun onSeekFinished() {
        val buffer = second as ParsableBuffer
        val empty = ByteArrays.EMPTY
        // Points the shared buffer at a zero-length array, so no bytes from the last search window
        // stay readable.
        buffer.wrap(empty.size, empty)
    }

    override fun onPreferenceClicked(preference: Preference) {
        (first as PreferenceGroup).initialExpandedChildrenCount = Int.MAX_VALUE
        val adapter = second as PreferenceListAdapter
        val handler = adapter.handler
        val sync = adapter.syncRunnable
        handler.removeCallbacks(sync)
        handler.post(sync)
    }

    /**
     * Like add, but with different flag and integer arguments to the canonicalizer. Names and
     * values still stay index-aligned.
     */
    fun addEncoded(name: String, value: String) {
        (first as ArrayList<String>).add(
            UrlCanonicalizer.canonicalize(name, 0, 0, " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~", true, false, true, false, 83)
        )
        (second as ArrayList<String>).add(
            UrlCanonicalizer.canonicalize(value, 0, 0, " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~", true, false, true, false, 83)
        )
    }

    fun build(): FormContent = FormContent(first as ArrayList<String>, second as ArrayList<String>)

    @Synchronized
    @Throws(IOException::class)
    fun recordPage(items: ArrayList<*>, page: Int, pageSize: Int) {
        // For any page after 0, a full page equal to the previous one under a different page
        // number throws. Example: page 1 returns [a,b] with pageSize 2, then page 2 returns [a,b]
        // and throws; a short page of [a] does not throw.
        if (page > 0) {
            val lastPage = first as Int?
            if (lastPage != null && lastPage != page && items.size >= pageSize && items == second as List<*>?) {
                throw IOException("The server repeated a page without advancing")
            }
        }
        first = page
        // toList stores a copy, so later changes to items do not affect the next comparison.
        second = items.toList()
    }

    fun clear() {
        // Kind 4 drops both slots. Other kinds keep the table's size, reset its entries to -1 and
        // drop the span items.
        when (kind.toInt()) {
            4 -> {
                first = null
                second = null
                return
            }
            else -> {
                val data = first as IntArray?
                if (data != null) {
                    Arrays.fill(data, -1)
                }
                second = null
                return
            }
        }
    }

    fun dump(prefix: String, writer: PrintWriter) {
        val loaders = (second as LoaderHolder).loaders
        if (loaders.size > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            if (loaders.size > 0) {
                if (loaders.valueAt(0) != null) {
                    Throwers.unsupported()
                    return
                }
                writer.print(prefix)
                writer.print("  #")
                writer.print(loaders.keyAt(0))
                writer.print(": ")
                throw NullPointerException()
            }
        }
    }

    override fun onItemClick(source: ClickSource, item: ListItem, position: Int): Boolean {
        // Only items in the group are deselected. A negative position skips the adapter refresh,
        // and the click is never reported as consumed.
        if ((first as ItemGroup).contains(item)) {
            val holder = second as AdapterHolder
            item.selected = false
            if (position >= 0) {
                holder.adapter.refresh(position)
            }
        }
        return false
    }

    /**
     * Applies [changes] to the note [noteId] and stores the edited note.
     */
    suspend fun edit(noteId: String, changes: NoteEdit): Any? {
        val client = second as MisskeyAdminCalls
        val original = client.fetchNote(noteId, false)
        // File sensitivity is updated before the note edit is sent, compared against the files on
        // the fetched note.
        updateSensitivity(changes.fileIds, changes.sensitive, original.files ?: emptyList())
        val json = JsonMap()
        json.putString("editId", original.id)
        // Blank text or content warning is left out of the request entirely.
        val text = changes.text.ifBlank { null }
        if (text != null) {
            json.putString("text", text)
        }
        val cw = changes.cw.ifBlank { null }
        if (cw != null) {
            json.putString("cw", cw)
        }
        // Visibility and local-only come from the original note, with defaults of public and false
        // when missing.
        json.putString("visibility", original.visibility ?: "public")
        json.putBoolean("localOnly", original.localOnly ?: false)
        // Recipient ids are sent only for the specified visibility.
        if (original.visibility == "specified") {
            val userIds = JsonList()
            val iterator = (original.visibleUserIds ?: emptyList()).iterator()
            while (iterator.hasNext()) {
                userIds.add(iterator.next())
            }
            json.putElement(userIds, "visibleUserIds")
        }
        val replyId = original.replyId
        if (replyId != null) {
            json.putString("replyId", replyId)
        }
        val renoteId = original.renoteId
        if (renoteId != null) {
            json.putString("renoteId", renoteId)
        }
        val channelId = original.channelId
        if (channelId != null) {
            json.putString("channelId", channelId)
        }
        // File ids are sent only when the edit has at least one.
        if (!changes.fileIds.isEmpty()) {
            val fileIds = JsonList()
            val iterator = changes.fileIds.iterator()
            while (iterator.hasNext()) {
                fileIds.add(iterator.next())
            }
            json.putElement(fileIds, "fileIds")
        }
        val poll = changes.poll
        if (poll != null) {
            val existing = original.poll
            // Whether the edited poll keeps the choices and mode of the existing one.
            val unchanged = if (existing != null) {
                existing.choices.map { it.text } == poll.choices &&
                    (existing.multiple ?: false) == poll.multiple
            } else {
                false
            }
            val existingExpiry: Long? = existing?.expiresAt?.time
            val currentTimeMillis = System.currentTimeMillis()
            val pollJson = JsonMap()
            val choices = JsonList()
            val iterator = poll.choices.iterator()
            while (iterator.hasNext()) {
                choices.add(iterator.next())
            }
            pollJson.putElement(choices, "choices")
            pollJson.putBoolean("multiple", poll.multiple)
            // Expiry rules: an unchanged poll with no expiry sends none; an unchanged poll whose
            // expiry is still ahead keeps it; any other case gets now plus expiresInSeconds.
            // Example: 3600 seconds at time T gives T + 3,600,000 ms.
            if (!unchanged || existingExpiry != null) {
                if (unchanged && existingExpiry != null && existingExpiry > currentTimeMillis) {
                    pollJson.putNumber("expiresAt", existingExpiry)
                } else {
                    pollJson.putNumber("expiresAt", poll.expiresInSeconds * 1000L + currentTimeMillis)
                }
            }
            json.putElement(pollJson, "poll")
        }
        // When the update returns no note, the note is fetched again so that the repository always
        // gets a note to save.
        val edited = client.updateNote(json) ?: client.fetchNote(noteId, false)
        val repository = first as NoteRepository
        return repository.save(edited)
    }

    /**
     * Makes sure index position exists in the table. A new table gets max(position, 10) + 1
     * entries, and a small table grows by doubling. Example: size 11 and position 30 doubles to
     * 22, then 44, copies the 11 old entries and fills 11..43 with -1.
     */
    fun ensureSize(position: Int) {
        val data = first as IntArray?
        if (data == null) {
            val created = IntArray(Math.max(position, 10) + 1)
            first = created
            Arrays.fill(created, -1)
            return
        }
        if (position >= data.size) {
            var length = data.size
            while (length <= position) {
                length *= 2
            }
            val grown = IntArray(length)
            first = grown
            System.arraycopy(data, 0, grown, 0, data.size)
            val filled = first as IntArray
            Arrays.fill(filled, data.size, filled.size, -1)
        }
    }

    /**
     * Returns the counter value from before the increment, so the first id is the counter's
     * starting value.
     */
    fun nextId(): Int = (second as AtomicInteger).getAndIncrement()

    fun attachment(): Attachment = second as Attachment

    override fun toString(): String =
        when (kind.toInt()) {
            // Builds a text such as LoaderManager{hash in OwnerName{hash}}. Anonymous owner
            // classes have an empty simple name, so the text after the last dot of the full name
            // is used.
            10 -> {
                val builder = StringBuilder(128).append("LoaderManager{")
                    .append(Integer.toHexString(System.identityHashCode(this))).append(" in ")
                val owner = first as LifecycleHost
                var simpleName = owner.javaClass.simpleName
                if (simpleName.length <= 0) {
                    simpleName = owner.javaClass.name
                    var lastIndexOf = simpleName.lastIndexOf('.')
                    if (lastIndexOf > 0) {
                        lastIndexOf++
                        simpleName = simpleName.substring(lastIndexOf)
                    }
                }
                builder.append(simpleName).append('{')
                    .append(Integer.toHexString(System.identityHashCode(owner))).append("}}").toString()
            }
            else -> super.toString()
        }

    /**
     * index modulo 4 picks one of four slots. When the slot is not in the list yet, a new thread
     * is started and appended. When no looper is available, the main looper is returned.
     */
    fun looperFor(index: Int): Looper {
        val slot = index % 4
        val threads = first as ArrayList<HandlerThread?>
        if (slot >= threads.size) {
            val thread = HandlerThread(Labels.numbered(slot, "FrameDecoderExecutor-"))
            thread.start()
            threads.add(thread)
            val looper = thread.looper
            if (looper != null) {
                return looper
            }
            return Looper.getMainLooper()
        }
        if (threads[slot] != null) {
            val looper = (threads[slot] as HandlerThread).looper
            if (looper != null) {
                return looper
            }
            return Looper.getMainLooper()
        }
        return Looper.getMainLooper()
    }

    /**
     * The first call copies first into a read-only map and caches it in second, and later calls
     * return that cached map. Synchronized so that concurrent first calls do not both build it.
     */
    @Synchronized
    fun snapshot(): Map<Any?, Any?> {
        var map = second as Map<Any?, Any?>?
        if (map == null) {
            map = Collections.unmodifiableMap(HashMap(first as HashMap<Any?, Any?>))
            second = map
        }
        return map!!
    }

    fun descriptor(): Descriptor = first as Descriptor

    @Throws(IOException::class)
    fun lock() {
        val path = first as String
        // An existing channel means the lock is already held, so the call does nothing.
        if (second as FileChannel? == null) {
            try {
                val file = File(path)
                val parentFile = file.parentFile
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                // The output stream creates or truncates the file, and channel.lock() blocks until
                // the lock is granted.
                val channel = FileOutputStream(file).channel
                second = channel
                if (channel != null) {
                    channel.lock()
                }
            } catch (e: Throwable) {
                // On any failure, the half-opened channel is closed and the slot cleared, so a
                // later call can try again.
                val channel = second as FileChannel?
                if (channel != null) {
                    channel.close()
                }
                second = null
                throw IllegalStateException(Concat.of("Unable to lock file: '", path, "'."), e)
            }
        }
    }

    fun markLoaders() {
        val loaders = (second as LoaderHolder).loaders
        if (loaders.size <= 0) {
            return
        }
        Throwers.unsupported()
    }

    /**
     * Sets only the role and leaves both slots null.
     */
    constructor(kind: Byte, flag: Boolean) {
        this.kind = kind
    }

    /**
     * General form: the caller supplies the role and both slots directly.
     */
    constructor(first: Any?, second: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * SQL text and its bind arguments for sql() and bindTo().
     */
    constructor(sql: String, args: Array<Any?>?) {
        kind = 26
        this.first = sql
        this.second = args
    }

    /**
     * Screen plus the list of preferences this instance added, used by reloadAccounts and
     * showLoadState.
     */
    constructor(screen: PreferenceScreen) {
        kind = 25
        first = screen
        second = ArrayList<Preference>()
    }

    /**
     * The role used by loadSource, edit and updateSensitivity: the repository saves the edited
     * note, and its client talks to the server.
     */
    constructor(repository: NoteRepository) {
        kind = 13
        first = repository
        second = repository.client
    }

    /**
     * Kind 26 keeps the path as given. Every other kind stores the lock-file path with the ".lck"
     * suffix that lock() opens.
     */
    constructor(path: String, kind: Byte) {
        this.kind = kind
        when (kind.toInt()) {
            26 -> {
                first = path
                second = null
                return
            }
            else -> {
                first = path + ".lck"
                return
            }
        }
    }

    constructor(owner: LifecycleHost, store: ViewModelStoreRef) {
        kind = 10
        first = owner
        val extras = EmptyExtras.INSTANCE
        val resolver = ViewModelResolver(store, LoaderHolder.FACTORY, extras)
        val kClass = LoaderHolder::class
        val name = kClass.qualifiedName
        if (name == null) {
            Throwers.illegalArgument("Local and anonymous classes can not be ViewModels")
            throw NullPointerException()
        }
        // The key is built from the qualified class name, so resolving again from the same store
        // gives back the same holder.
        second = resolver.resolve(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name) as LoaderHolder
    }

    constructor(adjuster: TimeAdjuster) {
        kind = 22
        first = adjuster
        // A fresh parse buffer used by searchTimestamp and emptied by onSeekFinished.
        second = ParsableBuffer()
    }

    /**
     * Unlike the three-argument form, second comes before first here.
     */
    constructor(kind: Byte, second: Any?, first: Any?, flag: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    constructor(strategy: SplitStrategy) {
        kind = 27
        second = strategy
        // The split strategy goes in second, and first starts with the empty matcher.
        first = EmptyMatcher.INSTANCE
    }

    constructor(animation: Animation) {
        kind = 5
        first = animation
        second = null
    }

    constructor(target: StyleTarget, style: StyleSource) {
        kind = 23
        val defaultSpec = DefaultSpec.INSTANCE
        val defaultStyle = DefaultStyle.INSTANCE
        first = target
        second = style
    }

    constructor(animator: Animator) {
        kind = 5
        first = null
        // The animator is wrapped in a new set held in second, while first stays null.
        val set = AnimatorSet()
        second = set
        set.play(animator)
    }

    /**
     * Copies the pairs into parallel arrays. positions needs at least as many entries as colors,
     * or the copy throws.
     */
    constructor(colors: ArrayList<Int>, positions: ArrayList<Float>) {
        kind = 7
        val size = colors.size
        first = IntArray(size)
        second = FloatArray(size)
        for (i in 0 until size) {
            (first as IntArray)[i] = colors[i]
            (second as FloatArray)[i] = positions[i]
        }
    }

    constructor(startColor: Int, endColor: Int) {
        kind = 7
        first = intArrayOf(startColor, endColor)
        // Two stops at the ends.
        second = floatArrayOf(0.0f, 1.0f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 7
        first = intArrayOf(startColor, centerColor, endColor)
        // Three stops, with the center color at the midpoint.
        second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Stores the task and the waiter for the onDone and onRelease callbacks.
     */
    constructor(task: PendingTask, waiter: Waiter) {
        kind = 17
        second = task
        first = waiter
    }
}
