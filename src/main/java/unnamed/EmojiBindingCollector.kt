package unnamed

import android.widget.ImageView
import android.widget.TextView

import com.fenbevex.tusky.entity.Status
import com.fenbevex.tusky.view.CustomEmojiTextView
import com.fenbevex.tusky.view.MentionAvatarsView

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Binds the emitted account's name and avatar onto the mention views.
 */
class EmojiBindingCollector(
    private val holder: AccountChip,
    private val helper: SliderTabHelpers,
    private val views: LayoutBinding,
    private val status: Status.Mention,
    private val avatars: MentionAvatarsView
) : FlowCollector<ComposeSource?> {

    suspend fun bindContent(content: ComposeSource?) {
        val contentView: TextView = views.contentText as CustomEmojiTextView
        yieldToMain()
        if (content == null) {
            // Clears the views only if an account was bound before, so repeated nulls do nothing.
            if (holder.id != null) {
                helper.bindEmojiNull(views, status)
            }
            holder.id = null
            return
        }
        // The id is stored before binding, so a later null knows something needs clearing.
        holder.id = content
        val result = try {
            // fall back to the mention's name when no display name is set
            val name = content.text?.takeUnless { it.isBlank() } ?: status.username
            contentView.text = name.toText().replaceEmojis(content.description, contentView, true)
            AvatarLoader.load(content.id, views.avatarImage as ImageView, avatars.avatarRadius, avatars.showAll)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        result.exceptionOrNull()?.let { Logging.log(it) }
    }

    override suspend fun emit(value: ComposeSource?) = bindContent(value)

}
