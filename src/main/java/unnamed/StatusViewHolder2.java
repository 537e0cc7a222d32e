package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
   public final MultiHolder replyPreviewGroup;
   public final Lazy replyPreview;
   public final MultiHolder groupView;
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
      this.replyPreview = LazyKt.lazy(new ViewModelFactory3(itemView, (byte)19));
      this.replyPreviewGroup = new MultiHolder(itemView, R.id.reply_preview, ReplyPreviewView.class, new ClientFactory(this, (byte)8));
      this.groupView = new MultiHolder(itemView, R.id.status_group, TextView.class, ViewTypeMatcher.TEXT);
      view = itemView.findViewById(R.id.status_avatar_inset);
      Objects.requireNonNull(view);
      this.avatarInset = (ImageView)view;
      // The three avatar radii are resolved to pixel sizes once, here.
      Resources res = itemView.getContext().getResources();
      this.avatarRadius48dp = res.getDimensionPixelSize(R.dimen.avatar_radius_48dp);
      this.avatarRadius36dp = res.getDimensionPixelSize(R.dimen.avatar_radius_36dp);
      this.avatarRadius24dp = res.getDimensionPixelSize(R.dimen.avatar_radius_24dp);
   }
}
