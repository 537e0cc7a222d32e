/*
 * Binds a mention's account onto its row each time the flow emits. The text view gets the
 * emojified display name, or the mention's username when that name is null or blank. The image
 * view gets the avatar. holder.id keeps the last bound account, so a null emission calls
 * bindEmojiNull only when something was bound before. Binding errors are logged instead of thrown.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView

import com.fenbevex.tusky.entity.Status
import com.fenbevex.tusky.view.CustomEmojiTextView
import com.fenbevex.tusky.view.MentionAvatarsView

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

/**
 * Binds the emitted account's name and avatar onto the mention views.
 */
class EmojiBindingCollector(
    private val holder: AvatarHolder,
    private val helper: MentionAvatarsAdapter,
    private val views: LayoutBinding,
    private val status: Status.Mention,
    private val avatars: MentionAvatarsView
) : FlowCollector<Account3?> {

    suspend fun bindContent(content: Account3?) {
        val contentView: TextView = views.secondChild as CustomEmojiTextView
        // yield throws if this coroutine was already cancelled, so a stale emission stops before
        // touching the views.
        yield()
        if (content == null) {
            if (holder.id != null) {
                helper.bindEmojiNull(views, status)
            }
            holder.id = null
            return
        }
        holder.id = content
        val result = try {
            // fall back to the mention's name when no display name is set
            val name = content.displayName?.takeUnless { it.isBlank() } ?: status.username
            contentView.text = Emojis.emojify(name, content.emojis, contentView, true)
            AvatarLoader.load(content.avatar, views.firstChild as ImageView, avatars.avatarRadius, avatars.showAll)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        result.exceptionOrNull()?.let { Logging.log(it) }
    }

    override suspend fun emit(value: Account3?) = bindContent(value)

}
