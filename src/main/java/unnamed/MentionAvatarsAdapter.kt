package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import com.fenbevex.tusky.view.MentionAvatarsView
import com.fenbevex.tusky.entity.Status
import com.fenbevex.tusky.view.CustomEmojiTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import social.ree.chudsky.R

/**
 * The rows of the mentions popup: each mentioned account's avatar beside its name (its address until the
 * account is fetched, EmojiBindingCollector). The rows
 * made so far are kept in [holders] so the popup's dismissal (CleanupDismissListener) can stop
 * their loads; [parent] is the view the popup belongs to.
 */
class MentionAvatarsAdapter(
    @JvmField val parent: View,
    private val mentions: List<Status.Mention>,
) : BaseAdapter(), KoinComponent {
    private val mentionRepository: MentionRepository by inject()

    @JvmField
    val holders = LinkedHashSet<AvatarHolder>()

    override fun getCount(): Int = mentions.size

    override fun getItem(position: Int): Any = mentions[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, group: ViewGroup): View {
        val holder = convertView?.tag as? AvatarHolder ?: newHolder(group)
        val mention = mentions[position]
        val avatar = holder.binding.firstChild as ImageView
        (holder.binding.secondChild as CustomEmojiTextView).text = "@" + mention.acct
        holder.job?.cancel()
        avatar.setImageResource(R.drawable.avatar_default)
        holder.job = CoroutineScope(Dispatchers.Main.immediate).launch {
            flow { emit(mentionRepository.getAccount(mention.id)) }
                .collect(EmojiBindingCollector(holder, this@MentionAvatarsAdapter, holder.binding, mention, parent as MentionAvatarsView))
        }
        return holder.binding.root
    }

    /** A row whose account is gone again shows the mention's address and the default avatar. */
    fun bindEmojiNull(views: LayoutBinding, mention: Status.Mention) {
        (views.secondChild as CustomEmojiTextView).text = "@" + mention.acct
        (views.firstChild as ImageView).setImageResource(R.drawable.avatar_default)
    }

    private fun newHolder(group: ViewGroup): AvatarHolder {
        val context = group.context
        val size = context.resources.getDimensionPixelSize(R.dimen.mention_avatar_size)
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(size / 2, size / 4, size / 2, size / 4)
        val avatar = ImageView(context)
        row.addView(avatar, LinearLayout.LayoutParams(size, size))
        val name = CustomEmojiTextView(context, null)
        name.setPaddingRelative(size / 2, 0, 0, 0)
        row.addView(name)
        val holder = AvatarHolder(LayoutBinding(row, avatar, name, null, 0.toByte()))
        row.tag = holder
        holders.add(holder)
        return holder
    }
}
