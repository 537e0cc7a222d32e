package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.MentionAvatarsView;
import com.fenbevex.tusky.view.ReplyPreviewView;

import java.util.Objects;

import social.ree.chudsky.R;

/**
 * Looks up the status header views once per item view.
 */
public final class StatusViewHolder2 {
   public final TextView displayName;
   public final TextView userName;
   public final ImageView avatar;
   public final TextView replyInfo;
   public final ContentDescriptionSource listener;
   public final StatusRequest replyPreviewGroup;
   public final Lazy replyPreview;
   public final StatusRequest groupView;
   public final ImageView avatarInset;
   public final int avatarRadius48dp;
   public final int avatarRadius36dp;
   public final int avatarRadius24dp;

   public StatusViewHolder2(View itemView, ContentDescriptionSource listener, ImageView avatar) {
      this.listener = listener;
      this.avatar = avatar;
      // Display name, username and avatar inset are required; if the layout lacks one,
      // construction throws NullPointerException.
      View view = itemView.findViewById(R.id.status_display_name);
      Objects.requireNonNull(view);
      this.displayName = (TextView)view;
      view = itemView.findViewById(R.id.status_username);
      Objects.requireNonNull(view);
      this.userName = (TextView)view;
      // reply_info is not checked and may be null.
      this.replyInfo = (TextView)itemView.findViewById(R.id.reply_info);
      // ViewModelFactory3 kind 19 written out: the row's reply preview, looked up when first asked for.
      this.replyPreview = LazyKt.lazy(() -> itemView.findViewById(R.id.reply_preview));
      // ClientFactory kind 8 written out: the preview shows the reply line when it cannot show the post.
      this.replyPreviewGroup = new StatusRequest(itemView, R.id.reply_preview, ReplyPreviewView.class, preview -> {
         ((ReplyPreviewView)preview).setReplyInfoView(this.replyInfo);
         return UnitObject.instance;
      });
      this.groupView = new StatusRequest(itemView, R.id.status_group, TextView.class, ViewTypeMatcher.VIEW_CONSUMER_1);
      view = itemView.findViewById(R.id.status_avatar_inset);
      Objects.requireNonNull(view);
      this.avatarInset = (ImageView)view;
      // The three avatar radii are resolved to pixel sizes once, here.
      Resources res = itemView.getContext().getResources();
      this.avatarRadius48dp = res.getDimensionPixelSize(R.dimen.avatar_radius_48dp);
      this.avatarRadius36dp = res.getDimensionPixelSize(R.dimen.avatar_radius_36dp);
      this.avatarRadius24dp = res.getDimensionPixelSize(R.dimen.avatar_radius_24dp);
      this.mentionAvatars = itemView.findViewById(R.id.status_mention_avatars);
   }

   /** The row's stack of the status' mentioned accounts; null on rows without one. */
   public final MentionAvatarsView mentionAvatars;

   /**
    * Binds the status' reply preview (the post it answers, loaded through the status cache; a tap
    * hands the row's position to the listener's toggleAt, TaskRunnable kind 6 written out) and
    * its mentions' avatars (shown where the options allow; a tap opens the account).
    */
   public void bind(Status status, ListenerSink rowListener, StatusDisplayOptions options) {
      Status actionable = status.getActionableStatus();
      ReplyPreviewView preview = (ReplyPreviewView)replyPreviewGroup.getInflatedView();
      if (preview != null) {
         preview.bindReply(actionable.getInReplyToId(), true, () -> {
            int position = this.listener.getPosition();
            if (position != -1) {
               rowListener.toggleAt(position);
            }
         }, false);
      }
      if (mentionAvatars != null) {
         mentionAvatars.updateMentions(options.showMentionAvatars ? actionable.getMentions().toArray(new Status.Mention[0]) : null, false, rowListener);
      }
   }
}
