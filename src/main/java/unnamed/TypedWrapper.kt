/*
 * Wraps one untyped target object and a kind byte, and each method casts the target to the one
 * type it works with. The types include content-info objects and their builders, Resources for
 * media track labels, SharedPreferences holding per-id request and completion times, an
 * AppCompatTextView, an admin sign-up action mode and a compose emoji handler. Other targets are
 * search sources, inset-handling layouts, a map of chunk indexes and ActivityOptions. A method
 * called on a wrapper built around another type fails its cast. The kind byte picks branches in
 * search, toString and u, and picks the fresh target in the Byte constructor.
 */
package unnamed

import android.app.ActivityOptions
import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.StateSet
import android.view.ContentInfo
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeProvider
import android.view.textclassifier.TextClassifier
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import social.ree.chudsky.R
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The target is chosen at construction and can be reassigned, while kind never changes. Each
 * method relies on the target matching the cast that method makes.
 */
class TypedWrapper(
    @JvmField var target: Any?,
    @JvmField val kind: Byte
) : ContentInfoCompatImpl, OnRangeListener, Listener, ye, OnPageChangeListener, op5, hg4, Stats, InputConfig, mf1, of1 {
    /**
     * Kind 28 marks a Resources target, which buildTrackName, buildRoleName and joinItems cast to
     * when they load their strings.
     */
    constructor(resources: Resources) : this(resources, 28)
    /**
     * Kind 14 gets a CopyOnWriteArrayList, so the list can be iterated while it is written. Kind
     * 21 gets the insertion-ordered map that addChunkIndex fills and mergeIndices reads. Every
     * other kind gets o3 on API 26 and up, otherwise n3, each built with this wrapper.
     */
    constructor(b: Byte) : this(null, b) {
        when (b.toInt()) {
            14 -> target = CopyOnWriteArrayList<Any?>()
            21 -> target = LinkedHashMap<Any?, Any?>()
            else -> target = if (Build.VERSION.SDK_INT >= 26) o3(
                this
            ) else n3(this)
        }
    }

    /**
     * Kind 25 is the value toString checks before printing the wrapped ContentInfo.
     */
    constructor(contentInfo: ContentInfo) : this(contentInfo, 25)
    /**
     * The Boolean is ignored and target starts null, so a target must be assigned before any
     * method that casts it is called.
     */
    constructor(b: Byte, z: Boolean) : this(null, b)
    /**
     * Kind 24 wraps a ContentInfo.Builder made from the clip and source int, which build, k, n and
     * setExtras cast to.
     */
    constructor(clipData: ClipData, i: Int) : this(ContentInfo.Builder(clipData, i), 24)

    /**
     * Builds a two-state badge background from the badge drawable. The pressed drawable is a
     * mutated copy of the constant state, so coloring it leaves the normal drawable untouched.
     * Both colors are read from the z61 in style.a.
     */
    fun createBadgeBackground(context: Context?): StateListDrawable {
        val drawable = StateListDrawable()
        val style = target as ym0
        val normal = KotlinMiscHelpers.k(context, R.drawable.material_drawer_badge) as GradientDrawable?
        val pressed = normal?.constantState?.newDrawable()?.mutate() as GradientDrawable?
        val color = style.a as z61?
        if (color != null && normal != null) {
            val value = color.a
            // A color value of 0 counts as unset, so the drawable keeps the color from its
            // resource.
            if (value != 0) {
                normal.setColor(value)
            }
        } else if (normal != null) {
            // With no color object, the fill is explicitly set to 0 instead of keeping the
            // resource color.
            normal.setColor(0)
        }
        val color1 = style.a as z61?
        if (color1 != null && pressed != null) {
            val value = color1.a
            if (value != 0) {
                pressed.setColor(value)
            }
        } else if (pressed != null) {
            pressed.setColor(0)
        }
        // StateListDrawable takes the first state that matches. The wildcard matches everything,
        // so the pressed entry must be added before it or it would never be used.
        drawable.addState(intArrayOf(android.R.attr.state_pressed), pressed)
        drawable.addState(StateSet.WILD_CARD, normal)
        return drawable
    }

    /**
     * Produces a label from the language's display name and the role names, and falls back to the
     * format's label, then "", when both are empty. For example, language "fr" under an English
     * display locale gives "French". With flag 8 also set, that becomes "French" and the
     * commentary string joined through exo_item_list.
     */
    fun buildTrackName(format: mu2): String {
        val language = format.d
        val label = format.b
        var displayName: String
        // An empty tag and the BCP 47 "und" (undetermined) tag both give no language part.
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val locale = Locale.forLanguageTag(language)
            MediaUtil.a
            val displayLocale = Locale.getDefault(Locale.Category.DISPLAY)
            displayName = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // The offset covers the whole first code point, so a letter stored as a
                    // surrogate pair is uppercased as one unit and not split.
                    val offset = displayName.offsetByCodePoints(0, 1)
                    displayName = displayName.substring(0, offset).uppercase(displayLocale) +
                        displayName.substring(offset)
                } catch (e: IndexOutOfBoundsException) {
                    // the name is kept as it is
                }
            } else {
                displayName = ""
            }
        } else {
            displayName = ""
        }
        // Empty parts are skipped by joinItems, so a missing language or an empty role string adds
        // no separator.
        val s = joinItems(displayName, buildRoleName(format))
        return if (TextUtils.isEmpty(s)) (if (TextUtils.isEmpty(label)) "" else label) else s
    }

    /**
     * Maps flag bits to role strings: 2 is alternate, 4 is supplementary and 8 is commentary.
     * Either bit of 0x440 (0x40 or 0x400) adds closed captions. For example, flags 0x0A yield
     * alternate joined with commentary. Flags 0 yield "".
     */
    fun buildRoleName(format: mu2): String {
        val resources = target as Resources
        val flags = format.f
        var string = if ((flags and 2) != 0) {
            resources.getString(R.string.exo_track_role_alternate)
        } else {
            ""
        }
        if ((flags and 4) != 0) {
            string = joinItems(string, resources.getString(R.string.exo_track_role_supplementary))
        }
        if ((flags and 8) != 0) {
            string = joinItems(string, resources.getString(R.string.exo_track_role_commentary))
        }
        if ((flags and 0x440) != 0) {
            return joinItems(string, resources.getString(R.string.exo_track_role_closed_captions))
        }
        return string
    }

    /**
     * Stores the larger of the given time and the stored completion time, so the saved value never
     * decreases through this method. For example, with 500 stored, calling with 300 writes 500
     * again. commit writes synchronously and returns whether the write succeeded.
     */
    fun markCompleted(id: Long, time: Long): Boolean {
        // The shared lock keeps this read-compare-write from interleaving with pendingRequest or
        // another call on the same preferences.
        return synchronized(PREFS_LOCK) {
            val key = "$id:completed"
            val prefs = target as SharedPreferences
            prefs.edit().putLong(key, Math.max(time, prefs.getLong(key, 0L))).commit()
        }
    }

    /**
     * Returns null for any i, as does groupHolder.
     */
    fun itemHolder(i: Int): m3? {
        return null
    }

    fun groupHolder(i: Int): m3? {
        return null
    }

    /**
     * These superX getters and the superSet methods further down pass the wrapped
     * AppCompatTextView to static members of AppCompatTextView and return their results unchanged.
     */
    fun superMaxTextSize(): Int {
        return AppCompatTextView.d(target as AppCompatTextView)
    }

    fun superMinTextSize(): Int {
        return AppCompatTextView.f(target as AppCompatTextView)
    }

    fun superStepGranularity(): Int {
        return AppCompatTextView.j(target as AppCompatTextView)
    }

    fun superAvailableSizes(): IntArray {
        return AppCompatTextView.k(target as AppCompatTextView)
    }

    fun superTextSizeType(): Int {
        return AppCompatTextView.l(target as AppCompatTextView)
    }

    /**
     * The cast allows null, so a wrapper with no target returns null here.
     */
    fun provider(): Any? {
        return target as AccessibilityNodeProvider?
    }

    fun superTextClassifier(): TextClassifier? {
        return AppCompatTextView.m(target as AppCompatTextView)
    }

    /**
     * Folds the non-empty items from left to right. The first one is used as is, and each later
     * one is combined with the running string through the exo_item_list format. For example, ("",
     * "A", "B", "C") gives format(format(A, B), C). When all items are empty, the result is "".
     */
    fun joinItems(vararg items: String): String {
        var s = ""
        for (item in items) {
            if (!item.isEmpty()) {
                s = if (TextUtils.isEmpty(s)) {
                    item
                } else {
                    (target as Resources).getString(R.string.exo_item_list, s, item)
                }
            }
        }
        return s
    }

    @Suppress("UNCHECKED_CAST")
    fun mergeIndices(): s41 {
        val sizes = ArrayList<IntArray>()
        val offsets = ArrayList<LongArray>()
        val durations = ArrayList<LongArray>()
        val times = ArrayList<LongArray>()
        for (index in (target as LinkedHashMap<*, *>).values as Collection<s41>) {
            sizes.add(index.b)
            offsets.add(index.c)
            durations.add(index.d)
            times.add(index.e)
        }
        val arrays = sizes.toTypedArray()
        var total = 0L
        for (array in arrays) {
            total += array.size.toLong()
        }
        // toInt wraps around when the long total is outside the Int range. The condition passed
        // below compares count back with total and is false only in that case.
        val count = total.toInt()
        CheckUtils.j(total, "the total number of elements (%s) in the arrays must fit in an int", total == count.toLong())
        val merged = IntArray(count)
        var position = 0
        // Each array is copied at the running position, so the arrays lie back to back. For
        // example, sizes 3 and 2 give a length-5 array with the second array starting at index 3.
        for (array in arrays) {
            System.arraycopy(array, 0, merged, position, array.size)
            position += array.size
        }
        val mergedOffsets = bi2.l(offsets.toTypedArray())
        val mergedDurations = bi2.l(durations.toTypedArray())
        val mergedTimes = bi2.l(times.toTypedArray())
        return s41(merged, mergedOffsets, mergedDurations, mergedTimes)
    }

    /**
     * Returns the larger of time and the stored request time, or null when the stored completion
     * time is already at or past it. Missing keys read as 0. For example, a request of 400 with a
     * completion of 450 gives null, and with a completion of 350 gives 400. Nothing is written.
     */
    fun pendingRequest(id: Long, time: Long): Long? {
        return synchronized(PREFS_LOCK) {
            val prefs = target as SharedPreferences
            val max = Math.max(time, prefs.getLong("$id:requested", 0L))
            if (max <= prefs.getLong("$id:completed", 0L)) null else max
        }
    }

    /**
     * Handles no action and returns false for every input.
     */
    fun performAccessibilityAction(i: Int, i1: Int, bundle: Bundle?): Boolean {
        return false
    }

    // keeps only links whose scheme is in the allowed set
    fun sanitizeLink(s: String): String {
        // Trims tab, newline, form feed, carriage return and space from the end first. The start
        // scan is then bounded by the new end, so an all-whitespace string becomes "".
        var link = s
        var end = link.length
        while (end > 0) {
            val ch = link[end - 1]
            if (ch != '\t' && ch != '\n' && ch != '\u000C' && ch != '\r' && ch != ' ') {
                break
            }
            end--
        }
        var start = 0
        while (start < end) {
            val ch = link[start]
            if (ch != '\t' && ch != '\n' && ch != '\u000C' && ch != '\r' && ch != ' ') {
                break
            }
            start++
        }
        if (start != 0 || end != link.length) {
            link = link.substring(start, end)
        }
        val length = link.length
        for (i in 0 until length) {
            val ch = link[i]
            if (ch == '#' || ch == '/') {
                break
            }
            if (ch == ':') {
                val scheme = link.substring(0, i).lowercase(Locale.getDefault())
                if (!(target as Set<*>).contains(scheme)) {
                    return ""
                }
                break
            }
            if (ch == '?') {
                break
            }
        }
        return link
    }

    fun superSetUniformConfiguration(i: Int, i1: Int, i2: Int, i3: Int) {
        AppCompatTextView.n(target as AppCompatTextView, i, i1, i2, i3)
    }

    fun superSetPresetSizes(sizes: IntArray?, i: Int) {
        AppCompatTextView.o(target as AppCompatTextView, sizes, i)
    }

    fun superSetTypeWithDefaults(i: Int) {
        AppCompatTextView.p(target as AppCompatTextView, i)
    }

    fun superSetTextClassifier(classifier: TextClassifier?) {
        AppCompatTextView.q(target as AppCompatTextView, classifier)
    }

    /**
     * The target must be ActivityOptions, as built by the companion factories with kind 4.
     */
    fun toBundle(): Bundle? {
        return (target as ActivityOptions).toBundle()
    }

    /**
     * a, b, c and v read from a wrapped ContentInfo, which is the kind 25 wrapper.
     */
    override fun a(): Int {
        return (target as ContentInfo).flags
    }

    override fun b(): Int {
        return (target as ContentInfo).source
    }

    /**
     * The builder's ContentInfo is wrapped through the kind 25 constructor before it is handed to
     * pf1.
     */
    override fun build(): pf1 {
        return pf1(TypedWrapper((target as ContentInfo.Builder).build()))
    }

    override fun c(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * d, j, r and x pass their arguments unchanged to members of the ch6 target.
     */
    override fun d(i: Int, i1: Int) {
        (target as ch6).l(i, i1)
    }

    /**
     * Handles the admin sign-up action mode items. An unknown item id returns false so other
     * handlers can take it. Every known id returns true, even when an empty selection means no
     * dialog appears.
     */
    override fun e(actionMode: ze?, item: MenuItem): Boolean {
        val activity = target as AdminSignUpsActivity
        val itemId = item.itemId
        if (itemId == R.id.admin_select_all) {
            val companion = AdminSignUpsActivity.Companion
            val viewModel = activity.getViewModel()
            val items = activity.listController.K().p
            val mutableSelectedIds = viewModel.mutableSelectedIds
            val ids = ArrayList<Any?>(IterableHelpers.H(items, 10))
            // Every listed account's id goes into the new selection, which replaces the old one
            // through mutableSelectedIds before the view model is notified.
            for (i in 0 until items.size) {
                ids.add((items[i] as Account).id)
            }
            val set = CollectionFunctions.J0(ids)
            mutableSelectedIds.o(null, set)
            viewModel.onSelectionChanged()
        } else if (itemId == R.id.admin_approve_selected) {
            val companion = AdminSignUpsActivity.Companion
            val selectedSignUps = activity.getSelectedSignUps()
            if (!selectedSignUps.isEmpty()) {
                // The count is passed twice: once to pick the plural form and once as the format
                // argument. For example, 3 selected accounts give the many form showing 3.
                val builder = AlertDialog.Builder(activity)
                    .setTitle(
                        activity.resources
                            .getQuantityString(
                                R.plurals.admin_moderation_approve_many,
                                selectedSignUps.size,
                                selectedSignUps.size
                            )
                    )
                val separator = activity.getString(R.string.admin_moderation_handle_separator)
                // The message lists the selected accounts joined by the separator, each rendered
                // by ActionLambda of kind 15. The dialog is kept on the activity, and confirming
                // it runs SignUpApproveAllListener with the same list.
                activity.dialog = builder.setMessage(
                    CollectionFunctions.g0(
                        selectedSignUps,
                        separator,
                        null,
                        null,
                        ActionLambda(activity, 15.toByte()),
                        30
                    )
                )
                    .setPositiveButton(
                        R.string.admin_moderation_action_approve,
                        SignUpApproveAllListener(activity, selectedSignUps)
                    )
                    .setNegativeButton(android.R.string.cancel, null).show()
            }
        } else {
            if (itemId != R.id.admin_reject_selected) {
                return false
            }
            val companion = AdminSignUpsActivity.Companion
            val selectedSignUps2 = activity.getSelectedSignUps()
            // Reject does nothing unless the pending state is loaded, the server's reject reason
            // setting is non-null and something is selected.
            val pendingSignUpState =
                (activity.getViewModel().pendingSignUpsState.n as oh7).value as PendingSignUpState?
            if (pendingSignUpState != null) {
                val rejectReason = pendingSignUpState.rejectReasonEnabledByServer
                if (rejectReason != null && !selectedSignUps2.isEmpty()) {
                    val args = arrayOfNulls<Any>(2)
                    args[0] = activity.resources.getQuantityString(
                        R.plurals.admin_moderation_reject_many,
                        selectedSignUps2.size,
                        selectedSignUps2.size
                    )
                    val currentInstance = pendingSignUpState.currentInstance
                    val first = CollectionFunctions.Z(selectedSignUps2) as Account
                    val tokenOption = pendingSignUpState.allowPassingTokenInQueryParam
                    val separator = activity.getString(R.string.admin_moderation_handle_separator)
                    // The second format argument is the same joined account list that the approve
                    // dialog shows. The first argument is the plural count text.
                    args[1] = CollectionFunctions.g0(
                        selectedSignUps2,
                        separator,
                        null,
                        null,
                        ActionLambda(activity, 15.toByte()),
                        30
                    )
                    // The built dialog is stored on the activity, and TypedBlock of kind 17
                    // receives the selected list for the decision.
                    activity.dialog = AccountActionDialogs.createModerationDialog(
                        activity,
                        currentInstance,
                        first,
                        rejectReason,
                        tokenOption,
                        null,
                        false,
                        activity.getString(R.string.admin_moderation_decide_many_description, *args),
                        activity.resources.getQuantityString(
                            R.plurals.admin_moderation_reject_many_title,
                            selectedSignUps2.size,
                            selectedSignUps2.size
                        ),
                        TypedBlock(activity, selectedSignUps2, 17.toByte()),
                        32
                    )
                }
            }
        }
        return true
    }

    /**
     * Cancels only the callbacks posted with this menu as the token, which are the delayed ones
     * that t schedules.
     */
    override fun f(menu: dg4?, item: MenuItem?) {
        (target as zx0).t.removeCallbacksAndMessages(menu)
    }

    /**
     * Sends the spoiler, the content and any poll options, joined by newlines, as context for the
     * shortcode suggestion. A null suggestion returns without inserting anything. Otherwise
     * ":shortcode: " is inserted with a trailing space.
     */
    override fun insertSuggestedEmoji(id: Long, source: EmojiSource?, s: String?) {
        val handler = target as ComposeEmojiHandler
        val viewModel = handler.viewModel
        val editor = handler.editor
        val spoiler = editor.spoilerText()
        val content = editor.contentText()
        val poll = handler.viewModel.poll.value as PollDraft?
        val options = poll?.options()
        val shortcode = viewModel.suggestShortcode(
            id,
            source,
            spoiler + "\n" + content + "\n" + CollectionFunctions.g0(options ?: KotlinEmptyList.n, "\n", null, null, null, 62)
        ) ?: return
        editor.insertText(":$shortcode: ")
    }

    /**
     * When the action mode ends, the binding is dropped and the selection is reset to the empty
     * set, followed by the same change notification used elsewhere.
     */
    override fun h(actionMode: ze) {
        val activity = target as AdminSignUpsActivity
        activity.binding = null
        val viewModel = activity.getViewModel()
        val mutableSelectedIds = viewModel.mutableSelectedIds
        mutableSelectedIds.o(null, EmptySetHolder.n)
        viewModel.onSelectionChanged()
    }

    /**
     * The query is cleared only for a null message or when os7.f0 accepts the string. Other
     * messages leave it unchanged.
     */
    override fun onMessage(s: String?) {
        if (s == null || os7.f0(s)) {
            val fragment = target as AccountsInListFragment
            val companion = AccountsInListFragment.Companion
            fragment.vm().setQuery("")
        }
    }

    override fun j(i: Int, i1: Int) {
        (target as ch6).o(i, i1)
    }

    override fun k(uri: Uri?) {
        (target as ContentInfo.Builder).setLinkUri(uri)
    }

    /**
     * A null event sets an empty query and does not skip the update.
     */
    override fun onEvent(s: String?) {
        val fragment = target as AccountsInListFragment
        val companion = AccountsInListFragment.Companion
        fragment.vm().setQuery(s ?: "")
    }

    /**
     * Kind 2 delegates to a SearchSource and converts its response. Any other kind asks the
     * repository's api for 20 results, drops entries whose content is null and wraps the rest with
     * the next cursor. For example, 5 entries with 2 null contents give 3 items.
     */
    override suspend fun search(query: String): Any? {
        when (kind.toInt()) {
            2 -> {
                val response = (target as SearchSource).search(query)
                return SearchResult.fromResponse(response)
            }
            else -> {
                val api = (target as SearchRepository).api
                val response = api.search(query, 20)
                // only entries that carry content are kept
                val filtered = ArrayList<Any?>()
                for (entry in SearchResult.entries(response)) {
                    if ((entry as SearchEntry).content() != null) {
                        filtered.add(entry)
                    }
                }
                val items = ArrayList<SearchItem>(IterableHelpers.H(filtered, 10))
                for (i in 0 until filtered.size) {
                    items.add(SearchItem(filtered[i] as SearchEntry))
                }
                val cursor = SearchResult.nextCursor(response)
                return SearchResult(cursor, items)
            }
        }
    }

    override fun n(i: Int) {
        (target as ContentInfo.Builder).setFlags(i)
    }

    /**
     * Show-as-action 0 keeps select-all in the overflow menu. 5 is IF_ROOM (1) combined with
     * WITH_TEXT (4) for reject and approve.
     */
    override fun o(actionMode: ze?, menu: Menu): Boolean {
        menu.add(0, R.id.admin_select_all, 0, R.string.admin_moderation_select_all)
            .setShowAsAction(0)
        menu.add(0, R.id.admin_reject_selected, 0, R.string.admin_moderation_action_reject)
            .setShowAsAction(5)
        menu.add(0, R.id.admin_approve_selected, 0, R.string.admin_moderation_action_approve)
            .setShowAsAction(5)
        return true
    }

    /**
     * Custom emoji are inserted as a colon-wrapped shortcode and others as the text itself, both
     * with a trailing space. For example, custom "blobcat" becomes ":blobcat: ".
     */
    override fun onEmojiSelected(s: String, custom: Boolean, s1: String?) {
        (target as ComposeEmojiHandler).editor.insertText(if (custom) ":$s: " else "$s ")
    }

    override fun q(i: Int) {}

    override fun r(i: Int, i1: Int) {
        (target as ch6).p(i, i1)
    }

    /**
     * Approve and reject are enabled only while the selected ids do not contain "all". Reject is
     * shown only when the server's reject reason setting is non-null.
     */
    override fun s(actionMode: ze?, menu: Menu): Boolean {
        val activity = target as AdminSignUpsActivity
        val companion = AdminSignUpsActivity.Companion
        val z = !((activity.getViewModel().selectedIds.n as oh7).value as Set<*>).contains("all")
        val findItem: MenuItem? = menu.findItem(R.id.admin_approve_selected)
        if (findItem != null) {
            findItem.setEnabled(z)
        }
        val findItem2: MenuItem? = menu.findItem(R.id.admin_reject_selected)
        if (findItem2 != null) {
            val pendingSignUpState =
                (activity.getViewModel().pendingSignUpsState.n as oh7).value as PendingSignUpState?
            findItem2.setVisible(pendingSignUpState?.rejectReasonEnabledByServer != null)
        }
        val findItem3: MenuItem? = menu.findItem(R.id.admin_reject_selected)
        if (findItem3 != null) {
            findItem3.setEnabled(z)
        }
        return true
    }

    override fun setExtras(bundle: Bundle?) {
        (target as ContentInfo.Builder).setExtras(bundle)
    }

    /**
     * Clears every pending callback, then finds this menu among popup.v by identity and returns if
     * it is not there. Otherwise it posts xx0 with the following entry, or null for the last one,
     * 200 ms later with the menu as token so f can cancel it. For example, with 3 entries and the
     * menu at index 1, entry 2 is passed.
     */
    override fun t(menu: dg4?, item: ig4?) {
        val popup = target as zx0
        val handler = popup.t
        handler.removeCallbacksAndMessages(null)
        val infos = popup.v
        val size = infos.size
        var i = 0
        while (true) {
            if (i >= size) {
                i = -1
                break
            }
            if (menu === (infos[i] as yx0).b) {
                break
            }
            i++
        }
        if (i == -1) {
            return
        }
        i++
        val next = if (i < infos.size) infos[i] as yx0 else null
        handler.postAtTime(xx0(this, next, item, menu), menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * Only kind 25 prints the wrapped ContentInfo. Every other kind uses the default form.
     */
    override fun toString(): String {
        return when (kind.toInt()) {
            25 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Kind 16 handles a bottom sheet dialog and kind 22 a collapsing toolbar. Every other kind
     * treats the target as a CoordinatorLayout.
     */
    override fun u(view: View?, windowInsetsCompat: yn8): yn8 {
        when (kind.toInt()) {
            16 -> {
                val dialog = target as BottomSheetDialog
                // The old callback is removed from dialog.t.a0 before the new one is made and
                // registered, so only the latest one stays there.
                val callback = dialog.A
                if (callback != null) {
                    dialog.t.a0.remove(callback)
                }
                val newCallback = xr0(dialog.w, windowInsetsCompat)
                dialog.A = newCallback
                newCallback.e(dialog.window)
                dialog.t.x(dialog.A)
                return windowInsetsCompat
            }
            22 -> {
                val layout = target as CollapsingToolbarLayout
                // Insets are kept only when the layout fits system windows, and a relayout is
                // requested only when the stored value changes.
                val insets = if (layout.fitsSystemWindows) windowInsetsCompat else null
                if (!Objects.equals(layout.R, insets)) {
                    layout.R = insets
                    layout.requestLayout()
                }
                return windowInsetsCompat.a.c()
            }
        }
        val impl = windowInsetsCompat.a
        val coordinatorLayout = target as CoordinatorLayout
        // On a change, B is set when d() is positive. The layout skips drawing only when d() is
        // not positive and there is no background.
        if (!Objects.equals(coordinatorLayout.A, windowInsetsCompat)) {
            coordinatorLayout.A = windowInsetsCompat
            val i: Int = windowInsetsCompat.d()
            coordinatorLayout.B = i > 0
            coordinatorLayout.setWillNotDraw(i <= 0 && coordinatorLayout.background == null)
            if (!impl.r()) {
                val childCount: Int = coordinatorLayout.childCount
                var i2 = 0
                while (true) {
                    if (i2 >= childCount) {
                        break
                    }
                    val childAt: View = coordinatorLayout.getChildAt(i2)
                    kg8.a
                    if (childAt.fitsSystemWindows && (childAt.layoutParams as ak1).a != null && impl.r()) {
                        break
                    }
                    i2++
                }
            }
            coordinatorLayout.requestLayout()
        }
        return windowInsetsCompat
    }

    override fun v(): ContentInfo {
        return target as ContentInfo
    }

    override fun w(i: Int) {}

    override fun x(i: Int, i1: Int, payload: Any?) {
        (target as ch6).n(i, i1, payload)
    }

    override fun y(i: Int, f: Float) {}

    /**
     * Indexes are keyed by their first time value. An empty times array is ignored, and a second
     * index with the same first time is dropped, so the first one added stays. mergeIndices later
     * reads them in insertion order.
     */
    @Suppress("UNCHECKED_CAST")
    fun addChunkIndex(index: s41) {
        val map = target as LinkedHashMap<Long, s41>
        val times = index.e
        if (times.size > 0 && !map.containsKey(times[0])) {
            map.put(index.e[0], index)
        }
    }

    /**
     * One lock is shared by every instance, so wrappers around the same preferences still
     * serialize markCompleted and pendingRequest.
     */
    companion object {
        @JvmField
        val PREFS_LOCK: Any = Any()

        /**
         * Kind 4 marks an ActivityOptions target that toBundle reads.
         */
        @JvmStatic
        fun customAnimation(context: Context?, i: Int, i1: Int): TypedWrapper {
            return TypedWrapper(
                ActivityOptions.makeCustomAnimation(context, i, i1),
                4.toByte()
            )
        }

        @JvmStatic
        fun sceneTransition(activity: id0?, view: View?, name: String?): TypedWrapper {
            return TypedWrapper(
                ActivityOptions.makeSceneTransitionAnimation(
                    activity,
                    view,
                    name
                ),
                4.toByte()
            )
        }
    }
}
