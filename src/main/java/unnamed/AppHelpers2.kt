package unnamed

import androidx.sqlite.SQLiteConnection
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.graphics.drawable.IconCompat
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fenbevex.tusky.MainActivity
import com.fenbevex.tusky.components.chat.ChatActivity
import com.fenbevex.tusky.entity.Notification
import com.google.gson.reflect.TypeToken
import social.ree.chudsky.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.BitSet
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.CancellationException
import java.util.logging.Level
import java.util.logging.LogRecord
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.appcompat.app.AlertDialog
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.sizeDp
import com.mikepenz.iconics.utils.colorInt

/**
 * Base for action-mode hosts. Optional hooks default to doing nothing or returning false or null,
 * so subclasses override only what they support.
 */
abstract class ActionModeHost {

    open fun createTabController(callback: CallWrapper): TabController? = null

    open fun isShowingSheet(): Boolean = false

    open fun onActivityResume() {}

    open fun onActivityPause() {}

    open fun handleKeyEvent(event: KeyEvent): Boolean = false

    open fun isFullscreen(): Boolean = false

    open fun setBackEnabled(enabled: Boolean) {}

    open fun isVisibleInHost(): Boolean = false

    open fun setHideOnScroll(hideOnScroll: Boolean) {}

    abstract fun getContentResId(): Int

    abstract fun getHostContext(): Context

    abstract fun onKeyAction(keyCode: Int, event: KeyEvent): Boolean

    abstract fun setTopLevel(isTopLevel: Boolean)

    abstract fun setActionMode(active: Boolean)

    abstract fun isTransitioning(): Boolean

    abstract fun hideKeyboard()

    abstract fun showKeyboard()

    abstract fun setSubtitle(subtitle: String)

    abstract fun setStatusColor(color: Int)

    abstract fun setLoading(loading: Boolean)

    abstract fun setTitleText(title: CharSequence)

    abstract fun setSubtitleText(subtitle: CharSequence)

    companion object {
        @JvmField
        val ATTRS_VECTOR_DRAWABLE = intArrayOf(
            android.R.attr.name,
            android.R.attr.tint,
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.alpha,
            android.R.attr.autoMirrored,
            android.R.attr.tintMode,
            android.R.attr.viewportWidth,
            android.R.attr.viewportHeight,
        )

        @JvmField
        val ATTRS_VECTOR_GROUP = intArrayOf(
            android.R.attr.name,
            android.R.attr.pivotX,
            android.R.attr.pivotY,
            android.R.attr.scaleX,
            android.R.attr.scaleY,
            android.R.attr.rotation,
            android.R.attr.translateX,
            android.R.attr.translateY,
        )

        @JvmField
        val ATTRS_VECTOR_PATH = intArrayOf(
            android.R.attr.name,
            android.R.attr.fillColor,
            android.R.attr.pathData,
            android.R.attr.strokeColor,
            android.R.attr.strokeWidth,
            android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd,
            android.R.attr.trimPathOffset,
            android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin,
            android.R.attr.strokeMiterLimit,
            android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha,
            android.R.attr.fillType,
        )

        @JvmField
        val ATTRS_VECTOR_CLIP_PATH = intArrayOf(
            android.R.attr.name,
            android.R.attr.pathData,
            android.R.attr.fillType,
        )

        @JvmField
        val ATTRS_VECTOR_TARGET = intArrayOf(
            android.R.attr.drawable,
        )

        @JvmField
        val ATTRS_ANIMATED_VECTOR_TARGET = intArrayOf(
            android.R.attr.name,
            android.R.attr.animation,
        )

        // Held around the read-count-change sequences on dynamic shortcuts so that trimming,
        // pushing and removing don't interleave between threads.
        @JvmField
        val SYNC_LOCK = Any()

        @JvmField
        val BYTE_TAG_17 = ApiUtils(17.toByte())

        @JvmField
        val BYTE_TAG_18 = ApiUtils(18.toByte())

        @JvmField
        val EMPTY_SINGLETON = EmptySingleton()

        @JvmField
        val METADATA_MAGIC_A = byteArrayOf(112, 114, 111, 0)

        @JvmField
        val METADATA_MAGIC_B = byteArrayOf(112, 114, 109, 0)

        @JvmField
        val SYNC_LOCK_B = Any()

        @JvmField
        val EMPTY_BYTES = ByteArray(0)

        /**
         * Reads a JSON field as a flag; string values are matched against the known truthy words.
         */
        @JvmStatic
        fun readBooleanField(obj: JsonObjectNode, key: String): Boolean {
            // A missing key or a value that is not a primitive reads as false.
            val primitive = obj.get(key) as? JsonPrimitiveNode ?: return false
            if (primitive.value is Boolean) {
                return primitive.asBoolean()
            }
            // Numbers and strings go through the text rules, so 1, "yes" and "T" are true.
            return toFederationFlag(primitive.asString())
        }

        /**
         * Builds the profile key of a dex file; the separator depends on the profile version.
         */
        @JvmStatic
        fun buildDexKey(apkName: String, dexName: String, version: ByteArray): String {
            // Plain versions join apk and dex names with ":", all others use "!". For "base.apk"
            // and "classes2.dex" that gives "base.apk!classes2.dex", or "base.apk:classes2.dex"
            // for plain.
            val plainWithFlags = ProfileFormat.VERSION_PLAIN_WITH_FLAGS
            val plain = ProfileFormat.VERSION_PLAIN
            val separator = if (version.contentEquals(plain) || version.contentEquals(plainWithFlags)) ":" else "!"
            // Without an apk name, any separator already in dexName is rewritten to the one this
            // version uses.
            if (apkName.length <= 0) {
                if ("!" == separator) {
                    return dexName.replace(":", "!")
                }
                if (":" == separator) {
                    return dexName.replace("!", ":")
                }
            } else {
                // The primary dex is keyed by the apk name alone.
                if (dexName == "classes.dex") {
                    return apkName
                }
                // A dex name that already carries a separator keeps its own prefix; only the
                // separator character is rewritten. A bare name ending in ".apk" is returned
                // unchanged.
                if (!dexName.contains("!") && !dexName.contains(":")) {
                    if (!dexName.endsWith(".apk")) {
                        return apkName + separator + dexName
                    }
                } else {
                    if ("!" == separator) {
                        return dexName.replace(":", "!")
                    }
                    if (":" == separator) {
                        return dexName.replace("!", ":")
                    }
                }
            }
            return dexName
        }

        @JvmStatic
        fun readConversationTarget(intent: Intent): ConversationTarget? {
            // Chat targets win over everything else. A chat id without a partner id returns null
            // rather than falling through to the other kinds.
            val chatId = intent.getStringExtra("chudsky.conversation.chatId")
            if (chatId != null) {
                val partnerId = intent.getStringExtra("chudsky.conversation.partnerId") ?: return null
                val avatar = intent.getStringExtra("chudsky.conversation.partnerAvatar") ?: ""
                val name = intent.getStringExtra("chudsky.conversation.partnerName") ?: ""
                val handle = intent.getStringExtra("chudsky.conversation.partnerHandle") ?: ""
                return ChatTarget(chatId, partnerId, avatar, name, handle)
            }
            // An empty people array is treated as absent.
            val people = intent.getStringArrayExtra("chudsky.conversation.people")?.takeIf { it.isNotEmpty() }
            if (people != null) {
                val participants = people.toList()
                val title = intent.getStringExtra("chudsky.conversation.title") ?: ""
                val statusId = intent.getStringExtra("chudsky.conversation.statusId")
                return GroupConversationTarget(title, statusId, participants)
            }
            val profileId = intent.getStringExtra("chudsky.conversation.profileId")
            if (profileId != null) {
                return ProfileTarget(profileId)
            }
            val link = intent.getStringExtra("chudsky.conversation.link")
            if (link != null) {
                return LinkTarget(link)
            }
            // The status id alone only becomes a status target when no people list came with it;
            // otherwise it belongs to the group.
            val statusId = intent.getStringExtra("chudsky.conversation.statusId")
            if (statusId != null) {
                return StatusTarget(statusId)
            }
            return null
        }

        @JvmStatic
        fun itemAtOrNull(list: PlaceholderList, index: Int): Any? {
            // Indexes cover placeholders on both sides of the stored items. With 3 placeholders
            // before and 5 stored items in a total of 10, index 4 reads storage 1, while indexes 2
            // and 9 return null.
            if (index >= 0 && index < list.totalSize()) {
                val storageIndex = index - list.placeholdersBefore
                if (storageIndex >= 0 && storageIndex < list.storageCount) {
                    return list.getFromStorage(storageIndex)
                }
                return null
            }
            // Indexes outside 0 until totalSize are reported as out of bounds instead of returning
            // null quietly.
            Failures.indexOutOfBounds("Index: " + index + ", Size: ", list.totalSize())
            return null
        }

        @JvmStatic
        fun getStringFieldOrNull(obj: JsonObjectNode, key: String): String? {
            // Values are trimmed, and blank text reads as absent.
            val primitive = obj.get(key) as? JsonPrimitiveNode ?: return null
            val text = primitive.asString().trim()
            if (text.length > 0) {
                return text
            }
            return null
        }

        /**
         * Collects every id that depends on [id], directly or transitively.
         */
        @JvmStatic
        fun collectDependents(source: DependencySource, id: String): List<String> {
            // The set keeps ids in the order they are first taken from pending, and lists an id
            // reached by two paths only once.
            val result = LinkedHashSet<String>()
            val pending = source.getDirectDependents(id).toMutableList()
            while (pending.isNotEmpty()) {
                val next = MutableListOps.removeNext(pending) as String
                result.add(next)
                pending.addAll(source.getDirectDependents(next))
            }
            return result.toList()
        }

        @JvmStatic
        fun writeProfile(stream: ByteArrayOutputStream, version: ByteArray, dexFiles: Array<DexProfileEntry>): Boolean {
            val plain = ProfileFormat.VERSION_PLAIN
            val plainWithFlags = ProfileFormat.VERSION_PLAIN_WITH_FLAGS
            val sectioned = ProfileFormat.VERSION_SECTIONED
            if (version.contentEquals(sectioned)) {
                val sections = ArrayList<ProfileSection>(3)
                val sectionContents = ArrayList<ByteArray>(3)
                // Dex file table
                val dexSection = ByteArrayOutputStream().use { out ->
                    MiscUtils.writeUInt16(out, dexFiles.size)
                    // Starts at 2 for the dex count. Each dex then adds 14 fixed bytes (checksum
                    // 4, metadata 4, method id count 4, key length 2) plus its key bytes, so one
                    // dex with an 8-byte key gives 2 + 14 + 8 = 24.
                    var expectedSize = 2
                    for (dex in dexFiles) {
                        MiscUtils.writeUInt(out, dex.dexChecksum, 4)
                        MiscUtils.writeUInt(out, dex.metadataValue, 4)
                        MiscUtils.writeUInt(out, dex.numMethodIds.toLong(), 4)
                        val key = buildDexKey(dex.apkName, dex.dexName, sectioned)
                        expectedSize += 14
                        // The length is counted in UTF-8 bytes, not chars, because those bytes are
                        // what gets written; a non-ASCII key would otherwise be written with the
                        // wrong length.
                        val length = key.toByteArray(StandardCharsets.UTF_8).size
                        MiscUtils.writeUInt16(out, length)
                        expectedSize += length
                        out.write(key.toByteArray(StandardCharsets.UTF_8))
                    }
                    val bytes = out.toByteArray()
                    // A size mismatch throws here rather than emitting a section whose table entry
                    // would point at the wrong offsets.
                    if (expectedSize != bytes.size) {
                        throw IllegalStateException("Expected size $expectedSize, does not match actual size ${bytes.size}")
                    }
                    ProfileSection(1, false, bytes)
                }
                sections.add(dexSection)
                // Class ids, delta encoded per dex file
                val classSection = ByteArrayOutputStream().use { out ->
                    var expectedSize = 0
                    for (index in dexFiles.indices) {
                        val dex = dexFiles[index]
                        MiscUtils.writeUInt16(out, index)
                        // Each dex adds 4 bytes for its index and class count, plus 2 per class
                        // id. This only matches when classSetSize equals classIds.size; otherwise
                        // the check below throws.
                        expectedSize += 4
                        MiscUtils.writeUInt16(out, dex.classSetSize)
                        expectedSize += dex.classSetSize * 2
                        // Class ids are written as gaps from the previous id, so they must be
                        // ascending: [3, 10, 12] is written as 3, 7, 2, and readUShortArray
                        // restores it by summing.
                        var previous = 0
                        for (classId in dex.classIds) {
                            MiscUtils.writeUInt16(out, classId - previous)
                            previous = classId
                        }
                    }
                    val bytes = out.toByteArray()
                    if (expectedSize != bytes.size) {
                        throw IllegalStateException("Expected size $expectedSize, does not match actual size ${bytes.size}")
                    }
                    ProfileSection(3, true, bytes)
                }
                sections.add(classSection)
                // Method flag bitmaps and hot method lines
                val methodSection = ByteArrayOutputStream().use { out ->
                    var expectedSize = 0
                    for (index in dexFiles.indices) {
                        val dex = dexFiles[index]
                        // The union of all method flags in this dex decides which bitmaps
                        // writeMethodBitmap emits. The reader needs the same flags value, so it is
                        // written out below as well.
                        var flags = 0
                        for (entry in dex.methods.entries) {
                            flags = flags or entry.value
                        }
                        val bitmap = ByteArrayOutputStream().use {
                            writeMethodBitmap(it, flags, dex)
                            it.toByteArray()
                        }
                        val lines = ByteArrayOutputStream().use {
                            writeHotMethods(it, dex)
                            it.toByteArray()
                        }
                        MiscUtils.writeUInt16(out, index)
                        // The per-dex size covers the 2-byte flags field, the bitmaps and the hot
                        // method lines, but not the 2-byte index or the 4-byte size field. Those
                        // two fields account for the extra 6 in expectedSize.
                        val size = bitmap.size + 2 + lines.size
                        expectedSize += 6
                        MiscUtils.writeUInt(out, size.toLong(), 4)
                        MiscUtils.writeUInt16(out, flags)
                        out.write(bitmap)
                        out.write(lines)
                        expectedSize += size
                    }
                    val bytes = out.toByteArray()
                    if (expectedSize != bytes.size) {
                        throw IllegalStateException("Expected size $expectedSize, does not match actual size ${bytes.size}")
                    }
                    ProfileSection(4, true, bytes)
                }
                sections.add(methodSection)
                // Section table: type, offset, stored size, uncompressed size
                var offset = 12L + sections.size * 16
                MiscUtils.writeUInt(stream, sections.size.toLong(), 4)
                for (section in sections) {
                    // The table stores type minus one. A type outside 1..5 throws, so a new
                    // section type needs a branch here.
                    val typeIndex = when (section.type) {
                        1 -> 0
                        2 -> 1
                        3 -> 2
                        4 -> 3
                        5 -> 4
                        else -> throw NullPointerException()
                    }
                    MiscUtils.writeUInt(stream, typeIndex.toLong(), 4)
                    MiscUtils.writeUInt(stream, offset, 4)
                    val length: Int
                    // Compressed sections record the compressed size as their stored size and keep
                    // the original size next to it. Uncompressed sections write 0 in that second
                    // field.
                    if (section.compress) {
                        val uncompressedSize = section.contents.size.toLong()
                        val compressed = MiscUtils.compress(section.contents)
                        sectionContents.add(compressed)
                        MiscUtils.writeUInt(stream, compressed.size.toLong(), 4)
                        MiscUtils.writeUInt(stream, uncompressedSize, 4)
                        length = compressed.size
                    } else {
                        sectionContents.add(section.contents)
                        MiscUtils.writeUInt(stream, section.contents.size.toLong(), 4)
                        MiscUtils.writeUInt(stream, 0L, 4)
                        length = section.contents.size
                    }
                    // The offset advances by the stored length, so a compressed section moves the
                    // next offset by its compressed size only.
                    offset += length.toLong()
                }
                // Section bodies are written in the same order as the table entries, which is what
                // makes the computed offsets point at the right bytes.
                for (bytes in sectionContents) {
                    stream.write(bytes)
                }
            } else {
                val compressedVersion = ProfileFormat.VERSION_COMPRESSED
                if (version.contentEquals(compressedVersion)) {
                    val data = serializeDexData(dexFiles, compressedVersion)
                    // This layout stores the dex count in a single byte, unlike the plain layout,
                    // which uses two bytes.
                    MiscUtils.writeUInt(stream, dexFiles.size.toLong(), 1)
                    MiscUtils.writeUInt(stream, data.size.toLong(), 4)
                    val compressed = MiscUtils.compress(data)
                    MiscUtils.writeUInt(stream, compressed.size.toLong(), 4)
                    stream.write(compressed)
                    return true
                }
                if (version.contentEquals(plainWithFlags)) {
                    MiscUtils.writeUInt(stream, dexFiles.size.toLong(), 1)
                    for (dex in dexFiles) {
                        // Each method takes 4 bytes in this layout: its id followed by a 16-bit
                        // zero.
                        val methodBytes = dex.methods.size * 4
                        val key = buildDexKey(dex.apkName, dex.dexName, plainWithFlags)
                        MiscUtils.writeUInt16(stream, key.toByteArray(StandardCharsets.UTF_8).size)
                        MiscUtils.writeUInt16(stream, dex.classIds.size)
                        MiscUtils.writeUInt(stream, methodBytes.toLong(), 4)
                        MiscUtils.writeUInt(stream, dex.dexChecksum, 4)
                        stream.write(key.toByteArray(StandardCharsets.UTF_8))
                        for (methodId in dex.methods.keys) {
                            MiscUtils.writeUInt16(stream, methodId)
                            MiscUtils.writeUInt16(stream, 0)
                        }
                        for (classId in dex.classIds) {
                            MiscUtils.writeUInt16(stream, classId)
                        }
                    }
                } else {
                    val interleavedVersion = ProfileFormat.VERSION_COMPRESSED_INTERLEAVED
                    if (version.contentEquals(interleavedVersion)) {
                        val data = serializeDexData(dexFiles, interleavedVersion)
                        MiscUtils.writeUInt(stream, dexFiles.size.toLong(), 1)
                        MiscUtils.writeUInt(stream, data.size.toLong(), 4)
                        val compressed = MiscUtils.compress(data)
                        MiscUtils.writeUInt(stream, compressed.size.toLong(), 4)
                        stream.write(compressed)
                        return true
                    }
                    if (!version.contentEquals(plain)) {
                        return false
                    }
                    // The plain layout writes method ids as absolute values in map order, not as
                    // deltas, and carries no per-method flags.
                    MiscUtils.writeUInt16(stream, dexFiles.size)
                    for (dex in dexFiles) {
                        val methods = dex.methods
                        val key = buildDexKey(dex.apkName, dex.dexName, plain)
                        MiscUtils.writeUInt16(stream, key.toByteArray(StandardCharsets.UTF_8).size)
                        MiscUtils.writeUInt16(stream, methods.size)
                        MiscUtils.writeUInt16(stream, dex.classIds.size)
                        MiscUtils.writeUInt(stream, dex.dexChecksum, 4)
                        stream.write(key.toByteArray(StandardCharsets.UTF_8))
                        for (methodId in methods.keys) {
                            MiscUtils.writeUInt16(stream, methodId)
                        }
                        for (classId in dex.classIds) {
                            MiscUtils.writeUInt16(stream, classId)
                        }
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun toFederationFlag(value: String): Boolean {
            // Trimmed and lowercased with Locale.ROOT so the device locale cannot change matching.
            // " Yes " is true, while "y", "on" and "false" are false.
            val knownFlags = setOf("true", "1", "yes", "t")
            val normalized = value.trim().lowercase(Locale.ROOT)
            return knownFlags.contains(normalized)
        }

        @JvmStatic
        fun chatIntentFor(context: Context, accountId: Long, chat: ChatConversation): Intent {
            // A missing display name falls back to the username, and null emojis become an empty
            // list, which createChatIntent then leaves out.
            val account = chat.account
            return createChatIntent(
                context,
                accountId,
                chat.id,
                account.avatarUrl,
                account.displayName ?: account.username,
                account.handle,
                account.emojis ?: emptyList(),
                account.accountId,
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeDexBody(stream: ByteArrayOutputStream, dex: DexProfileEntry) {
            // The body order is hot method lines, class id deltas, then the flag bitmaps.
            // parseDexEntries reads in exactly this order.
            writeHotMethods(stream, dex)
            val numMethodIds = dex.numMethodIds
            var previous = 0
            for (classId in dex.classIds) {
                MiscUtils.writeUInt16(stream, classId - previous)
                previous = classId
            }
            // Two bitmaps of numMethodIds bits each, for flags 2 and 4
            val bitmap = ByteArray(((numMethodIds * 2 + 7) and 7.inv()) / 8)
            for ((methodId, flags) in dex.methods) {
                if ((flags and 2) != 0) {
                    val index = methodId / 8
                    // Bits fill from the lowest bit of each byte. This matches BitSet.valueOf on
                    // the reading side, so method 3 with flag 2 sets bit 3 of byte 0.
                    bitmap[index] = (bitmap[index].toInt() or (1 shl (methodId % 8))).toByte()
                }
                if ((flags and 4) != 0) {
                    // The flag 4 bitmap begins right after the flag 2 one. With 10 method ids,
                    // method 3 uses bit 13, which is byte 1, bit 5.
                    val bit = methodId + numMethodIds
                    val index = bit / 8
                    bitmap[index] = ((1 shl (bit % 8)) or bitmap[index].toInt()).toByte()
                }
            }
            stream.write(bitmap)
        }

        @JvmStatic
        fun createChatIntent(
            context: Context,
            accountId: Long,
            chatId: String,
            avatarUrl: String,
            displayName: String,
            username: String,
            emojis: List<Parcelable>,
            partnerId: String?,
        ): Intent {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("account_id", accountId)
            intent.putExtra("id", chatId)
            intent.putExtra("avatar_url", avatarUrl)
            intent.putExtra("display_name", displayName)
            // The emojis extra is only added when non-empty, and partner_id only when known.
            // Readers must treat a missing extra as none.
            if (emojis.isNotEmpty()) {
                intent.putParcelableArrayListExtra("emojis", ArrayList(emojis))
            }
            intent.putExtra("username", username)
            if (partnerId != null) {
                intent.putExtra("partner_id", partnerId)
            }
            return intent
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeDexHeader(stream: ByteArrayOutputStream, dex: DexProfileEntry, key: String) {
            // The header has 16 fixed bytes (2 + 2 + 4 + 4 + 4) followed by the key.
            // serializeDexData counts those 16 bytes, and parseDexEntries reads the fields in this
            // same order.
            MiscUtils.writeUInt16(stream, key.toByteArray(StandardCharsets.UTF_8).size)
            MiscUtils.writeUInt16(stream, dex.classSetSize)
            MiscUtils.writeUInt(stream, dex.hotMethodRegionSize.toLong(), 4)
            MiscUtils.writeUInt(stream, dex.dexChecksum, 4)
            MiscUtils.writeUInt(stream, dex.numMethodIds.toLong(), 4)
            stream.write(key.toByteArray(StandardCharsets.UTF_8))
        }

        @JvmStatic
        fun getEmptySingleton(): EmptySingleton = EMPTY_SINGLETON

        /**
         * Writes one bitmap of method ids for every flag above 1 that is set in [flags].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeMethodBitmap(stream: ByteArrayOutputStream, flags: Int, dex: DexProfileEntry) {
            val numMethodIds = dex.numMethodIds
            // One bitmap of numMethodIds bits per flag above 1 that is set in flags. With flags 7
            // and 10 method ids, the 2 extra flags give 20 bits, which rounds up to 3 bytes.
            val bitmap = ByteArray(((Integer.bitCount(flags and 1.inv()) * numMethodIds + 7) and 7.inv()) / 8)
            for ((methodId, methodFlags) in dex.methods) {
                var slot = 0
                var flag = 1
                while (flag <= 4) {
                    // Flag 1 is skipped because hot methods are written as lines by
                    // writeHotMethods. Slots are assigned in ascending flag order, so flag 2 fills
                    // slot 0 and flag 4 fills the next slot.
                    if (flag != 1 && (flag and flags) != 0) {
                        if ((flag and methodFlags) == flag) {
                            // The bit position is slot * numMethodIds + methodId. Method 3 in slot
                            // 1 with 10 method ids is bit 13.
                            val bit = slot * numMethodIds + methodId
                            val index = bit / 8
                            bitmap[index] = ((1 shl (bit % 8)) or bitmap[index].toInt()).toByte()
                        }
                        slot++
                    }
                    flag = flag shl 1
                }
            }
            stream.write(bitmap)
        }

        /**
         * Writes the delta encoded ids of the methods carrying flag 1.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeHotMethods(stream: ByteArrayOutputStream, dex: DexProfileEntry) {
            // Ids are delta encoded in map iteration order, so the methods map must iterate
            // ascending, as the TreeMap built by parseDexEntries does.
            var previous = 0
            for ((methodId, flags) in dex.methods) {
                if ((flags and 1) == 0) {
                    continue
                }
                MiscUtils.writeUInt16(stream, methodId - previous)
                // The trailing zero is the inline cache count. parseDexEntries reads it and skips
                // nothing for a zero.
                MiscUtils.writeUInt16(stream, 0)
                previous = methodId
            }
        }

        @JvmStatic
        fun createIconDrawable(context: Context, icon: GoogleMaterial.Icon, color: Int, sizeDp: Int): IconicsDrawable {
            val drawable = IconicsDrawable(context, icon)
            // Updates are paused while size and color are applied
            drawable.invalidationEnabled = false
            drawable.sizeDp = sizeDp
            drawable.colorInt = color
            drawable.invalidationEnabled = true
            // One redraw after both changes, instead of one per change.
            drawable.invalidateSelf()
            return drawable
        }

        @JvmStatic
        fun isEditable(text: EditText): Boolean = text.inputType != 0

        @JvmStatic
        fun getSettingLabel(setting: ServerSetting): Int {
            // Labels are picked by enum ordinal, so reordering ServerSetting shifts them. Keep
            // this in step with getSettingHint.
            return when (setting.ordinal) {
                0 -> R.string.admin_server_setting_name
                1 -> R.string.admin_server_setting_short_description
                2 -> R.string.admin_server_setting_description
                3 -> R.string.admin_server_setting_terms
                4 -> R.string.admin_server_setting_terms_url
                5 -> R.string.admin_server_setting_privacy_policy_url
                6 -> R.string.admin_server_setting_contact_email
                7 -> R.string.admin_server_setting_contact_account
                8 -> R.string.admin_server_setting_maintainer_name
                9 -> R.string.admin_server_setting_registrations_open
                10 -> R.string.admin_server_setting_approval_required
                11 -> R.string.admin_server_setting_invites
                12 -> R.string.admin_server_setting_email_required
                13 -> R.string.admin_server_setting_icon
                14 -> R.string.admin_server_setting_banner
                15 -> R.string.admin_server_setting_icon_description
                16 -> R.string.admin_server_setting_custom_css
                17 -> R.string.admin_server_setting_sensitive_words
                18 -> R.string.admin_server_setting_prohibited_words
                19 -> R.string.admin_server_setting_banned_email_domains
                else -> {
                    Failures.noWhenBranch()
                    0
                }
            }
        }

        /**
         * Extracts the notification payload from a streaming message of the main channel.
         */
        @JvmStatic
        fun parseStreamingNotification(message: String, gson: com.google.gson.Gson): RawNotification? {
            // The expected shape is
            // {"type":"channel","body":{"id":"main","type":"notification","body":{...}}}. Any
            // other message gives null.
            val root = JsonParsing.parse(message) as? JsonObjectNode ?: return null
            val obj = root.asObject()
            if (obj.get("type")?.asString() != "channel") {
                return null
            }
            val body = obj.get("body") as? JsonObjectNode ?: return null
            val bodyObj = body.asObject()
            if (bodyObj.get("id")?.asString() != "main") {
                return null
            }
            if (bodyObj.get("type")?.asString() != "notification") {
                return null
            }
            return gson.fromJson(bodyObj.get("body"), TypeToken.get(RawNotification::class.java)) as RawNotification?
        }

        /**
         * Makes room for a new conversation shortcut by removing conversation shortcuts when the
         * limit would be exceeded.
         */
        @JvmStatic
        fun trimConversationShortcuts(context: Context, shortcutId: String) {
            // Only from API 30. An id that already exists needs no room, so nothing is removed for
            // it.
            if (Build.VERSION.SDK_INT >= 30) {
                try {
                    synchronized(SYNC_LOCK) {
                        val shortcuts = Shortcuts.getDynamicShortcuts(context)
                        if (shortcuts.any { it.id == shortcutId }) {
                            return
                        }
                        // Room for one more shortcut is needed. With a limit of 15 and 15 existing
                        // shortcuts, excess is 1.
                        val excess = shortcuts.size + 1 - Shortcuts.getMaxShortcutCount(context)
                        if (excess > 0) {
                            // Only conversation shortcuts are candidates, so fewer than excess may
                            // be removed when other shortcuts fill the list.
                            val toRemove = shortcuts.filter { it.id.startsWith("conversation:") }
                                .sortedWith(ShortcutComparator(12.toByte()))
                                .take(excess)
                                .map { it.id }
                            if (toRemove.isNotEmpty()) {
                                Shortcuts.removeDynamicShortcuts(context, toRemove)
                            }
                        }
                    }
                } catch (e: IllegalStateException) {
                    // Shortcut failures are ignored
                } catch (e: IllegalArgumentException) {
                    // Shortcut failures are ignored
                }
            }
        }

        /**
         * Returns the rank for a conversation shortcut, removing older conversation shortcuts if
         * needed, or null when there is no room for one.
         */
        @JvmStatic
        fun reserveShortcutRank(context: Context, shortcutId: String): Int? {
            // This has no lock of its own. pushConversationShortcut calls it while holding
            // SYNC_LOCK so counting and pushing happen as one step.
            val shortcuts = Shortcuts.getDynamicShortcuts(context)
            val conversationShortcuts = shortcuts.filter { it.id.startsWith("conversation:") }
                .sortedWith(ShortcutComparator(13.toByte()))
            val otherCount = shortcuts.size - conversationShortcuts.size
            // Conversation shortcuts get at most 8 slots, and fewer when other shortcuts use up
            // the limit. A limit of 15 with 3 others gives 8.
            var slots = minOf(8, Shortcuts.getMaxShortcutCount(context) - otherCount)
            if (slots <= 0) {
                return null
            }
            if (conversationShortcuts.any { it.id == shortcutId }) {
                // Conversation shortcuts are ranked after all non-conversation ones.
                return otherCount
            }
            // When full, the first slots - 1 in comparator order are kept and the rest removed.
            // With 8 slots and 8 existing, 7 stay and 1 goes.
            if (conversationShortcuts.size >= slots) {
                slots--
                val toRemove = conversationShortcuts.drop(slots).map { it.id }
                Shortcuts.removeDynamicShortcuts(context, toRemove)
            }
            return otherCount
        }

        @JvmStatic
        fun toNotification(raw: RawNotification, account: Account, cache: EntityCache): Notification {
            // User and note are cached before conversion so the resolver can find them.
            val domain = account.domain
            val user = raw.user
            if (user != null) {
                cache.storeUser(domain, user)
            }
            val note = raw.note
            if (note != null) {
                cache.storeStatus(domain, Converters.toStatus(note))
            }
            val resolver = StatusResolver(cache, account, 20.toByte())
            val converter = NotificationConverter(domain)
            val userId = account.remoteUserId
            // An empty remote user id is passed as null.
            return converter.convert(raw, resolver, if (userId.length == 0) null else userId)
        }

        @JvmStatic
        fun applyParentHint(info: EditorInfo, connection: InputConnection?, view: TextView) {
            if (connection != null && info.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        /**
         * Parses a list of blocked servers from JSON, CSV or plain text with one domain per line.
         */
        @JvmStatic
        fun parseFederation(content: String, fileName: String?): List<InstanceBlock> {
            // A leading byte order mark is stripped first so it cannot hide a "[" or "{" or end up
            // in the first domain.
            val contents = content.removePrefix("\ufeff").trim()
            if (contents.length == 0) {
                throw InvalidDomainException(LoadErrorKind.EMPTY, null)
            }
            val lowerFileName = fileName?.lowercase(Locale.ROOT) ?: ""
            val blocks: List<InstanceBlock>
            // Content starting with "[" or "{" is parsed as JSON. Otherwise the file is CSV if its
            // name ends in ".csv" or its first line has a comma and mentions domain; anything else
            // is one domain per line.
            if (!contents.startsWith("[") && !contents.startsWith("{")) {
                var isCsv = lowerFileName.endsWith(".csv")
                if (!isCsv) {
                    // A first line naming a "domain" column marks CSV content
                    val firstLine = contents.lineSequence().first().lowercase(Locale.ROOT)
                    isCsv = firstLine.contains(',') && firstLine.contains("domain")
                }
                if (!isCsv) {
                    // Plain lines are trimmed, and blank lines and lines starting with "#" are
                    // skipped.
                    blocks = contents.lineSequence()
                        .map { it.trim() }
                        .filter { it.isNotEmpty() && !it.startsWith("#") }
                        .map { InstanceBlock(it) }
                        .toList()
                } else {
                    // Minimal CSV reader. A quote only opens a quoted cell at the start of a cell,
                    // and commas and line breaks inside quotes stay in the cell. Example: "a,b",c
                    // gives the cells a,b and c.
                    val rows = ArrayList<List<String>>()
                    var row = ArrayList<String>()
                    val cell = StringBuilder()
                    var inQuotes = false
                    var index = 0
                    while (index < contents.length) {
                        val ch = contents[index]
                        // Inside quotes a doubled quote is a literal one, so "say ""hi""" becomes
                        // say "hi".
                        if (inQuotes && ch == '"' && contents.getOrNull(index + 1) == '"') {
                            // Doubled quote inside a quoted cell
                            cell.append('"')
                            index += 2
                            continue
                        }
                        // A quote in the middle of an unquoted cell is kept as a plain character,
                        // as in ab"c.
                        if (ch == '"' && (inQuotes || cell.length == 0)) {
                            inQuotes = !inQuotes
                        } else if (!inQuotes && ch == ',') {
                            row.add(cell.toString())
                            cell.setLength(0)
                        } else if (!inQuotes && (ch == '\n' || ch == '\r')) {
                            // CRLF counts as a single row break, so Windows files don't produce an
                            // empty row between lines.
                            if (ch == '\r' && contents.getOrNull(index + 1) == '\n') {
                                index++
                            }
                            row.add(cell.toString())
                            cell.setLength(0)
                            rows.add(row)
                            row = ArrayList()
                        } else {
                            cell.append(ch)
                        }
                        index++
                    }
                    // The last row is kept even without a trailing newline. The empty row left by
                    // a trailing newline is dropped by the blank filter below.
                    row.add(cell.toString())
                    rows.add(row)
                    val filledRows = rows.filter { cells -> cells.any { !it.isBlank() } }
                    if (filledRows.isEmpty()) {
                        blocks = emptyList()
                    } else {
                        // The header is detected on the first non-blank row. Cells are trimmed,
                        // stripped of a leading "#" and lowercased, so "#Domain, Severity" is read
                        // as domain and severity.
                        val firstRow = filledRows.first().map { it.trim().removePrefix("#").trim().lowercase(Locale.ROOT) }
                        val headerRows = if (firstRow.contains("domain")) 1 else 0
                        val headers: List<String> = if (headerRows != 0) firstRow else emptyList()
                        val csvBlocks = ArrayList<InstanceBlock>()
                        for (cells in filledRows.drop(headerRows)) {
                            val block: InstanceBlock?
                            if (headerRows == 0) {
                                val domain = cells.first().trim()
                                if (domain.length != 0 && !domain.startsWith("#")) {
                                    val severityText = cells.getOrNull(1)
                                    val severity = if (severityText != null) toFederationSeverity(severityText.trim()) else null
                                    block = InstanceBlock(domain, severity)
                                } else {
                                    block = null
                                }
                            } else {
                                // With a header, columns are found by name, so their order is
                                // free. A row with a missing or blank domain is dropped.
                                val domain = firstValueOrNull(headers, cells, "domain")
                                if (domain == null) {
                                    block = null
                                } else {
                                    val severityText = firstValueOrNull(headers, cells, "severity")
                                    val severity = if (severityText != null) toFederationSeverity(severityText) else null
                                    val restrictions = FieldSet()
                                    val rejectMedia = firstValueOrNull(headers, cells, "reject_media")
                                    if (rejectMedia != null && toFederationFlag(rejectMedia)) {
                                        restrictions.add(FederationRestriction.REJECT_MEDIA)
                                    }
                                    val rejectReports = firstValueOrNull(headers, cells, "reject_reports")
                                    if (rejectReports != null && toFederationFlag(rejectReports)) {
                                        restrictions.add(FederationRestriction.REJECT_REPORTS)
                                    }
                                    val frozen = RestrictionSets.freeze(restrictions)
                                    val publicComment = firstValueOrNull(headers, cells, "public_comment", "comment", "reason")
                                    val privateComment = firstValueOrNull(headers, cells, "private_comment")
                                    val obfuscateText = firstValueOrNull(headers, cells, "obfuscate")
                                    val obfuscate = obfuscateText != null && toFederationFlag(obfuscateText)
                                    block = InstanceBlock(domain, severity, frozen, publicComment, privateComment, obfuscate)
                                }
                            }
                            if (block != null) {
                                csvBlocks.add(block)
                            }
                        }
                        blocks = csvBlocks
                    }
                }
            } else {
                val element = try {
                    JsonParsing.parse(contents)
                } catch (e: Exception) {
                    throw InvalidDomainException(LoadErrorKind.BAD_JSON, e)
                }
                // A top-level object is accepted when one of its members is an array. The first
                // array member in iteration order is used, as in {"blocks": [...]}.
                val array = if (element !is JsonArrayNode) {
                    if (element !is JsonObjectNode) {
                        throw InvalidDomainException(LoadErrorKind.NO_SERVERS, null)
                    }
                    // Use the first array field of the object
                    val entry = element.asObject().members.entries.firstOrNull { it.value is JsonArrayNode }
                    val value = entry?.value ?: throw InvalidDomainException(LoadErrorKind.NO_SERVERS, null)
                    value.asArray()
                } else {
                    element.asArray()
                }
                val jsonBlocks = ArrayList<InstanceBlock>()
                for (item in array.elements) {
                    val block: InstanceBlock? = when (item) {
                        is JsonPrimitiveNode -> {
                            val domain = item.asString().trim()
                            if (domain.length > 0) InstanceBlock(domain) else null
                        }

                        is JsonObjectNode -> {
                            val obj = item.asObject()
                            // Unlike the CSV path, each name falls back to the next one when the
                            // earlier field is absent or blank.
                            val domain = getStringFieldOrNull(obj, "domain")
                                ?: getStringFieldOrNull(obj, "host")
                                ?: getStringFieldOrNull(obj, "instance")
                            if (domain == null) {
                                null
                            } else {
                                val severityText = getStringFieldOrNull(obj, "severity")
                                val severity = if (severityText != null) toFederationSeverity(severityText) else null
                                val restrictions = FieldSet()
                                if (readBooleanField(obj, "reject_media")) {
                                    restrictions.add(FederationRestriction.REJECT_MEDIA)
                                }
                                if (readBooleanField(obj, "reject_reports")) {
                                    restrictions.add(FederationRestriction.REJECT_REPORTS)
                                }
                                val frozen = RestrictionSets.freeze(restrictions)
                                val publicComment = getStringFieldOrNull(obj, "public_comment")
                                    ?: getStringFieldOrNull(obj, "comment")
                                    ?: getStringFieldOrNull(obj, "reason")
                                val privateComment = getStringFieldOrNull(obj, "private_comment")
                                val obfuscate = readBooleanField(obj, "obfuscate")
                                InstanceBlock(domain, severity, frozen, publicComment, privateComment, obfuscate)
                            }
                        }

                        else -> null
                    }
                    if (block != null) {
                        jsonBlocks.add(block)
                    }
                }
                blocks = jsonBlocks
            }
            // An input that parses but yields no usable domain fails the same way as one with no
            // list at all.
            if (blocks.isEmpty()) {
                throw InvalidDomainException(LoadErrorKind.NO_SERVERS, null)
            }
            // The 50000 limit is checked only after the whole input has been parsed.
            if (blocks.size > 50000) {
                throw InvalidDomainException(LoadErrorKind.TOO_MANY, null)
            }
            return blocks
        }

        @JvmStatic
        fun parseColorOrNull(value: String?): Int? {
            // "#" is prepended when missing, so "ff0000" and "#ff0000" parse the same. Names such
            // as "red" become "#red" and come back null.
            val trimmed = value?.trim()?.takeIf { it.length > 0 } ?: return null
            return try {
                Color.parseColor(if (!trimmed.startsWith("#")) "#$trimmed" else trimmed)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        @JvmStatic
        fun createConversationPendingIntent(context: Context, account: Account, ref: ConversationRef, title: String): PendingIntent {
            // The parent stack puts MainActivity under the conversation, so back navigation leads
            // there.
            val stack = IntentStack(context)
            stack.addParentStack(ComponentName(stack.sourceContext, MainActivity::class.java))
            // The data URI carries the shortcut id, so pending intents for different conversations
            // are not treated as equal.
            val intent = MainIntents.create(context).setAction("android.intent.action.VIEW")
                .setData(Uri.fromParts("chudsky-conversation", ref.shortcutId(account), null))
                .putExtra("account_id", account.id)
                .addFlags(268468224)
            val chatId = ref.chatId
            val statusId = ref.statusId
            // Extras use the keys readConversationTarget reads. A chat id takes priority, and a
            // group needs a status id. With neither, only the account and data are set.
            if (chatId != null) {
                val partner = ref.partner
                val chatIntent = intent.putExtra("chudsky.conversation.chatId", chatId)
                    .putExtra("chudsky.conversation.partnerId", partner.accountId)
                    .putExtra("chudsky.conversation.partnerAvatar", partner.avatarUrl)
                chatIntent.putExtra("chudsky.conversation.partnerName", partner.displayName ?: partner.username)
                    .putExtra("chudsky.conversation.partnerHandle", partner.handle)
            } else if (statusId != null) {
                intent.putExtra("chudsky.conversation.people", ref.participants().toTypedArray())
                    .putExtra("chudsky.conversation.title", title)
                    .putExtra("chudsky.conversation.statusId", statusId)
            }
            stack.intents.add(intent)
            // The request code is the shortcut id's hash, so each conversation gets its own
            // pending intent instead of replacing another's.
            return stack.getPendingIntent(
                ref.shortcutId(account).hashCode(),
                0x8000000 or (if (Build.VERSION.SDK_INT >= 31) 67108864 else 0),
            )
        }

        @JvmStatic
        fun cancellationWithCause(message: String, cause: Throwable?): CancellationException {
            // java.util.concurrent.CancellationException has no constructor taking a cause, so the
            // cause is attached afterwards. initCause works only once per exception.
            val exception = CancellationException(message)
            exception.initCause(cause)
            return exception
        }

        @JvmStatic
        fun resolveInvite(state: DomainCheckState, request: DomainCheckRequest): InviteResolution? {
            // With no policy the result is null. If the policy is in error, a given severity gives
            // null and otherwise the invite is trusted.
            val severity = request.severity
            val policy = state.policy
            if (policy != null) {
                if (state.error == null) {
                    val match = DomainMatcher.match(request.domain, policy.matchMode)
                    if (match is MatchFailure) {
                        return InvalidInvite(match.reason)
                    }
                    if (match !is MatchSuccess) {
                        Failures.noWhenBranch()
                        return null
                    }
                    val block = DomainPolicy.findBlock(match.value, state.rules)
                    if (block != null) {
                        return BlockedInvite(block)
                    }
                    // The domain is neither invalid nor blocked. A preset severity then leaves the
                    // result null.
                    if (severity != null) {
                        return null
                    }
                } else if (severity != null) {
                    return null
                }
                return TrustedInvite.INSTANCE
            }
            return null
        }

        /**
         * Maps a log record level to an Android log priority.
         */
        @JvmStatic
        fun toLogPriority(record: LogRecord): Int {
            // WARNING and SEVERE map to 5 (Log.WARN), INFO to 4, and anything lower, such as FINE,
            // to 3 (Log.DEBUG).
            val level = record.level.intValue()
            if (level > Level.INFO.intValue()) {
                return 5
            }
            if (record.level.intValue() == Level.INFO.intValue()) {
                return 4
            }
            return 3
        }

        @JvmStatic
        fun pushConversationShortcut(
            context: Context,
            account: Account,
            ref: ConversationRef,
            label: String,
            persons: Array<ShortcutPerson>,
            icon: IconCompat?,
        ): ShortcutEntry? {
            if (Build.VERSION.SDK_INT >= 30) {
                val shortcutId = ref.shortcutId(account)
                try {
                    synchronized(SYNC_LOCK) {
                        // Null means no conversation slot is available. Removals done while
                        // reserving are not undone if a later check fails.
                        val rank = reserveShortcutRank(context, shortcutId) ?: return null
                        val shortcut = ShortcutEntry()
                        shortcut.context = context
                        shortcut.id = shortcutId
                        shortcut.label = label
                        shortcut.intents = arrayOf(createConversationIntent(context, account, ref, label))
                        shortcut.persons = persons
                        shortcut.isLongLived = true
                        shortcut.locusKey = LocusKey(shortcutId)
                        shortcut.rank = rank
                        if (icon != null) {
                            shortcut.icon = icon
                        }
                        // Validation failures throw IllegalArgumentException, which the catch
                        // below turns into a null result.
                        if (TextUtils.isEmpty(shortcut.label)) {
                            throw IllegalArgumentException("Shortcut must have a non-empty label")
                        }
                        val intents = shortcut.intents
                        if (intents == null || intents.size == 0) {
                            throw IllegalArgumentException("Shortcut must have an intent")
                        }
                        if (shortcut.locusKey == null) {
                            shortcut.locusKey = LocusKey(shortcut.id)
                        }
                        shortcut.isLongLived = true
                        // Null is returned when the shortcut could not be pushed, so callers can
                        // tell that nothing was stored.
                        val pushed = Shortcuts.pushDynamicShortcut(context, shortcut)
                        return if (pushed) shortcut else null
                    }
                } catch (e: IllegalStateException) {
                    return null
                } catch (e: IllegalArgumentException) {
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun inviteCommand(invite: InviteCode): String = "invite " + invite.code

        /**
         * Reads [length] delta encoded unsigned shorts.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readUShortArray(stream: ByteArrayInputStream, length: Int): IntArray {
            // Values are a running sum of the stored gaps: 3, 7, 2 read back as 3, 10, 12.
            val result = IntArray(length)
            var previous = 0
            for (i in 0 until length) {
                previous += MiscUtils.readUInt(stream, 2).toInt()
                result[i] = previous
            }
            return result
        }

        @JvmStatic
        fun toApiError(error: Throwable): ApiError {
            if (error is ApiErrorException) {
                return error.error
            }
            if (error is ApiCallException) {
                return error.error
            }
            return ApiError.from(error)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseProfileMetadata(
            input: FileInputStream,
            horus: ByteArray,
            key: ByteArray,
            dexFiles: Array<DexProfileEntry>,
        ): Array<DexProfileEntry>? {
            // Metadata version 1 combined with a sectioned profile key is rejected. Version 1 also
            // stores the dex count in one byte, while version 2 uses two bytes.
            val metadataV1 = ProfileFormat.METADATA_VERSION_1
            if (horus.contentEquals(metadataV1)) {
                if (!ProfileFormat.VERSION_SECTIONED.contentEquals(key)) {
                    if (horus.contentEquals(metadataV1)) {
                        val dexFileCount = MiscUtils.readUInt(input, 1).toInt()
                        val uncompressedSize = MiscUtils.readUInt(input, 4)
                        val data = MiscUtils.readCompressed(input, MiscUtils.readUInt(input, 4).toInt(), uncompressedSize.toInt())
                        // After the compressed block the stream must be at its end. Anything
                        // further is reported as trailing content.
                        if (input.read() <= 0) {
                            return ByteArrayInputStream(data).use { readDexChecksums(it, dexFileCount, dexFiles) }
                        }
                        ProfileErrors.fail("Content found after the end of file")
                        return null
                    }
                    ProfileErrors.fail("Unsupported meta version")
                    return null
                }
                ProfileErrors.fail("Requires new Baseline Profile Metadata. Please rebuild the APK with Android Gradle Plugin 7.2 Canary 7 or higher")
                return null
            }
            if (horus.contentEquals(ProfileFormat.METADATA_VERSION_2)) {
                val dexFileCount = MiscUtils.readUInt(input, 2).toInt()
                val uncompressedSize = MiscUtils.readUInt(input, 4)
                val data = MiscUtils.readCompressed(input, MiscUtils.readUInt(input, 4).toInt(), uncompressedSize.toInt())
                if (input.read() <= 0) {
                    return ByteArrayInputStream(data).use { readProfileLines(it, key, dexFileCount, dexFiles) }
                }
                ProfileErrors.fail("Content found after the end of file")
                return null
            }
            ProfileErrors.fail("Unsupported meta version")
            return null
        }

        /**
         * Runs [block], turning failures other than cancellation into an error result.
         */
        @JvmStatic
        suspend fun runApiCall(block: suspend () -> Any?): Any {
            // CancellationException is rethrown so coroutine cancellation is never turned into an
            // ApiFailure. Only Exception subclasses are caught, so Errors still propagate.
            return try {
                ApiSuccess(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ApiFailure(ApiError.from(e))
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readDexChecksums(
            stream: ByteArrayInputStream,
            dexFileCount: Int,
            dexFiles: Array<DexProfileEntry>,
        ): Array<DexProfileEntry>? {
            // Empty metadata returns an empty array, not the given dexFiles.
            if (stream.available() == 0) {
                return emptyArray()
            }
            if (dexFileCount == dexFiles.size) {
                // This layout lists every name and class count first, and only then each class id
                // list, so the two loops must stay separate.
                val names = arrayOfNulls<String>(dexFileCount)
                val classSetSizes = IntArray(dexFileCount)
                for (i in 0 until dexFileCount) {
                    val nameLength = MiscUtils.readUInt(stream, 2).toInt()
                    classSetSizes[i] = MiscUtils.readUInt(stream, 2).toInt()
                    names[i] = String(MiscUtils.readBytes(stream, nameLength), StandardCharsets.UTF_8)
                }
                for (i in 0 until dexFileCount) {
                    val dex = dexFiles[i]
                    // Version 1 metadata is matched by position, so dex files must appear in the
                    // same order as in the baseline.
                    if (dex.dexName != names[i]) {
                        ProfileErrors.fail("Order of dexfiles in metadata did not match baseline")
                        return null
                    }
                    // This overwrites classSetSize and classIds on the entries passed in, and
                    // returns that same array.
                    dex.classSetSize = classSetSizes[i]
                    dex.classIds = readUShortArray(stream, dex.classSetSize)
                }
                return dexFiles
            }
            ProfileErrors.fail("Mismatched number of dex files found in metadata")
            return null
        }

        @JvmStatic
        fun isAnimateGifAvatars(context: Context): Boolean {
            return context.getSharedPreferences(PrefsFile.nameFor(context), 0).getBoolean("animateGifAvatars", false)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readProfileLines(
            stream: ByteArrayInputStream,
            key: ByteArray,
            dexFileCount: Int,
            dexFiles: Array<DexProfileEntry>,
        ): Array<DexProfileEntry>? {
            if (stream.available() == 0) {
                return emptyArray()
            }
            if (dexFileCount == dexFiles.size) {
                for (i in 0 until dexFileCount) {
                    // The leading 2-byte field is read only to advance the stream.
                    MiscUtils.readUInt(stream, 2)
                    val nameLength = MiscUtils.readUInt(stream, 2).toInt()
                    val dexName = String(MiscUtils.readBytes(stream, nameLength), StandardCharsets.UTF_8)
                    val metadataValue = MiscUtils.readUInt(stream, 4)
                    val classSetSize = MiscUtils.readUInt(stream, 2).toInt()
                    var dex: DexProfileEntry? = null
                    if (dexFiles.size > 0) {
                        // The key may carry the apk name before a '!' or ':' separator
                        var separator = dexName.indexOf("!")
                        if (separator < 0) {
                            separator = dexName.indexOf(":")
                        }
                        val plainName = if (separator > 0) dexName.substring(separator + 1) else dexName
                        // Version 2 matches by name, so the order of dex files in metadata may
                        // differ from dexFiles.
                        dex = dexFiles.firstOrNull { it.dexName == plainName }
                    }
                    if (dex == null) {
                        ProfileErrors.fail("Missing profile key: " + dexName)
                        return null
                    }
                    dex.metadataValue = metadataValue
                    // Class ids are always read so the stream stays aligned, but they are stored
                    // only when the key is the plain version.
                    val classIds = readUShortArray(stream, classSetSize)
                    if (key.contentEquals(ProfileFormat.VERSION_PLAIN)) {
                        dex.classSetSize = classSetSize
                        dex.classIds = classIds
                    }
                }
                return dexFiles
            }
            ProfileErrors.fail("Mismatched number of dex files found in metadata")
            return null
        }

        @JvmStatic
        fun createMainIntent(activity: BaseActivity, accountId: Long, target: MainScreenTarget): Intent? {
            // Extras use the keys readConversationTarget reads back. Any target type other than
            // these three is reported and yields null.
            val intent = MainIntents.create(activity).putExtra("account_id", accountId).addFlags(268468224)
            if (target is ProfileTarget) {
                return intent.putExtra("chudsky.conversation.profileId", target.profileId)
            }
            if (target is StatusTarget) {
                return intent.putExtra("chudsky.conversation.statusId", target.statusId)
            }
            if (target is LinkTarget) {
                return intent.putExtra("chudsky.conversation.link", target.link)
            }
            Failures.noWhenBranch()
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseBaselineMetadata(baselineFileInput: FileInputStream, horus: ByteArray, id: String): Array<DexProfileEntry>? {
            // Only the compressed baseline version is accepted here, and its dex count is a single
            // byte.
            if (horus.contentEquals(ProfileFormat.VERSION_COMPRESSED)) {
                val dexFileCount = MiscUtils.readUInt(baselineFileInput, 1).toInt()
                val uncompressedSize = MiscUtils.readUInt(baselineFileInput, 4)
                val data = MiscUtils.readCompressed(
                    baselineFileInput,
                    MiscUtils.readUInt(baselineFileInput, 4).toInt(),
                    uncompressedSize.toInt(),
                )
                if (baselineFileInput.read() <= 0) {
                    return ByteArrayInputStream(data).use { parseDexEntries(it, id, dexFileCount) }
                }
                ProfileErrors.fail("Content found after the end of file")
                return null
            }
            ProfileErrors.fail("Unsupported version")
            return null
        }

        @JvmStatic
        fun buildAccountStatusChips(context: Context, account: AdminAccount): List<StatusChip> = buildList {
            // Chips appear in this fixed order, followed by role chips. Unconfirmed is shown only
            // for local accounts, and an unknown confirmed or disabled value adds no chip.
            if (account.isPendingApproval()) {
                add(UiFactory.statusChip(context, R.string.admin_status_pending, ChipTone.WARNING))
            }
            if (account.isLocal() && account.confirmed == false) {
                add(UiFactory.statusChip(context, R.string.admin_status_unconfirmed, ChipTone.WARNING))
            }
            if (account.disabled == true) {
                add(UiFactory.statusChip(context, R.string.admin_status_disabled, ChipTone.BAD))
            }
            if (account.limited) {
                add(UiFactory.statusChip(context, R.string.admin_status_limited, ChipTone.WARNING))
            }
            if (account.suspended) {
                add(UiFactory.statusChip(context, R.string.admin_status_suspended, ChipTone.BAD))
            }
            if (account.sensitized) {
                add(UiFactory.statusChip(context, R.string.admin_status_sensitive, ChipTone.WARNING))
            }
            for (role in account.roles) {
                val label = RoleLabels.label(context, role.name, role.details)
                // A role color that cannot be parsed leaves the chip without a color.
                val color = parseColorOrNull(role.color)
                add(StatusChip(color, label))
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseDexEntries(stream: ByteArrayInputStream, id: String, dexFileCount: Int): Array<DexProfileEntry>? {
            // An empty decompressed block yields an empty array rather than dexFileCount entries.
            if (stream.available() == 0) {
                return emptyArray()
            }
            // All headers come first, in writeDexHeader field order: name length, class count, hot
            // region size, checksum, method id count, then the name.
            val dexFiles = Array(dexFileCount) {
                val nameLength = MiscUtils.readUInt(stream, 2).toInt()
                val classSetSize = MiscUtils.readUInt(stream, 2).toInt()
                val hotMethodRegionSize = MiscUtils.readUInt(stream, 4)
                val dexChecksum = MiscUtils.readUInt(stream, 4)
                val numMethodIds = MiscUtils.readUInt(stream, 4)
                DexProfileEntry(
                    id,
                    String(MiscUtils.readBytes(stream, nameLength), StandardCharsets.UTF_8),
                    dexChecksum,
                    classSetSize,
                    hotMethodRegionSize.toInt(),
                    numMethodIds.toInt(),
                    IntArray(classSetSize),
                    TreeMap(),
                )
            }
            for (dex in dexFiles) {
                val available = stream.available()
                val numMethodIds = dex.numMethodIds
                val methods = dex.methods
                // The stream position at which this dex's hot method region ends, expressed as the
                // remaining byte count.
                val remaining = available - dex.hotMethodRegionSize
                var methodId = 0
                // Hot method region: delta encoded method ids with their skipped inline caches
                while (stream.available() > remaining) {
                    // Method ids are gaps from the previous id. Every id listed here is marked
                    // with flag 1.
                    methodId += MiscUtils.readUInt(stream, 2).toInt()
                    methods[methodId] = 1
                    // Inline cache entries are read only to move past them. Each has a 2-byte
                    // field and a 1-byte dex count. For counts 6 and 7 no per-dex lists follow;
                    // otherwise each listed dex carries a 1-byte field and a counted list of
                    // 2-byte ids.
                    repeat(MiscUtils.readUInt(stream, 2).toInt()) {
                        MiscUtils.readUInt(stream, 2)
                        val dexCount = MiscUtils.readUInt(stream, 1).toInt()
                        if (dexCount != 6 && dexCount != 7) {
                            repeat(dexCount) {
                                MiscUtils.readUInt(stream, 1)
                                repeat(MiscUtils.readUInt(stream, 1).toInt()) {
                                    MiscUtils.readUInt(stream, 2)
                                }
                            }
                        }
                    }
                }
                // Reading past the declared region size means the region and its contents
                // disagree, so parsing stops with null instead of misreading the class ids that
                // follow.
                if (stream.available() != remaining) {
                    ProfileErrors.fail("Read too much data during profile line parse")
                    return null
                }
                dex.classIds = readUShortArray(stream, dex.classSetSize)
                // Two bitmaps follow, for flags 2 and 4
                val bits = BitSet.valueOf(MiscUtils.readBytes(stream, ((numMethodIds * 2 + 7) and 7.inv()) / 8))
                for (index in 0 until numMethodIds) {
                    var flags = if (bits.get(index)) 2 else 0
                    if (bits.get(index + numMethodIds)) {
                        flags = flags or 4
                    }
                    if (flags != 0) {
                        // Bitmap flags are merged with the hot flag already set above, so a hot
                        // method that also has flag 4 ends up with 5.
                        val existing = methods[index] ?: 0
                        methods[index] = flags or existing
                    }
                }
            }
            return dexFiles
        }

        @JvmStatic
        fun bindActionRow(
            binding: ActionRowBinding,
            icon: GoogleMaterial.Icon,
            title: String,
            subtitle: CharSequence?,
            destructive: Boolean,
            enabled: Boolean,
            onClick: () -> Unit,
        ) {
            val subtitleView = binding.subtitle
            val titleView = binding.title
            val root = binding.root
            val context = root.context
            val secondaryColor = ThemeColors.resolveColor(context, android.R.attr.textColorSecondary)
            val badColor = context.getColor(R.color.admin_status_bad)
            binding.icon.setImageDrawable(createIconDrawable(context, icon, if (destructive) badColor else secondaryColor, 24))
            titleView.text = title
            titleView.setTextColor(if (!destructive) ThemeColors.resolveColor(context, android.R.attr.textColorPrimary) else badColor)
            subtitleView.text = subtitle
            // A null or empty subtitle hides the view, so it takes no space.
            subtitleView.visibility = if (subtitle != null && subtitle.length != 0) View.VISIBLE else View.GONE
            root.isEnabled = enabled
            // Disabled rows are drawn at half opacity.
            root.alpha = if (enabled) 1.0f else 0.5f
            root.setOnClickListener { onClick() }
        }

        /**
         * Removes the shortcuts whose id matches [predicate]; pinned ones are disabled first.
         */
        @JvmStatic
        fun removeShortcutsMatching(context: Context, predicate: (String) -> Boolean) {
            if (Build.VERSION.SDK_INT >= 30) {
                try {
                    synchronized(SYNC_LOCK) {
                        val matching = Shortcuts.getAllShortcuts(context).filter { predicate(it.id) }
                        if (matching.isNotEmpty()) {
                            // Pinned shortcuts are disabled with a message, since dynamic removal
                            // alone does not take them off the launcher.
                            val pinnedIds = matching.filter { it.isPinned }.map { it.id }.toSet().toList()
                            if (pinnedIds.isNotEmpty()) {
                                val message = LocaleContexts.wrap(context).getString(R.string.conversation_shortcut_gone)
                                if (Build.VERSION.SDK_INT >= 25) {
                                    context.getSystemService(ShortcutManager::class.java)
                                        .disableShortcuts(pinnedIds, message as CharSequence)
                                }
                                Shortcuts.getSaver(context).removeShortcuts(pinnedIds)
                                val iterator = (Shortcuts.getListeners(context) as ArrayList<*>).iterator()
                                if (iterator.hasNext()) {
                                    if (iterator.next() == null) {
                                        throw NullPointerException()
                                    }
                                    throw ClassCastException()
                                }
                            }
                            // Ids are deduplicated before removal, and every match is dropped from
                            // both the dynamic and the long-lived sets.
                            val ids = matching.map { it.id }.toSet().toList()
                            Shortcuts.removeDynamicShortcuts(context, ids)
                            Shortcuts.removeLongLivedShortcuts(context, ids)
                        }
                    }
                } catch (e: IllegalStateException) {
                    // Shortcut failures are ignored
                } catch (e: IllegalArgumentException) {
                    // Shortcut failures are ignored
                }
            }
        }

        @JvmStatic
        fun bindAuthorizePrompt(binding: AuthorizePromptBinding, name: String, onAuthorize: () -> Unit) {
            val context = binding.root.context
            val heading = binding.heading
            ViewHelpers.markHeading(heading, true)
            heading.setCompoundDrawablesRelativeWithIntrinsicBounds(
                createIconDrawable(context, GoogleMaterial.Icon.gmd_admin_panel_settings, context.getColor(R.color.admin_accent_text), 24),
                null,
                null,
                null,
            )
            binding.explanation.text = context.getString(R.string.admin_authorize_explanation, name)
            binding.authorizeButton.setOnClickListener { onAuthorize() }
        }

        @JvmStatic
        fun removeAccountShortcuts(context: Context, accountId: Long) {
            // The trailing ":" keeps account 1 from matching ids of account 12.
            val prefix = "conversation:" + accountId + ":"
            removeShortcutsMatching(context) { id -> id.startsWith(prefix) }
        }

        @JvmStatic
        fun bindFact(binding: FactRowBinding, label: CharSequence?, value: CharSequence, onClick: (() -> Unit)?) {
            val valueView = binding.value
            val root = binding.root
            val context = root.context
            val labelView = binding.label
            // Both branches set every property, so a row that switches between clickable and plain
            // keeps nothing from its previous state.
            labelView.visibility = if (label != null && label.length != 0) View.VISIBLE else View.GONE
            labelView.text = label
            valueView.text = value
            var description: CharSequence = value
            if (label != null && label.length != 0) {
                description = context.getString(R.string.admin_fact_description, label, value)
            }
            root.contentDescription = description
            if (onClick != null) {
                // With text selection off, taps on the value reach the row's click listener.
                valueView.setTextIsSelectable(false)
                valueView.setTextColor(context.getColor(R.color.admin_accent_text))
                val outValue = TypedValue()
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                root.setBackgroundResource(outValue.resourceId)
                root.setOnClickListener { onClick() }
                return
            }
            valueView.setTextIsSelectable(true)
            valueView.setTextColor(ThemeColors.resolveColor(context, android.R.attr.textColorPrimary))
            root.background = null
            root.setOnClickListener(null)
            root.isClickable = false
        }

        @JvmStatic
        fun reportShortcutUsed(context: Context, accountId: Long, key: String) {
            if (Build.VERSION.SDK_INT >= 30) {
                try {
                    // The id is built with the same "conversation:<account>:" prefix that
                    // removeAccountShortcuts matches on.
                    Shortcuts.reportShortcutUsed(context, ("conversation:" + accountId + ":") + key)
                } catch (e: IllegalStateException) {
                    // Shortcut failures are ignored
                } catch (e: IllegalArgumentException) {
                    // Shortcut failures are ignored
                }
            }
        }

        @JvmStatic
        fun bindNavigationRow(binding: NavigationRowBinding, icon: GoogleMaterial.Icon, title: String, subtitle: String?, onClick: () -> Unit) {
            val root = binding.root
            val context = root.context
            binding.icon.setImageDrawable(createIconDrawable(context, icon, context.getColor(R.color.admin_accent_text), 24))
            binding.title.text = title
            val subtitleView = binding.subtitle
            subtitleView.text = subtitle
            subtitleView.visibility = if (subtitle != null && subtitle.length != 0) View.VISIBLE else View.GONE
            root.setOnClickListener { onClick() }
        }

        /**
         * Builds the streaming request; the token goes either into a header or into the query.
         */
        @JvmStatic
        fun createStreamingRequest(account: Account, useHeader: Boolean): StreamingRequest {
            // The token goes either into an Authorization header or into an "i" query parameter,
            // depending on useHeader.
            val url = "https://" + account.domain + "/streaming"
            val urlBuilder = UrlBuilder(0.toByte())
            urlBuilder.parse(null, url)
            val parsedUrl = urlBuilder.build()
            val request = RequestBuilder(2.toByte())
            if (useHeader) {
                request.url = parsedUrl
                request.header("Authorization", "Bearer " + account.accessToken)
            } else {
                val tokenUrl = parsedUrl.newBuilder()
                tokenUrl.addQueryParameter("i", account.accessToken)
                request.url = tokenUrl.build()
            }
            return StreamingRequest(request)
        }

        @JvmStatic
        fun bindAccount(binding: AccountBinding, account: AdminAccount, note: CharSequence?) {
            val noteView = binding.note
            val root = binding.root
            val context = root.context
            AvatarLoader.load(
                account.avatar,
                binding.avatar,
                context.resources.getDimensionPixelSize(R.dimen.avatar_radius_48dp),
                isAnimateGifAvatars(context),
            )
            val displayName = account.displayName
            // A blank display name falls back to the username, the same rule
            // buildAccessibilityDescription uses.
            val name = if (displayName.isBlank()) account.username else displayName
            val displayNameView = binding.displayName
            displayNameView.text = Emojis.emojify(name, account.emojis, displayNameView, true)
            binding.username.text = context.getString(R.string.status_username_format, account.fullHandle())
            noteView.text = note
            noteView.visibility = if (note != null && note.length != 0) View.VISIBLE else View.GONE
            val chips = buildAccountStatusChips(context, account)
            MiscUtils.bindChips(binding.extraBadges, chips)
            root.contentDescription = buildAccessibilityDescription(context, account, chips, note)
        }

        @JvmStatic
        fun completeEmpty(value: CompletableValue) {
            value.complete(null)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun serializeDexData(dexFiles: Array<DexProfileEntry>, version: ByteArray): ByteArray {
            // Per dex, the expected size is 16 header bytes plus the key bytes, 2 per class id,
            // the hot method region and the bitmap bytes. A 12-byte key, 5 classes, an 8-byte hot
            // region and 10 method ids give 28 + 10 + 8 + 3 = 49.
            var expectedSize = 0
            for (dex in dexFiles) {
                val headerSize = buildDexKey(dex.apkName, dex.dexName, version).toByteArray(StandardCharsets.UTF_8).size + 16
                // This relies on hotMethodRegionSize equalling 4 bytes per flag-1 method as
                // writeHotMethods writes them. Any drift makes the final check throw.
                val bodySize = dex.classSetSize * 2 + headerSize + dex.hotMethodRegionSize
                expectedSize += ((dex.numMethodIds * 2 + 7) and 7.inv()) / 8 + bodySize
            }
            val out = ByteArrayOutputStream(expectedSize)
            // The interleaved version puts each header right before its body. Every other version
            // writes all headers first and then all bodies, which is the layout parseDexEntries
            // expects.
            if (version.contentEquals(ProfileFormat.VERSION_COMPRESSED_INTERLEAVED)) {
                for (dex in dexFiles) {
                    writeDexHeader(out, dex, buildDexKey(dex.apkName, dex.dexName, version))
                    writeDexBody(out, dex)
                }
            } else {
                for (dex in dexFiles) {
                    writeDexHeader(out, dex, buildDexKey(dex.apkName, dex.dexName, version))
                }
                for (dex in dexFiles) {
                    writeDexBody(out, dex)
                }
            }
            if (out.size() != expectedSize) {
                throw IllegalStateException(
                    "The bytes saved do not match expectation. actual=" + out.size() + " expected=" + expectedSize,
                )
            }
            return out.toByteArray()
        }

        /**
         * Returns the trimmed cell of the first of [keys] present in [headers], or null if it is empty.
         */
        @JvmStatic
        fun firstValueOrNull(headers: List<String>, row: List<String>, vararg keys: String): String? {
            val indexes = ArrayList<Int>(keys.size)
            for (key in keys) {
                indexes.add(headers.indexOf(key))
            }
            val index = indexes.firstOrNull { it >= 0 }
            if (index != null) {
                val value = row.getOrNull(index)
                if (value != null) {
                    val trimmed = value.trim()
                    if (trimmed.length > 0) {
                        return trimmed
                    }
                }
            }
            return null
        }

        /**
         * Deletes the files below [dir]; directories themselves are kept.
         */
        @JvmStatic
        fun deleteRecursively(dir: File): Boolean {
            // Directories themselves are kept. A directory that cannot be listed returns false.
            if (dir.isDirectory) {
                val files = dir.listFiles() ?: return false
                var success = true
                for (child in files) {
                    // The recursive call comes first so every child is still visited after an
                    // earlier failure.
                    success = deleteRecursively(child) && success
                }
                return success
            }
            dir.delete()
            return true
        }

        @JvmStatic
        fun buildAccessibilityDescription(
            context: Context,
            account: AdminAccount,
            chips: List<StatusChip>,
            note: CharSequence?,
        ): String {
            var name = account.displayName
            if (name.isBlank()) {
                name = account.username
            }
            val handle = context.getString(R.string.status_username_format, account.fullHandle())
            // Empty parts are left out, so an account with no chips and no note reads as just the
            // name and handle.
            var chipText: String? = chips.joinToString(", ", transform = ChipLabel(9.toByte()))
            if (chipText!!.length <= 0) {
                chipText = null
            }
            var noteText: String? = null
            if (note != null) {
                val text = note.toString()
                if (text.length > 0) {
                    noteText = text
                }
            }
            return listOfNotNull(name, handle, chipText, noteText).joinToString(", ")
        }

        @JvmStatic
        fun dropFtsSyncTriggers(connection: SQLiteConnection) {
            // Trigger names are collected and the statement closed before any DROP runs, so
            // sqlite_master is not changed while it is being stepped.
            val triggers = buildList {
                connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                    while (statement.step()) {
                        add(statement.getText(0))
                    }
                }
            }
            for (trigger in triggers) {
                // Only triggers with this prefix are dropped; all other triggers are left alone.
                if (trigger.startsWith("room_fts_content_sync_")) {
                    DbExec.execute(connection, "DROP TRIGGER IF EXISTS " + trigger)
                }
            }
        }

        @JvmStatic
        fun clearDeviceProtectedCache(context: Context, callback: ResultCallback) {
            // From API 34 the cache dir is cleared, and before that the code cache dir.
            val dir = if (Build.VERSION.SDK_INT >= 34) {
                context.createDeviceProtectedStorageContext().cacheDir
            } else {
                context.createDeviceProtectedStorageContext().codeCacheDir
            }
            // The callback gets 14 when every listing succeeded and 15 otherwise.
            if (deleteRecursively(dir)) {
                callback.onResult(14, null)
                return
            }
            callback.onResult(15, null)
        }

        @JvmStatic
        fun toFederationSeverity(value: String): FederationSeverity? {
            // Case-insensitive synonyms. Unknown text gives null, which leaves the severity unset
            // rather than failing the import.
            return when (value.trim().lowercase(Locale.ROOT)) {
                "suspend", "suspended", "reject", "blocked", "block" -> FederationSeverity.SUSPEND
                "none", "noop" -> FederationSeverity.NONE
                "limit", "limited", "silenced", "silence" -> FederationSeverity.SILENCE
                else -> null
            }
        }

        @JvmStatic
        fun getSettingHint(setting: ServerSetting): Int {
            // Same ordinal order as getSettingLabel. An unknown ordinal is reported and gives 0.
            return when (setting.ordinal) {
                0 -> R.string.admin_server_setting_name_hint
                1 -> R.string.admin_server_setting_short_description_hint
                2 -> R.string.admin_server_setting_description_hint
                3 -> R.string.admin_server_setting_terms_hint
                4 -> R.string.admin_server_setting_terms_url_hint
                5 -> R.string.admin_server_setting_privacy_policy_url_hint
                6 -> R.string.admin_server_setting_contact_email_hint
                7 -> R.string.admin_server_setting_contact_account_hint
                8 -> R.string.admin_server_setting_maintainer_name_hint
                9 -> R.string.admin_server_setting_registrations_open_hint
                10 -> R.string.admin_server_setting_approval_required_hint
                11 -> R.string.admin_server_setting_invites_hint
                12 -> R.string.admin_server_setting_email_required_hint
                13 -> R.string.admin_server_setting_icon_hint
                14 -> R.string.admin_server_setting_banner_hint
                15 -> R.string.admin_server_setting_icon_description_hint
                16 -> R.string.admin_server_setting_custom_css_hint
                17 -> R.string.admin_server_setting_sensitive_words_hint
                18 -> R.string.admin_server_setting_prohibited_words_hint
                19 -> R.string.admin_server_setting_banned_email_domains_hint
                else -> {
                    Failures.noWhenBranch()
                    0
                }
            }
        }

        @JvmStatic
        fun createConversationIntent(context: Context, account: Account, ref: ConversationRef, title: String): Intent {
            // The same data URI as in createConversationPendingIntent, so a shortcut and a
            // notification name the same conversation.
            val chatId = ref.chatId
            if (chatId == null) {
                return UiFactory.directConversationIntent(context, account.id, ref.participants(), title, ref.statusId)
                    .setAction("android.intent.action.VIEW")
                    .setData(Uri.fromParts("chudsky-conversation", ref.shortcutId(account), null))
            }
            val partner = ref.partner
            return createChatIntent(
                context,
                account.id,
                chatId,
                partner.avatarUrl,
                partner.displayName ?: partner.username,
                partner.handle,
                emptyList(),
                partner.accountId,
            )
                .setAction("android.intent.action.VIEW")
                .setData(Uri.fromParts("chudsky-conversation", ref.shortcutId(account), null))
        }

        /**
         * Moves back from [start] by [count] code points; returns -1 on broken surrogate pairs or bad input.
         */
        @JvmStatic
        fun codePointOffsetBackward(editable: Editable, start: Int, count: Int): Int {
            // Example: "a😀b" has length 4, and moving back 2 code points from 4 gives 1. Running
            // out of text returns 0 unless it stops between the halves of a pair.
            val length = editable.length
            var index = start
            var remaining = count
            if (index >= 0 && length >= index && remaining >= 0) {
                var expectingHigh = false
                while (true) {
                    if (remaining == 0) {
                        return index
                    }
                    index--
                    if (index < 0) {
                        return if (expectingHigh) -1 else 0
                    }
                    val ch = editable[index]
                    if (expectingHigh) {
                        if (!Character.isHighSurrogate(ch)) {
                            return -1
                        }
                        remaining--
                        expectingHigh = false
                        continue
                    }
                    if (!Character.isSurrogate(ch)) {
                        remaining--
                        continue
                    }
                    // Meeting a high surrogate with no low one after it means the pair is broken,
                    // so -1 is returned.
                    if (Character.isHighSurrogate(ch)) {
                        return -1
                    }
                    expectingHigh = true
                }
            }
            return -1
        }

        @JvmStatic
        fun showAccountActionDialog(
            context: Context,
            apiType: ApiType,
            account: AdminAccount,
            action: AdminAction,
            options: AdminActionOptions,
            report: LinkedReport? = null,
            requireConfirmation: Boolean = options.isDangerous && action != AdminAction.REJECT,
            description: String? = null,
            title: String? = null,
            onConfirm: (Any?) -> Unit,
        ): AppDialog? {
            // Every view in the layout is required. A missing one is reported and no dialog is
            // returned.
            val canNotify = options.canNotify
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_admin_account_action, null, false)
            val confirmInput = Views.findChild(view, R.id.confirmInput) as TextInputEditText?
                ?: run {
                    ViewBindingErrors.missingView("Missing required view with ID: " + view.resources.getResourceName(R.id.confirmInput))
                    return null
                }
            val confirmLayout = Views.findChild(view, R.id.confirmLayout) as TextInputLayout?
                ?: run {
                    ViewBindingErrors.missingView("Missing required view with ID: " + view.resources.getResourceName(R.id.confirmLayout))
                    return null
                }
            val descriptionView = Views.findChild(view, R.id.description) as TextView?
                ?: run {
                    ViewBindingErrors.missingView("Missing required view with ID: " + view.resources.getResourceName(R.id.description))
                    return null
                }
            val message = Views.findChild(view, R.id.message) as TextInputEditText?
                ?: run {
                    ViewBindingErrors.missingView("Missing required view with ID: " + view.resources.getResourceName(R.id.message))
                    return null
                }
            val messageLayout = Views.findChild(view, R.id.messageLayout) as TextInputLayout?
                ?: run {
                    ViewBindingErrors.missingView("Missing required view with ID: " + view.resources.getResourceName(R.id.messageLayout))
                    return null
                }
            val noteInput = Views.findChild(view, R.id.note) as TextInputEditText?
                ?: run {
                    ViewBindingErrors.missingView("Missing required view with ID: " + view.resources.getResourceName(R.id.note))
                    return null
                }
            val noteLayout = Views.findChild(view, R.id.noteLayout) as TextInputLayout?
                ?: run {
                    ViewBindingErrors.missingView("Missing required view with ID: " + view.resources.getResourceName(R.id.noteLayout))
                    return null
                }
            val notify = Views.findChild(view, R.id.notify) as MaterialSwitch?
                ?: run {
                    ViewBindingErrors.missingView("Missing required view with ID: " + view.resources.getResourceName(R.id.notify))
                    return null
                }
            val reportNote = Views.findChild(view, R.id.reportNote) as TextView?
                ?: run {
                    ViewBindingErrors.missingView("Missing required view with ID: " + view.resources.getResourceName(R.id.reportNote))
                    return null
                }
            val resolveReport = Views.findChild(view, R.id.resolveReport) as MaterialCheckBox?
                ?: run {
                    ViewBindingErrors.missingView("Missing required view with ID: " + view.resources.getResourceName(R.id.resolveReport))
                    return null
                }
            val warning = Views.findChild(view, R.id.warning) as TextView?
                ?: run {
                    ViewBindingErrors.missingView("Missing required view with ID: " + view.resources.getResourceName(R.id.warning))
                    return null
                }
            val root = view as ScrollView
            val binding = AdminActionDialogBinding(
                root,
                confirmInput,
                confirmLayout,
                descriptionView,
                message,
                messageLayout,
                noteInput,
                noteLayout,
                notify,
                reportNote,
                resolveReport,
                warning,
            )
            val badColor = context.getColor(R.color.admin_status_bad)
            val secondaryColor = ThemeColors.resolveColor(context, android.R.attr.textColorSecondary)
            val handle = Handles.format(context, account.fullHandle())
            descriptionView.text = description ?: AdminActionTexts.description(context, apiType, account, action)
            val resolvesReport = report != null && options.resolvesReports
            if (resolvesReport) {
                reportNote.visibility = View.VISIBLE
                val noteText = if (action == AdminAction.WARN) {
                    context.getString(R.string.admin_moderation_action_report_resolves)
                } else {
                    context.getString(R.string.admin_moderation_action_report_resolves_all, handle)
                }
                reportNote.text = noteText
                reportNote.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    createIconDrawable(context, GoogleMaterial.Icon.gmd_flag, secondaryColor, 20),
                    null,
                    null,
                    null,
                )
            }
            // The resolve checkbox is offered, and checked by default, only for an unresolved
            // report this action does not already resolve.
            val offerResolve = report != null && !resolvesReport && report.isUnresolved
            resolveReport.visibility = if (offerResolve) View.VISIBLE else View.GONE
            resolveReport.isChecked = offerResolve
            messageLayout.visibility = if (options.showMessage) View.VISIBLE else View.GONE
            messageLayout.helperText = context.getString(
                if (apiType == ApiType.GOTOSOCIAL && canNotify) {
                    R.string.admin_moderation_action_message_email_helper
                } else {
                    R.string.admin_moderation_action_message_helper
                },
                handle,
            )
            noteLayout.visibility = if (options.showNote) View.VISIBLE else View.GONE
            notify.visibility = if (canNotify) View.VISIBLE else View.GONE
            notify.isChecked = options.notifyByDefault
            // REJECT always shows the warning but, by default, does not require typing the name,
            // because requireConfirmation excludes it.
            val showWarning = options.isDangerous || action == AdminAction.REJECT
            if (showWarning) {
                warning.visibility = View.VISIBLE
                warning.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    createIconDrawable(context, GoogleMaterial.Icon.gmd_warning, badColor, 20),
                    null,
                    null,
                    null,
                )
            }
            // The user name must be typed before dangerous actions can be confirmed
            var confirmText: String? = account.username
            // No typed confirmation is asked when the username is blank, since nothing could match
            // it.
            if (!requireConfirmation || !showWarning || account.username.isBlank()) {
                confirmText = null
            }
            if (confirmText != null) {
                confirmLayout.visibility = View.VISIBLE
                confirmLayout.hint = context.getString(R.string.admin_dialog_type_to_confirm, confirmText)
            }
            val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(MiscUtils.styleTitle(title ?: AdminActionTexts.title(context, apiType, account, action)))
                .setView(root)
                .setPositiveButton(
                    AdminActionTexts.confirmLabel(action, apiType),
                    ConfirmActionListener(action, binding, options, report, offerResolve, onConfirm, resolvesReport),
                )
                .setNegativeButton(android.R.string.cancel, null)
                .create()
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            if (AdminActionTexts.destructiveActions.contains(action) || showWarning) {
                ProfileFormat.styleDangerDialog(dialog)
            }
            if (confirmText != null) {
                // The button starts in the state of the current text, and the watcher keeps it
                // updated.
                positiveButton.isEnabled = isConfirmTextMatching(binding, confirmText)
                confirmInput.addTextChangedListener(ConfirmTextWatcher(positiveButton, binding, confirmText, 0.toByte()))
            }
            return dialog
        }

        /**
         * Moves forward from [start] by [count] code points; returns -1 on broken surrogate pairs or bad input.
         */
        @JvmStatic
        fun codePointOffsetForward(editable: Editable, start: Int, count: Int): Int {
            // Example: "a😀b" moving forward 2 code points from 0 gives 3. Running past the end
            // returns length, unless it ends inside a pair.
            val length = editable.length
            var index = start
            var remaining = count
            if (index >= 0 && length >= index && remaining >= 0) {
                var expectingLow = false
                while (true) {
                    if (remaining == 0) {
                        return index
                    }
                    if (index >= length) {
                        return if (expectingLow) -1 else length
                    }
                    val ch = editable[index]
                    if (expectingLow) {
                        if (!Character.isLowSurrogate(ch)) {
                            return -1
                        }
                        remaining--
                        index++
                        expectingLow = false
                        continue
                    }
                    if (!Character.isSurrogate(ch)) {
                        remaining--
                        index++
                        continue
                    }
                    // A low surrogate with no high one before it means a broken pair, so -1 is
                    // returned.
                    if (Character.isLowSurrogate(ch)) {
                        return -1
                    }
                    index++
                    expectingLow = true
                }
            }
            return -1
        }

        @JvmStatic
        fun isConfirmTextMatching(binding: AdminActionDialogBinding, expected: String): Boolean {
            // The typed text is trimmed, a leading "@" is dropped, and case is ignored, so "
            // @Alice" matches "alice". An empty field never matches.
            val text = (binding.confirmInput as TextInputEditText).text
            val typed = text?.toString()?.trim()?.removePrefix("@")
            return typed.equals(expected.trim(), ignoreCase = true)
        }
    }
}
