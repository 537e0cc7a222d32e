package unnamed

import android.text.Spanned
import com.fenbevex.tusky.entity.Attachment
import com.fenbevex.tusky.entity.Status

/**
 * A status as a list row shows it: the status with the row's own state (content warning opened,
 * sensitive media shown, long text collapsed, muted) and the counts and poll as last edited.
 * The first commit names it StatusViewData, Account4 and AccountMapper (in ThreadFragment);
 * StatusViewDataBuilder copies and edits it.
 */
data class StatusViewData(
    @JvmField val status: Status,
    @JvmField val content: Spanned,
    @JvmField val expanded: Boolean,
    @JvmField val showingContent: Boolean,
    @JvmField val collapsible: Boolean,
    @JvmField val collapsed: Boolean,
    @JvmField val filterRevealed: Boolean,
    @JvmField val revealed: Boolean,
    @JvmField val sensitive: Boolean,
    @JvmField val translationState: Any?,
    @JvmField val muted: Boolean,
    @JvmField val threadMuted: Boolean,
    @JvmField val canMute: Boolean,
    @JvmField val rebloggedBy: String?,
    @JvmField val rebloggedByEmojis: List<CustomEmoji2>,
    @JvmField val reblogsCount: Int,
    @JvmField val favouritesCount: Int,
    @JvmField val application: Status.Application?,
    @JvmField val visibility: Status.Visibility?,
    @JvmField val poll: PollViewData?,
    @JvmField val reactions: List<EmojiReaction>?,
    @JvmField val following: Boolean,
    @JvmField val followersCount: Int,
) : DiffItem() {
    /** Whether the row shows the status compactly, without media previews (a link card then shows no image). */
    @JvmField var compact: Boolean = false

    override fun idHash(): Long = status.id.hashCode().toLong()

    override fun matches(other: DiffItem): Boolean = this == other

    /** The same status, whatever its row state. */
    fun isSameItem(other: DiffItem): Boolean = other is StatusViewData && other.status.id == status.id

    fun status(): Status = status

    /** The status' id (MediaChoiceListener compares rows by it). */
    @JvmField
    val id: String = status.id

    /** The id of the status this one answers (the thread line joins them). */
    @JvmField
    val inReplyToId: String? = status.inReplyToId

    /** The media of the status shown (a boost's, the boosted status'). */
    fun getAttachments(): List<Attachment> = status.actionableStatus.attachments

    fun content(): Spanned = content

    /** The content warning; null or empty where the status has none. */
    fun getText(): String? = status.actionableStatus.spoilerText
}
