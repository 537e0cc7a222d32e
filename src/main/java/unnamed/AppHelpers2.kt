/*
 * Declares, as an abstract class, the hooks a host screen offers: keyboard, title and subtitle,
 * status color, loading state and action mode. Its companion holds static helpers for Kotlin and
 * Java callers. They parse server block lists from JSON, CSV or plain text, read streaming
 * messages and build the authenticated streaming request, and keep conversation shortcuts within
 * the platform limit or remove them per account. They also bind admin rows, account headers and
 * the moderation action dialog, and walk Editable text by code points. Shortcut helpers that read
 * and then remove take SYNC_LOCK, and the JSON and CSV parsers share toFederationFlag and
 * toFederationSeverity, so flags and severities accept the same words in every format.
 */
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
import androidx.appcompat.view.ActionMode
import androidx.core.app.Person
import androidx.core.app.TaskStackBuilder
import androidx.core.content.LocusIdCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fenbevex.tusky.API_BASE_URL
import com.fenbevex.tusky.API_BASE_URL_PROPERTY
import com.fenbevex.tusky.MainActivity
import com.fenbevex.tusky.components.chat.ChatActivity
import com.fenbevex.tusky.entity.Notification
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import android.preference.PreferenceManager
import androidx.sqlite.execSQL
import kotlinx.coroutines.CompletableDeferred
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
import org.koin.core.context.GlobalContext

/**
 * A subclass must implement the abstract members; the open ones have defaults, so it overrides
 * only those it supports.
 */
abstract class AppHelpers2 {

    /**
     * The open members from here through setHideOnScroll default to null, false or doing nothing,
     * so a subclass that ignores a feature needs no override for it.
     */
    open fun createTabController(callback: ActionMode.Callback): ActionMode? = null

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
        // Framework attribute ids for a vector root element, in a fixed order; any code that reads
        // values by position in this array depends on that order, so entries must not be
        // reordered.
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

        // Attribute ids for a vector group element, in the same fixed-order style as
        // ATTRS_VECTOR_DRAWABLE.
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

        // Attribute ids for a vector path element; name and pathData come before the stroke and
        // fill values.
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

        // Attribute ids for a clip path: its name, path data and fill type only.
        @JvmField
        val ATTRS_VECTOR_CLIP_PATH = intArrayOf(
            android.R.attr.name,
            android.R.attr.pathData,
            android.R.attr.fillType,
        )

        // Holds the single drawable attribute of an animated vector root.
        @JvmField
        val ATTRS_VECTOR_TARGET = intArrayOf(
            android.R.attr.drawable,
        )

        // Attribute ids for an animated vector target: the name of the element to animate and its
        // animation.
        @JvmField
        val ATTRS_ANIMATED_VECTOR_TARGET = intArrayOf(
            android.R.attr.name,
            android.R.attr.animation,
        )

        // Held by trimConversationShortcuts and removeShortcutsMatching around their
        // read-then-remove of the shortcut list, so two such calls on different threads do not
        // interleave.
        @JvmField
        val SYNC_LOCK = Any()

        @JvmField
        val SYNC_LOCK_B = Any()

        @JvmField
        val EMPTY_BYTES = ByteArray(0)

        /**
         * Reads a JSON field as a flag; string values are matched against the known truthy words.
         */
        @JvmStatic
        fun readBooleanField(obj: JsonObject, key: String): Boolean {
            // A missing key, a JSON null, an object or an array is not a JsonPrimitive, so each
            // gives false.
            val primitive = obj.get(key) as? JsonPrimitive ?: return false
            if (primitive.isBoolean) {
                return primitive.asBoolean
            }
            // Numbers and strings go through toFederationFlag on their text, so 1 and "Yes" give
            // true while 2 and "on" give false.
            return toFederationFlag(primitive.asString)
        }

        @JvmStatic
        fun getStringFieldOrNull(obj: JsonObject, key: String): String? {
            // Numbers are returned as their text, so 5 gives "5"; a missing key, JSON null, object
            // or array gives null.
            val primitive = obj.get(key) as? JsonPrimitive ?: return null
            val text = primitive.asString.trim()
            // Whitespace-only text counts as absent, so callers can chain several keys with ?: and
            // fall through to the next.
            if (text.length > 0) {
                return text
            }
            return null
        }

        @JvmStatic
        fun toFederationFlag(value: String): Boolean {
            // Matching is exact after trimming and lowercasing: " TRUE " and "T" give true, while
            // "y", "on" and "2" give false.
            val knownFlags = setOf("true", "1", "yes", "t")
            val normalized = value.trim().lowercase(Locale.ROOT)
            return knownFlags.contains(normalized)
        }

        @JvmStatic
        fun createChatIntentFor(context: Context, accountId: Long, chat: ChatNotificationData): Intent {
            // A null display name falls back to the local user name, and null emojis become an
            // empty list, which createChatIntent then leaves out.
            val account = chat.account
            return createChatIntent(
                context,
                accountId,
                chat.id,
                account.avatar,
                account.displayName ?: account.localUsername,
                account.username,
                account.emojis ?: emptyList(),
                account.id,
            )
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
            // An explicit intent for ChatActivity; the chat partner's details travel as extras.
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("account_id", accountId)
            intent.putExtra("id", chatId)
            intent.putExtra("avatar_url", avatarUrl)
            intent.putExtra("display_name", displayName)
            // The emojis and partner_id extras are added only when there is something to put, so a
            // reader finds them missing rather than empty or null.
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
        fun createIconDrawable(context: Context, icon: GoogleMaterial.Icon, color: Int, sizeDp: Int): IconicsDrawable {
            // The drawable is rendered from the given Google Material icon, tinted with color and
            // sized in dp.
            val drawable = IconicsDrawable(context, icon)
            // Updates are paused while size and color are applied
            drawable.invalidationEnabled = false
            drawable.sizeDp = sizeDp
            drawable.colorInt = color
            // Re-enabling invalidation and then calling invalidateSelf once redraws with both the
            // new size and the new color.
            drawable.invalidationEnabled = true
            drawable.invalidateSelf()
            return drawable
        }

        @JvmStatic
        fun hasInputType(text: EditText): Boolean = text.inputType != 0

        @JvmStatic
        fun getServerSettingName(setting: AdminCategory): Int {
            // Labels are picked by enum ordinal, so reordering AdminCategory shifts them. Keep
            // this in step with getServerSettingHint.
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
                    // An ordinal above 19 is reported through Failures.noWhenBranch and gives 0,
                    // which is never a valid string resource id.
                    Failures.noWhenBranch()
                    0
                }
            }
        }

        /**
         * Extracts the notification payload from a streaming message of the main channel.
         */
        @JvmStatic
        fun parseMessage(message: String, gson: com.google.gson.Gson): MisskeyNotification? {
            // The expected shape is
            // {"type":"channel","body":{"id":"main","type":"notification","body":{...}}}, or
            // "meUpdated" with the signed-in user as its body. Any other message gives null.
            val root = JsonParser.parseString(message) as? JsonObject ?: return null
            // Text that is not valid JSON makes parseString throw rather than return null; the
            // cast above only turns non-object JSON, such as an array, into null.
            val obj = root.asJsonObject
            if (obj.get("type")?.asString != "channel") {
                return null
            }
            val body = obj.get("body") as? JsonObject ?: return null
            val bodyObj = body.asJsonObject
            // Only the "main" channel is read, the one streamChannels names; messages from any
            // other channel id give null.
            if (bodyObj.get("id")?.asString != "main") {
                return null
            }
            if (bodyObj.get("type")?.asString == "meUpdated") {
                // A JSON null body deserializes to null and gives null; otherwise the user's id
                // becomes the notification id and the whole user goes into update.
                val user = gson.fromJson(bodyObj.get("body"), TypeToken.get(MkUser::class.java)) as MkUser? ?: return null
                return MisskeyNotification(user.id, type = "meUpdated", update = user)
            }
            if (bodyObj.get("type")?.asString != "notification") {
                return null
            }
            // The inner body is mapped directly onto MisskeyNotification; a JSON null body gives
            // null.
            return gson.fromJson(bodyObj.get("body"), TypeToken.get(MisskeyNotification::class.java)) as MisskeyNotification?
        }

        /**
         * Makes room for a new conversation shortcut by removing conversation shortcuts when the
         * limit would be exceeded.
         */
        @JvmStatic
        fun trimConversationShortcuts(context: Context, shortcutId: String) {
            // Below API 30 nothing is trimmed. IllegalStateException and IllegalArgumentException
            // from the shortcut calls are swallowed; other exceptions propagate.
            if (Build.VERSION.SDK_INT >= 30) {
                try {
                    synchronized(SYNC_LOCK) {
                        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(context)
                        // An id that is already a dynamic shortcut takes no new slot, so nothing
                        // is removed for it.
                        if (shortcuts.any { it.id == shortcutId }) {
                            return
                        }
                        // One slot is counted for the shortcut about to be added: 5 shortcuts with
                        // a limit of 5 gives 5 + 1 - 5 = 1 to remove; with a limit of 15 it gives
                        // -9 and nothing is removed.
                        val excess = shortcuts.size + 1 - ShortcutManagerCompat.getMaxShortcutCountPerActivity(context)
                        if (excess > 0) {
                            // Only ids starting with "conversation:" are candidates, taken in
                            // ShortcutComparator order. If there are fewer of them than excess,
                            // only those are removed, so the list may still be at the limit.
                            val toRemove = shortcuts.filter { it.id.startsWith("conversation:") }
                                .sortedWith(ShortcutComparator(12.toByte()))
                                .take(excess)
                                .map { it.id }
                            if (toRemove.isNotEmpty()) {
                                ShortcutManagerCompat.removeDynamicShortcuts(context, toRemove)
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
            // Unlike trimConversationShortcuts, this takes no lock and has no API level check.
            val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(context)
            val conversationShortcuts = shortcuts.filter { it.id.startsWith("conversation:") }
                .sortedWith(ShortcutComparator(13.toByte()))
            // Non-conversation shortcuts are never removed here; they only reduce the room left
            // for conversations.
            val otherCount = shortcuts.size - conversationShortcuts.size
            // Conversations get at most 8 slots. A limit of 15 with 3 other shortcuts gives min(8,
            // 12) = 8; a limit of 5 with 5 others gives 0, and the method returns null.
            var slots = minOf(8, ShortcutManagerCompat.getMaxShortcutCountPerActivity(context) - otherCount)
            if (slots <= 0) {
                return null
            }
            // An existing conversation shortcut needs no room, so nothing is removed and the same
            // rank is returned.
            if (conversationShortcuts.any { it.id == shortcutId }) {
                return otherCount
            }
            // Room is made for one more. With 8 slots and 8 conversations, slots becomes 7 and
            // drop(7) removes the last one in comparator order, leaving 7 plus the new one. With
            // 10 conversations, the last 3 are removed.
            if (conversationShortcuts.size >= slots) {
                slots--
                val toRemove = conversationShortcuts.drop(slots).map { it.id }
                ShortcutManagerCompat.removeDynamicShortcuts(context, toRemove)
            }
            // The rank is the count of non-conversation dynamic shortcuts, the same whether the id
            // was new or already present.
            return otherCount
        }

        @JvmStatic
        fun toNotification(raw: MisskeyNotification, account: Account, cache: ResultCache): Notification? {
            // The notification's user and note go into the cache under the account's domain before
            // StatusResolver is built over that same cache.
            val domain = account.domain
            val user = raw.user
            if (user != null) {
                cache.putUser(domain, user)
            }
            val note = raw.note
            if (note != null) {
                cache.putNotes(domain, listOf(note))
            }
            val resolver = StatusResolver(cache, account, 20.toByte())
            val converter = EntityMapper(domain)
            val userId = account.accountId
            // An empty remote user id is passed as null. A type no notification stands for
            // (such as "meUpdated") gives null.
            return converter.toNotification(raw, resolver, if (userId.length == 0) null else userId)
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
        fun parseDomainBlocks(content: String, fileName: String?): List<InstanceBlock> {
            // A leading byte order mark is removed before trimming, so a file holding only a BOM
            // and whitespace is reported as EMPTY.
            val contents = content.removePrefix("\ufeff").trim()
            if (contents.length == 0) {
                throw InvalidDomainException(LoadErrorKind.EMPTY, null)
            }
            // A null file name becomes "", so the .csv check fails and the content alone decides
            // the format.
            val lowerFileName = fileName?.lowercase(Locale.ROOT) ?: ""
            val blocks: List<InstanceBlock>
            // Text starting with [ or { is read as JSON. Other text is CSV when the file name ends
            // in .csv or the first line looks like a CSV header, and one domain per line
            // otherwise.
            if (!contents.startsWith("[") && !contents.startsWith("{")) {
                var isCsv = lowerFileName.endsWith(".csv")
                if (!isCsv) {
                    // A first line naming a "domain" column marks CSV content
                    val firstLine = contents.lineSequence().first().lowercase(Locale.ROOT)
                    // "domain,severity" marks CSV, while "bad.example" or "a.example,b" without
                    // the word "domain" is read as plain lines.
                    isCsv = firstLine.contains(',') && firstLine.contains("domain")
                }
                if (!isCsv) {
                    // Each trimmed line that is not blank and does not start with # becomes a
                    // block with only a domain: "# list\nbad.example\n\n other.example " gives two
                    // blocks.
                    blocks = contents.lineSequence()
                        .map { it.trim() }
                        .filter { it.isNotEmpty() && !it.startsWith("#") }
                        .map { InstanceBlock(it) }
                        .toList()
                } else {
                    // A small CSV tokenizer: cell collects the current field, row the fields of
                    // the current line, and inQuotes tells whether commas and line breaks are
                    // still part of a field.
                    val rows = ArrayList<List<String>>()
                    var row = ArrayList<String>()
                    val cell = StringBuilder()
                    var inQuotes = false
                    var index = 0
                    while (index < contents.length) {
                        val ch = contents[index]
                        // Inside quotes, "" is one literal quote, so "a""b" reads as a"b; both
                        // characters are consumed.
                        if (inQuotes && ch == '"' && contents.getOrNull(index + 1) == '"') {
                            // Doubled quote inside a quoted cell
                            cell.append('"')
                            index += 2
                            continue
                        }
                        // A quote opens a field only when the cell is still empty and closes it
                        // only while quoted. A quote in the middle of an unquoted field, as in
                        // ab"c, is kept as text.
                        if (ch == '"' && (inQuotes || cell.length == 0)) {
                            inQuotes = !inQuotes
                        } else if (!inQuotes && ch == ',') {
                            row.add(cell.toString())
                            cell.setLength(0)
                        } else if (!inQuotes && (ch == '\n' || ch == '\r')) {
                            // CRLF counts as one line break, and a lone CR or LF also ends the
                            // row.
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
                    // Because contents was trimmed, the input ends without a line break, so the
                    // last cell and row are closed here.
                    row.add(cell.toString())
                    rows.add(row)
                    // Rows whose cells are all blank, such as lines holding only commas, are
                    // dropped before header detection.
                    val filledRows = rows.filter { cells -> cells.any { !it.isBlank() } }
                    if (filledRows.isEmpty()) {
                        blocks = emptyList()
                    } else {
                        // Header cells are trimmed, stripped of one leading #, trimmed again and
                        // lowercased, so "#domain" and " Domain " both name the domain column.
                        val firstRow = filledRows.first().map { it.trim().removePrefix("#").trim().lowercase(Locale.ROOT) }
                        // A header exists only if one of its cells is exactly "domain"; that row
                        // is then skipped as data.
                        val headerRows = if (firstRow.contains("domain")) 1 else 0
                        val headers: List<String> = if (headerRows != 0) firstRow else emptyList()
                        val csvBlocks = ArrayList<InstanceBlock>()
                        for (cells in filledRows.drop(headerRows)) {
                            val block: InstanceBlock?
                            if (headerRows == 0) {
                                // Without a header, the first cell is the domain and the second
                                // the severity: "bad.example,silence" gives SILENCE, and an
                                // unknown word gives a null severity.
                                val domain = cells.first().trim()
                                // Rows whose first cell is blank or starts with # are skipped, as
                                // comments.
                                if (domain.length != 0 && !domain.startsWith("#")) {
                                    val severityText = cells.getOrNull(1)
                                    val severity = if (severityText != null) toFederationSeverity(severityText.trim()) else null
                                    block = InstanceBlock(domain, severity)
                                } else {
                                    block = null
                                }
                            } else {
                                // With a header, cells are found by column name, so columns may
                                // come in any order; a row with an empty domain cell is skipped.
                                val domain = firstValueOrNull(headers, cells, "domain")
                                if (domain == null) {
                                    block = null
                                } else {
                                    val severityText = firstValueOrNull(headers, cells, "severity")
                                    val severity = if (severityText != null) toFederationSeverity(severityText) else null
                                    val restrictions = LinkedHashSet<MediaFlag>()
                                    val rejectMedia = firstValueOrNull(headers, cells, "reject_media")
                                    if (rejectMedia != null && toFederationFlag(rejectMedia)) {
                                        restrictions.add(MediaFlag.REJECT_MEDIA)
                                    }
                                    val rejectReports = firstValueOrNull(headers, cells, "reject_reports")
                                    if (rejectReports != null && toFederationFlag(rejectReports)) {
                                        restrictions.add(MediaFlag.REJECT_REPORTS)
                                    }
                                    val frozen = RestrictionSets.freeze(restrictions)
                                    // The first of these columns present in the header is used,
                                    // even if its cell is empty; see firstValueOrNull.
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
                    // A syntax error is reported as BAD_JSON with the parser's exception as its
                    // cause.
                    JsonParser.parseString(contents)
                } catch (e: Exception) {
                    throw InvalidDomainException(LoadErrorKind.BAD_JSON, e)
                }
                val array = if (element !is JsonArray) {
                    if (element !is JsonObject) {
                        // Any other top-level value, such as a bare string, is reported as
                        // NO_SERVERS.
                        throw InvalidDomainException(LoadErrorKind.NO_SERVERS, null)
                    }
                    // Use the first array field of the object
                    val entry = element.asJsonObject.entrySet().firstOrNull { it.value is JsonArray }
                    val value = entry?.value ?: throw InvalidDomainException(LoadErrorKind.NO_SERVERS, null)
                    value.asJsonArray
                } else {
                    element.asJsonArray
                }
                val jsonBlocks = ArrayList<InstanceBlock>()
                for (item in array) {
                    // Strings and numbers become domain-only blocks and objects are read field by
                    // field; nested arrays and JSON nulls are not JsonPrimitive or JsonObject and
                    // are skipped.
                    val block: InstanceBlock? = when (item) {
                        is JsonPrimitive -> {
                            val domain = item.asString.trim()
                            // A blank string item is skipped rather than kept as an empty domain.
                            if (domain.length > 0) InstanceBlock(domain) else null
                        }

                        is JsonObject -> {
                            val obj = item.asJsonObject
                            // Because blank values count as absent, a blank "domain" falls through
                            // to "host" and then "instance"; only when all three are blank is the
                            // item skipped.
                            val domain = getStringFieldOrNull(obj, "domain")
                                ?: getStringFieldOrNull(obj, "host")
                                ?: getStringFieldOrNull(obj, "instance")
                            if (domain == null) {
                                null
                            } else {
                                val severityText = getStringFieldOrNull(obj, "severity")
                                val severity = if (severityText != null) toFederationSeverity(severityText) else null
                                val restrictions = LinkedHashSet<MediaFlag>()
                                if (readBooleanField(obj, "reject_media")) {
                                    restrictions.add(MediaFlag.REJECT_MEDIA)
                                }
                                if (readBooleanField(obj, "reject_reports")) {
                                    restrictions.add(MediaFlag.REJECT_REPORTS)
                                }
                                val frozen = RestrictionSets.freeze(restrictions)
                                // Comment keys fall through in the same way: public_comment, then
                                // comment, then reason.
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
            // Each format ends here. No blocks, including a CSV with only a header, gives
            // NO_SERVERS, and a list of 50000 passes while 50001 gives TOO_MANY.
            if (blocks.isEmpty()) {
                throw InvalidDomainException(LoadErrorKind.NO_SERVERS, null)
            }
            if (blocks.size > 50000) {
                throw InvalidDomainException(LoadErrorKind.TOO_MANY, null)
            }
            return blocks
        }

        @JvmStatic
        fun parseColorOrNull(value: String?): Int? {
            // A null or blank value gives null without parsing.
            val trimmed = value?.trim()?.takeIf { it.length > 0 } ?: return null
            return try {
                // A missing # is added, so "ff0000" parses as red. Color.parseColor reads text
                // after # as hex, so "red" becomes "#red", fails and gives null.
                Color.parseColor(if (!trimmed.startsWith("#")) "#$trimmed" else trimmed)
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        @JvmStatic
        fun cancellationWithCause(message: String, cause: Throwable?): CancellationException {
            // java.util.concurrent.CancellationException has only a message constructor, so the
            // cause is attached with initCause on the new instance.
            val exception = CancellationException(message)
            exception.initCause(cause)
            return exception
        }

        /**
         * Maps a log record level to an Android log priority.
         */
        @JvmStatic
        fun toLogPriority(record: LogRecord): Int {
            // Java logging levels map onto Android Log priorities: WARNING (900) and SEVERE (1000)
            // give 5, WARN; INFO (800) gives 4; CONFIG, FINE and lower give 3, DEBUG.
            val level = record.level.intValue()
            if (level > Level.INFO.intValue()) {
                return 5
            }
            if (record.level.intValue() == Level.INFO.intValue()) {
                return 4
            }
            return 3
        }

        // Gives "invite " followed by the invite's code.
        @JvmStatic
        fun describeInvite(invite: AdminInvite): String = "invite " + invite.code

        @JvmStatic
        fun toResultFailure(error: Throwable): ReportError {
            // Both API exception types already carry a ReportError, which is returned as it is;
            // only other throwables are converted through ReportError.from.
            if (error is ApiErrorException) {
                return error.error
            }
            if (error is ApiCallException) {
                return error.error
            }
            return ReportError.from(error)
        }

        /**
         * Runs [block], turning failures other than cancellation into an error result.
         */
        @JvmStatic
        suspend fun runCatchingSuspend(block: suspend () -> Any?): Any {
            return try {
                // The block's result, null included, is wrapped in ApiSuccess; the return type is
                // Any, so callers must check which wrapper they got.
                ApiSuccess(block())
            } catch (e: CancellationException) {
                // kotlinx.coroutines.CancellationException is this same class on the JVM, so
                // coroutine cancellation is rethrown rather than turned into an ApiFailure. Errors
                // are not Exceptions and also propagate.
                throw e
            } catch (e: Exception) {
                ApiFailure(ReportError.from(e))
            }
        }

        @JvmStatic
        fun isAnimateGifAvatars(context: Context): Boolean {
            // Reads the app's default preferences file by name with mode 0 (MODE_PRIVATE); a
            // missing key gives false.
            return context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0).getBoolean("animateGifAvatars", false)
        }

        @JvmStatic
        fun buildAccountStatusChips(context: Context, account: Account2): List<ChipItem> = buildList {
            // Chips come in a fixed order: pending, unconfirmed, disabled, limited, suspended and
            // sensitive, then one per role.
            if (account.isPendingApproval()) {
                add(UiFactory.statusChip(context, R.string.admin_status_pending, BadgeSeverity.WARNING))
            }
            // Only local accounts whose confirmed value is false get the chip; a null value adds
            // none, and disabled == true likewise ignores null.
            if (account.isLocal() && account.confirmed == false) {
                add(UiFactory.statusChip(context, R.string.admin_status_unconfirmed, BadgeSeverity.WARNING))
            }
            if (account.disabled == true) {
                add(UiFactory.statusChip(context, R.string.admin_status_disabled, BadgeSeverity.BAD))
            }
            if (account.limited) {
                add(UiFactory.statusChip(context, R.string.admin_status_limited, BadgeSeverity.WARNING))
            }
            if (account.suspended) {
                add(UiFactory.statusChip(context, R.string.admin_status_suspended, BadgeSeverity.BAD))
            }
            if (account.sensitized) {
                add(UiFactory.statusChip(context, R.string.admin_status_sensitive, BadgeSeverity.WARNING))
            }
            for (role in account.roles) {
                val label = CountFormatter.formatRoleLabel(context, role.name, role.id)
                // A role color that does not parse, such as "zz", leaves the chip with a null
                // color rather than failing.
                val color = parseColorOrNull(role.color)
                add(ChipItem(color, label))
            }
        }

        @JvmStatic
        fun bindAction(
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
            val secondaryColor = ThemeUtils.resolveColor(context, android.R.attr.textColorSecondary)
            val badColor = context.getColor(R.color.admin_status_bad)
            // A destructive row draws its icon and title in the bad-status color; otherwise the
            // icon uses the secondary and the title the primary text color from the theme.
            binding.icon.setImageDrawable(createIconDrawable(context, icon, if (destructive) badColor else secondaryColor, 24))
            titleView.text = title
            titleView.setTextColor(if (!destructive) ThemeUtils.resolveColor(context, android.R.attr.textColorPrimary) else badColor)
            subtitleView.text = subtitle
            // A null or empty subtitle hides the view, so the row shrinks to its title.
            subtitleView.visibility = if (subtitle != null && subtitle.length != 0) View.VISIBLE else View.GONE
            root.isEnabled = enabled
            // A disabled row is drawn at half opacity and isEnabled is false; the click listener
            // is still attached.
            root.alpha = if (enabled) 1.0f else 0.5f
            root.setOnClickListener { onClick() }
        }

        @JvmStatic
        fun bindStatusRow(
            binding: ActionRowBinding,
            icon: GoogleMaterial.Icon,
            title: String,
            subtitle: CharSequence?,
            destructive: Boolean,
            enabled: Boolean,
            onClick: () -> Unit,
        ) = bindAction(binding, icon, title, subtitle, destructive, enabled, onClick)

        /**
         * Removes the shortcuts whose id matches [predicate]; pinned ones are disabled first.
         */
        @JvmStatic
        fun removeShortcutsMatching(context: Context, predicate: (String) -> Boolean) {
            if (Build.VERSION.SDK_INT >= 30) {
                try {
                    synchronized(SYNC_LOCK) {
                        // Manifest, dynamic, pinned and cached shortcuts are all gathered, then
                        // filtered by id with predicate.
                        val matching = ShortcutManagerCompat.getShortcuts(
                        context,
                        ShortcutManagerCompat.FLAG_MATCH_MANIFEST or ShortcutManagerCompat.FLAG_MATCH_DYNAMIC or
                            ShortcutManagerCompat.FLAG_MATCH_PINNED or ShortcutManagerCompat.FLAG_MATCH_CACHED,
                    ).filter { predicate(it.id) }
                        if (matching.isNotEmpty()) {
                            // An app cannot remove a pinned shortcut, only disable it; the
                            // launcher shows the localized message when a disabled one is tapped.
                            val pinnedIds = matching.filter { it.isPinned }.map { it.id }.toSet().toList()
                            if (pinnedIds.isNotEmpty()) {
                                val message = LocaleUtils.localize(context).getString(R.string.conversation_shortcut_gone)
                                ShortcutManagerCompat.disableShortcuts(context, pinnedIds, message)
                            }
                            // toSet drops repeated ids before the removal calls.
                            val ids = matching.map { it.id }.toSet().toList()
                            ShortcutManagerCompat.removeDynamicShortcuts(context, ids)
                            // Removing the dynamic and the long-lived entries clears both places a
                            // conversation shortcut can be held; below API 30 nothing is removed.
                            ShortcutManagerCompat.removeLongLivedShortcuts(context, ids)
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
        fun bindAuthorizeRow(binding: AuthorizeBinding, name: String, onAuthorize: () -> Unit) {
            val context = binding.root.context
            val heading = binding.heading
            ViewHelpers.markHeading(heading, true)
            // Places a 24 dp admin icon in the accent color at the heading's start, before the
            // text in the layout direction.
            heading.setCompoundDrawablesRelativeWithIntrinsicBounds(
                createIconDrawable(context, GoogleMaterial.Icon.gmd_admin_panel_settings, context.getColor(R.color.admin_accent_text), 24),
                null,
                null,
                null,
            )
            // The name passed in is inserted into the explanation string.
            binding.explanation.text = context.getString(R.string.admin_authorize_explanation, name)
            binding.authorizeButton.setOnClickListener { onAuthorize() }
        }

        @JvmStatic
        fun removeAccountShortcuts(context: Context, accountId: Long) {
            // The trailing colon keeps account 1's prefix "conversation:1:" from matching ids of
            // account 12, such as "conversation:12:x".
            val prefix = "conversation:" + accountId + ":"
            removeShortcutsMatching(context) { id -> id.startsWith(prefix) }
        }

        @JvmStatic
        fun bindFact(binding: FactRowBinding, label: CharSequence?, value: CharSequence, onClick: (() -> Unit)?) {
            val valueView = binding.value
            val root = binding.root
            val context = root.context
            val labelView = binding.label
            // A null or empty label hides the label view, and the content description is then the
            // value alone.
            labelView.visibility = if (label != null && label.length != 0) View.VISIBLE else View.GONE
            labelView.text = label
            valueView.text = value
            var description: CharSequence = value
            if (label != null && label.length != 0) {
                // With a label, label and value are combined through a format string, so screen
                // readers say both as one item.
                description = context.getString(R.string.admin_fact_description, label, value)
            }
            root.contentDescription = description
            // With onClick, the value is not selectable, uses the accent color and gets the
            // theme's selectable background; the method returns early.
            if (onClick != null) {
                valueView.setTextIsSelectable(false)
                valueView.setTextColor(context.getColor(R.color.admin_accent_text))
                val outValue = TypedValue()
                context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                root.setBackgroundResource(outValue.resourceId)
                root.setOnClickListener { onClick() }
                return
            }
            // Without onClick, the background, listener and clickable flag are reset, so a binding
            // earlier bound with onClick stops looking or acting tappable.
            valueView.setTextIsSelectable(true)
            valueView.setTextColor(ThemeUtils.resolveColor(context, android.R.attr.textColorPrimary))
            root.background = null
            root.setOnClickListener(null)
            root.isClickable = false
        }

        @JvmStatic
        fun bindFactRow(binding: FactRowBinding, label: CharSequence?, value: CharSequence, onClick: (() -> Unit)?) =
            bindFact(binding, label, value, onClick)

        @JvmStatic
        fun reportShortcutUsed(context: Context, accountId: Long, key: String) {
            if (Build.VERSION.SDK_INT >= 30) {
                try {
                    // Builds the same "conversation:<accountId>:<key>" id that
                    // removeAccountShortcuts matches: account 3 with key "abc" gives
                    // "conversation:3:abc". Below API 30 nothing is reported.
                    ShortcutManagerCompat.reportShortcutUsed(context, ("conversation:" + accountId + ":") + key)
                } catch (e: IllegalStateException) {
                    // Shortcut failures are ignored
                } catch (e: IllegalArgumentException) {
                    // Shortcut failures are ignored
                }
            }
        }

        @JvmStatic
        fun bindIconRow(binding: NavigationRowBinding, icon: GoogleMaterial.Icon, title: String, subtitle: String?, onClick: () -> Unit) {
            val root = binding.root
            val context = root.context
            // The icon is always 24 dp in the accent color; a null or empty subtitle hides its
            // view.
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
        fun createStreamingRequest(account: Account, useHeader: Boolean): Request {
            // The token goes either into an Authorization header or into an "i" query parameter,
            // depending on useHeader.
            // The scheme is the API's (API_BASE_URL_PROPERTY: plain HTTP for an instance on this machine).
            val url = GlobalContext.get().getProperty(API_BASE_URL_PROPERTY, API_BASE_URL).toHttpUrl().scheme + "://" + account.domain + "/streaming"
            val parsedUrl = url.toHttpUrl()
            val request = Request.Builder()
            if (useHeader) {
                request.url(parsedUrl)
                request.header("Authorization", "Bearer " + account.accessToken)
            } else {
                val tokenUrl = parsedUrl.newBuilder()
                tokenUrl.addQueryParameter("i", account.accessToken)
                request.url(tokenUrl.build())
            }
            return request.build()
        }

        /** The Misskey streaming channel a service stream connects: "main", which carries the notifications parseMessage reads. */
        @JvmStatic
        fun streamChannels(): String = "main"

        @JvmStatic
        fun bindAccountHeader(binding: AccountBinding, account: Account2, note: CharSequence?) {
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
            // A blank display name falls back to the user name, and emojis are applied to
            // whichever is shown.
            val name = if (displayName.isBlank()) account.username else displayName
            val displayNameView = binding.displayName
            displayNameView.text = Emojis.emojify(name, account.emojis, displayNameView, true)
            binding.username.text = context.getString(R.string.status_username_format, account.fullHandle())
            noteView.text = note
            noteView.visibility = if (note != null && note.length != 0) View.VISIBLE else View.GONE
            // The same chip list is rendered as badges and read into the content description, so
            // spoken and visible statuses match.
            val chips = buildAccountStatusChips(context, account)
            AppHelpers.renderBadges(binding.extraBadges, chips)
            root.contentDescription = buildAccessibilityDescription(context, account, chips, note)
        }

        @JvmStatic
        fun completeEmpty(value: CompletableDeferred<Any?>) {
            // If the deferred is already complete, complete returns false and its value is
            // unchanged.
            value.complete(null)
        }

        /**
         * Returns the trimmed cell of the first of [keys] present in [headers], or null if it is empty.
         */
        @JvmStatic
        fun firstValueOrNull(headers: List<String>, row: List<String>, vararg keys: String): String? {
            // Headers ["domain","comment","reason"] with keys public_comment, comment and reason
            // give indexes [-1, 1, 2], so column 1 is read. If that cell is blank, the result is
            // null even when the reason column has text.
            val indexes = ArrayList<Int>(keys.size)
            for (key in keys) {
                indexes.add(headers.indexOf(key))
            }
            val index = indexes.firstOrNull { it >= 0 }
            if (index != null) {
                // A row shorter than the header gives null for a missing column instead of
                // throwing.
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

        @JvmStatic
        fun buildAccessibilityDescription(
            context: Context,
            account: Account2,
            chips: List<ChipItem>,
            note: CharSequence?,
        ): String {
            var name = account.displayName
            if (name.isBlank()) {
                name = account.username
            }
            val handle = context.getString(R.string.status_username_format, account.fullHandle())
            // Chip labels are joined with ", "; empty text becomes null, so no empty part is
            // joined into the result.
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
            // Order is name, handle, chip labels and note; name and handle are always present, and
            // the last two only when non-empty.
            return listOfNotNull(name, handle, chipText, noteText).joinToString(", ")
        }

        @JvmStatic
        fun dropFtsSyncTriggers(connection: SQLiteConnection) {
            // All trigger names are read first, and use closes the SELECT statement before any
            // DROP runs on the connection.
            val triggers = buildList {
                connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                    while (statement.step()) {
                        add(statement.getText(0))
                    }
                }
            }
            for (trigger in triggers) {
                // Only triggers whose names start with room_fts_content_sync_ are dropped; IF
                // EXISTS lets a repeated run pass without error.
                if (trigger.startsWith("room_fts_content_sync_")) {
                    connection.execSQL("DROP TRIGGER IF EXISTS " + trigger)
                }
            }
        }

        @JvmStatic
        fun toFederationSeverity(value: String): Severity? {
            // Case and surrounding spaces are ignored: " Silenced " gives SILENCE and "block"
            // gives SUSPEND. An unknown word gives null, leaving the severity unset.
            return when (value.trim().lowercase(Locale.ROOT)) {
                "suspend", "suspended", "reject", "blocked", "block" -> Severity.SUSPEND
                "none", "noop" -> Severity.NONE
                "limit", "limited", "silenced", "silence" -> Severity.SILENCE
                else -> null
            }
        }

        @JvmStatic
        fun getServerSettingHint(setting: AdminCategory): Int {
            // Same ordinal order as getServerSettingName. An unknown ordinal is reported and gives 0.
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

        /**
         * Moves back from [start] by [count] code points; returns -1 on broken surrogate pairs or bad input.
         */
        @JvmStatic
        fun offsetCodePointsBackward(editable: Editable, start: Int, count: Int): Int {
            val length = editable.length
            var index = start
            var remaining = count
            // A negative start, a start past the end or a negative count gives -1; start may equal
            // the length.
            if (index >= 0 && length >= index && remaining >= 0) {
                var expectingHigh = false
                while (true) {
                    if (remaining == 0) {
                        return index
                    }
                    // Steps one char back; running past the start with count left gives 0, unless
                    // the walk is inside a surrogate pair.
                    index--
                    if (index < 0) {
                        // Example on "a😀b" (a, high, low, b; length 4) from start 4 with count 2:
                        // b leaves 1, the low surrogate sets expectingHigh, the high surrogate
                        // leaves 0, and 1 is returned.
                        return if (expectingHigh) -1 else 0
                    }
                    val ch = editable[index]
                    // After a low surrogate, the char before it must be its high half; the pair
                    // counts as one code point.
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
                    if (Character.isHighSurrogate(ch)) {
                        // A high surrogate met before its low half is broken text, so -1.
                        return -1
                    }
                    expectingHigh = true
                }
            }
            return -1
        }

        @JvmStatic
        fun createAccountActionDialog(
            context: Context,
            apiType: ApiType,
            account: Account2,
            action: AdminAction,
            options: AdminActionOptions,
            report: AdminReport? = null,
            requireConfirmation: Boolean = options.isDangerous && action != AdminAction.REJECT,
            description: String? = null,
            title: String? = null,
            onConfirm: (Any?) -> Unit,
        ): AlertDialog? {
            val canNotify = options.canNotify
            // Inflated without a parent, since the dialog hosts the view.
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_admin_account_action, null, false)
            // Each required view is looked up in turn; a missing one is reported through
            // ViewBindingErrors.missingView and the method returns null, so the caller gets no
            // dialog.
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
            // The layout's root must be a ScrollView; otherwise the cast throws.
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
            val secondaryColor = ThemeUtils.resolveColor(context, android.R.attr.textColorSecondary)
            val handle = AccountNames.format(context, account.fullHandle())
            descriptionView.text = description ?: ModerationActions.getDoesDescription(context, apiType, account, action)
            // The report note shows only when a report is given and the action's options resolve
            // reports. WARN says it resolves this report; other actions say all reports for the
            // handle.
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
            // When the action does not resolve reports itself, an open report gets a resolve
            // checkbox, shown and checked by default.
            val offerResolve = report != null && !resolvesReport && report.state == AdminReportState.OPEN
            resolveReport.visibility = if (offerResolve) View.VISIBLE else View.GONE
            resolveReport.isChecked = offerResolve
            messageLayout.visibility = if (options.showMessage) View.VISIBLE else View.GONE
            // The email helper text is used only for GOTOSOCIAL when notifying is possible; both
            // texts include the handle.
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
            // REJECT always shows the warning, even when the action is not marked dangerous.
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
            // With the default arguments, REJECT shows a warning but asks for no typed name,
            // because requireConfirmation is false for it.
            if (!requireConfirmation || !showWarning || account.username.isBlank()) {
                confirmText = null
            }
            if (confirmText != null) {
                confirmLayout.visibility = View.VISIBLE
                confirmLayout.hint = context.getString(R.string.admin_dialog_type_to_confirm, confirmText)
            }
            val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(MiscUtils.styleTitle(title ?: ModerationActions.getAskDescription(context, apiType, account, action)))
                .setView(root)
                .setPositiveButton(
                    ModerationActions.getActionLabel(action, apiType),
                    ConfirmActionListener(action, binding, options, report, offerResolve, onConfirm, resolvesReport),
                )
                .setNegativeButton(android.R.string.cancel, null)
                .create()
            // The buttons exist only once the dialog is created, which show() would do later.
            dialog.create()
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // Danger styling applies to destructive actions and to any action showing the warning.
            if (ModerationActions.destructiveActions.contains(action) || showWarning) {
                ProfileFormat.styleDangerDialog(dialog)
            }
            if (confirmText != null) {
                // The button starts disabled until the typed text matches; InviteTextWatcher is
                // given the button, binding and expected text for later edits.
                positiveButton.isEnabled = isConfirmTextMatching(binding, confirmText)
                confirmInput.addTextChangedListener(InviteTextWatcher(positiveButton, binding, confirmText, 0.toByte()))
            }
            return dialog
        }

        /**
         * Moves forward from [start] by [count] code points; returns -1 on broken surrogate pairs or bad input.
         */
        @JvmStatic
        fun offsetCodePointsForward(editable: Editable, start: Int, count: Int): Int {
            val length = editable.length
            var index = start
            var remaining = count
            // Same input rules as offsetCodePointsBackward: -1 unless 0 <= start <= length and
            // count >= 0.
            if (index >= 0 && length >= index && remaining >= 0) {
                var expectingLow = false
                while (true) {
                    if (remaining == 0) {
                        return index
                    }
                    if (index >= length) {
                        // Running out of text with count left gives the length, unless a high
                        // surrogate is still waiting for its low half.
                        return if (expectingLow) -1 else length
                    }
                    val ch = editable[index]
                    // Example on "a😀b" from 0 with count 2: a moves to 1; the high surrogate moves
                    // to 2 and sets expectingLow; the low half moves to 3 with count 0, so 3 is
                    // returned.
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
                    if (Character.isLowSurrogate(ch)) {
                        // A low surrogate with no high half before it is broken text, so -1.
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
            val text = (binding.confirmInput as TextInputEditText).text
            // Whitespace and one leading @ are removed before a case-insensitive comparison, so
            // "@Alice " matches "alice"; a null text never matches the non-null expected name.
            val typed = text?.toString()?.trim()?.removePrefix("@")
            return typed.equals(expected.trim(), ignoreCase = true)
        }
    }
}
