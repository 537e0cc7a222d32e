package com.fenbevex.tusky.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fenbevex.tusky.entity.Status
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import social.ree.chudsky.R
import unnamed.CoreUtils
import unnamed.Account
import unnamed.AccountActionHandler
import unnamed.AccountManager
import androidx.appcompat.app.AlertDialog
import unnamed.MentionRepository

/**
 * Shows the accounts mentioned in a status as a vertical stack of avatar
 * bubbles. When not all of them fit into the available height, the last
 * bubble becomes a `+N` marker.
 *
 * Each circle is an [ImageView] for an avatar or a [TextView] for the
 * `+N` overflow marker, wrapped in a focusable [FrameLayout].
 */
class MentionAvatarsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    KoinComponent {

    private val mentionRepository: MentionRepository by inject()
    private val accountManager: AccountManager by inject()

    /** Parent job of the avatar loads; its children are cancelled on recycle and detach. */
    private val avatarJob = SupervisorJob()

    private val avatarSize = resources.getDimensionPixelSize(R.dimen.mention_avatar_size)
    private val avatarStep = resources.getDimensionPixelSize(R.dimen.mention_avatar_step)

    internal val avatarRadius = resources.getDimensionPixelSize(R.dimen.avatar_radius_42dp)

    /** Width of each bubble container (48dp). */
    private val bubbleWidth = (48f * resources.displayMetrics.density).roundToInt()

    /**
     * Pools of recycled bubble containers, kept apart by content type so an
     * avatar container is never reused for the overflow marker or the other
     * way round.
     */
    private val recycledImageBubbles = ArrayDeque<FrameLayout>()
    private val recycledTextBubbles = ArrayDeque<FrameLayout>()

    /** Number of circles built in the last layout pass, -1 when a rebuild is pending. */
    private var visibleCount = -1

    /** The deduplicated mentions of the last bind. */
    @JvmField var mentions: List<Status.Mention> = emptyList()

    /** Copy of the active account at the last bind. */
    private var lastAccount: Account? = null

    internal var showAll: Boolean = false
        private set

    @JvmField var callback: AccountActionHandler? = null

    /** Currently open mentions popup, dismissed when the view is rebound or detached. */
    @JvmField var mentionPopup: AlertDialog? = null

    init {
        // Container isn't interactive; circles inside set their own.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /** Suspends until the next pre-draw pass of this view. */
    suspend fun awaitDraw() {
        // The listener is removed on cancellation, so a cancelled wait never resumes. invalidate
        // makes sure a draw pass is scheduled.
        suspendCancellableCoroutine { continuation ->
            val listener = OneShotPreDrawListener.add(this) { continuation.resume(Unit) }
            continuation.invokeOnCancellation { listener.removeListener() }
            invalidate()
        }
    }

    /**
     * Rebinds with [newMentions]. Empty list ⇒ set `GONE`. No-op when the
     * mentions, [show] and the active account are unchanged.
     */
    fun updateMentions(
        newMentions: Array<Status.Mention>?,
        show: Boolean,
        callback: AccountActionHandler?
    ) {
        // Keep only the first mention of each account id.
        val seen = HashSet<String>()
        val list = ArrayList<Status.Mention>()
        // Order is kept: a later duplicate id is skipped.
        for (m in newMentions.orEmpty()) {
            if (seen.add(m.id)) list.add(m)
        }
        val newAccount =
            accountManager.activeAccount?.let { Account.copyOf(it) }
        // Set on every call: the click lambdas read this property when clicked, so a new handler
        // takes effect without a rebuild.
        this.callback = callback
        // A negative visibleCount forces the first bind through. The account is compared field by
        // field because each bind stores a fresh copy.
        if (visibleCount < 0 ||
            mentions != list ||
            this.showAll != show ||
            lastAccount?.id != newAccount?.id ||
            lastAccount?.domain != newAccount?.domain ||
            lastAccount?.profilePictureUrl != newAccount?.profilePictureUrl ||
            lastAccount?.accountId != newAccount?.accountId
        ) {
            mentionPopup?.dismiss()
            mentionPopup = null
            recycleViews()
            // Any maxVisible is at least 0, so onLayout is sure to rebuild.
            visibleCount = -1 // force re-layout on next onLayout
            mentions = list
            lastAccount = newAccount
            this.showAll = show
            this.callback = callback
            visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            requestLayout()
        }
    }

    /**
     * Removes all bubbles, returning them to their pool (up to 8 avatar
     * bubbles and 1 overflow bubble) with their click listener, content
     * description and tooltip cleared.
     */
    private fun recycleViews() {
        // Must run before removeAllViews, because it finds the avatar views through the children.
        cancelAvatarLoads()
        for (i in 0 until childCount) {
            val v = getChildAt(i) as FrameLayout
            val isImage = v.getChildAt(0) is ImageView
            val pool = if (isImage) recycledImageBubbles else recycledTextBubbles
            // Containers beyond the pool limit are dropped and left to be collected.
            if (pool.size < if (isImage) 8 else 1) {
                v.setOnClickListener(null)
                v.contentDescription = null
                CoreUtils.setTooltip(v, null)
                pool.addLast(v)
            }
        }
        removeAllViews()
    }

    /** Cancels the running avatar loads and clears the Glide requests of the avatar views. */
    private fun cancelAvatarLoads() {
        // Only the children are cancelled. Cancelling avatarJob itself would cancel every later
        // launch at once.
        avatarJob.children.forEach { it.cancel() }
        for (i in 0 until childCount) {
            val v = getChildAt(i) as FrameLayout
            (v.getChildAt(0) as? ImageView)?.let {
                Glide.with(context.applicationContext).clear(it)
            }
        }
    }

    override fun onDetachedFromWindow() {
        mentionPopup?.dismiss()
        mentionPopup = null
        cancelAvatarLoads()
        super.onDetachedFromWindow()
    }

    /**
     * The tag of each avatar view still holds its account id, so the loads can restart.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restart the avatar loads that were cancelled on detach.
        for (i in 0 until childCount) {
            val v = getChildAt(i) as FrameLayout
            (v.getChildAt(0) as? ImageView)?.let { loadAvatar(it) }
        }
    }

    /**
     * Works out how many circles fit into the height before laying the
     * children out, and rebuilds the stack when that number changed.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val availH = bottom - top - avatarSize
        // The first circle needs a full avatarSize and each further one avatarStep, capped at the
        // mention count. For example, a height of 100 with avatarSize 40 and avatarStep 24 gives
        // 60 / 24 + 1 = 3. A negative remainder is clamped to 0, so one slot is still counted.
        val maxVisible = minOf((if (availH < 0) 0 else availH) / avatarStep + 1, mentions.size)

        if (visibleCount != maxVisible) {
            recycleViews()
            this.visibleCount = maxVisible

            // When not all mentions fit, the last slot is taken by the `+N` marker.
            val n = if (mentions.size > maxVisible) maxVisible - 1 else maxVisible
            val popupMentions = mentions.take(if (n < 0) 0 else n)

            popupMentions.forEachIndexed { idx, m ->
                val description = context.getString(R.string.mention_view_profile, m.username)
                val bubble = obtainBubble(idx, description, isImage = true) {
                    callback?.openAvatar(m.id)
                }
                // A pooled container already holds its ImageView; only a new container gets one
                // built and added.
                val inner = bubble.getChildAt(0) as? ImageView ?: ImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        avatarSize,
                        avatarSize,
                        Gravity.CENTER
                    )
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    background = context.getDrawable(R.drawable.mention_bubble)
                    foreground = context.getDrawable(R.drawable.mention_avatar_ring)
                    clipToOutline = true
                    setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
                    bubble.addView(this)
                }
                // loadAvatar reads the account id from this tag.
                inner.tag = m.id
                // Replaces any previous avatar in a reused view until the new load finishes.
                inner.setImageResource(R.drawable.avatar_default)

                // When detached, onAttachedToWindow starts the load instead.
                if (isAttachedToWindow) loadAvatar(inner)
            }

            // Without the maxVisible guard, an empty stack would get a marker at slot -1.
            if (mentions.size > maxVisible && maxVisible > 0) {
                val overflowCount = mentions.size - n
                val overflowText =
                    resources.getQuantityString(R.plurals.mention_more_accounts, overflowCount, overflowCount)
                val bubble = obtainBubble(maxVisible - 1, overflowText, isImage = false) {
                    mentionPopup?.dismiss()
                    // Only one popup is kept open; the previous one is dismissed first.
                    mentionPopup = MentionsPopup.show(
                        it,
                        mentions,
                        showAll,
                        callback,
                        this
                    )
                }
                val overflow = bubble.getChildAt(0) as? TextView ?: TextView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        avatarSize,
                        avatarSize,
                        Gravity.CENTER
                    )
                    gravity = Gravity.CENTER
                    textSize = 12f
                    background = context.getDrawable(R.drawable.mention_bubble)
                    foreground = context.getDrawable(R.drawable.mention_avatar_ring)
                    setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
                    bubble.addView(this)
                }
                // Counts above 99 use a fixed string instead of the number.
                overflow.text = if (overflowCount > 99) {
                    context.getString(R.string.mention_overflow_many)
                } else {
                    context.getString(R.string.mention_overflow_count, overflowCount)
                }
            }

            // Measure every bubble to exactly `bubbleWidth × avatarSize`.
            val widthSpec = MeasureSpec.makeMeasureSpec(bubbleWidth, MeasureSpec.EXACTLY)
            val heightSpec = MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY)
            for (i in 0 until childCount) {
                getChildAt(i).measure(widthSpec, heightSpec)
            }
        }

        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Takes a container from the matching pool, or builds a new one, places
     * it at slot [idx] and adds it to this view.
     */
    private fun obtainBubble(
        idx: Int,
        contentDesc: String,
        isImage: Boolean,
        onClick: (View) -> Unit
    ): FrameLayout {
        val pool = if (isImage) recycledImageBubbles else recycledTextBubbles
        val bubble = pool.removeFirstOrNull() ?: FrameLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                bubbleWidth,
                avatarSize,
                Gravity.CENTER_HORIZONTAL or Gravity.TOP
            )
            isFocusable = true
            val a = context.obtainStyledAttributes(
                intArrayOf(android.R.attr.selectableItemBackgroundBorderless)
            )
            // The TypedArray must be recycled once the drawable has been read.
            foreground = a.getDrawable(0)
            a.recycle()
        }
        (bubble.layoutParams as FrameLayout.LayoutParams).topMargin = idx * avatarStep
        bubble.contentDescription = contentDesc
        CoreUtils.setTooltip(bubble, contentDesc)
        bubble.setOnClickListener { onClick(it) }
        addView(bubble)
        return bubble
    }

    /**
     * Loads the avatar of the account whose id is the [view]'s tag. The load
     * starts undispatched on the main thread and is a child of [avatarJob].
     */
    private fun loadAvatar(view: ImageView) {
        val accountId = view.tag as String
        val showAvatar: (String?) -> Unit = { avatarUrl ->
            Glide.with(view)
                .load(avatarUrl)
                .placeholder(R.drawable.avatar_default)
                .transform(RoundedCorners(avatarRadius))
                .into(view)
        }
        // Main.immediate with UNDISPATCHED runs the body at once on the calling main thread, up to
        // its first suspension.
        CoroutineScope(avatarJob + Dispatchers.Main.immediate).launch(start = CoroutineStart.UNDISPATCHED) {
            showAvatar(mentionRepository.getAvatarUrl(accountId))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
