/*
 * Holds the views of one notification row: the top text line, an inset avatar and a media preview
 * container. Both avatars are tinted grey when the holder is built. Preview height comes from a
 * dimension resource, and the accessibility description is the top text placed before the base
 * class's description.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import social.ree.chudsky.R;

public final class NotificationViewHolder2 extends ContentDescriptionSource {
  public final TextView topText;
  public final View mediaContainer;

  public NotificationViewHolder2(View view) {
    super(view);
    View findViewById = view.findViewById(R.id.notification_top_text);
    this.topText = (TextView) findViewById;
    View findViewById2 = view.findViewById(R.id.status_avatar_inset);
    ImageView avatarInset = (ImageView) findViewById2;
    View findViewById3 = view.findViewById(R.id.status_media_preview_container);
    this.mediaContainer = findViewById3;
    // Multiplying by grey 123,123,123 scales each colour channel to about 48 percent, which
    // darkens both avatars the same way.
    int color = Color.rgb(123, 123, 123);
    // avatar is a field inherited from ContentDescriptionSource.
    ImageView avatarImage = avatar;
    PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
    avatarImage.setColorFilter(color, mode);
    avatarInset.setColorFilter(color, mode);
  }

  @Override
  public final int getPreviewHeight(Context context) {
    return context.getResources().getDimensionPixelSize(R.dimen.status_media_preview_height);
  }

  @Override
  public final CharSequence buildContentDescription(StatusViewData loadedAccount, StatusDisplayOptions statusDisplayOptions) {
    // Gives "top text; base description". The top text's current contents are read each time, so
    // the result follows later updates to that view.
    CharSequence description = TextUtils.concat(this.topText.getText(), "; ", super.buildContentDescription(loadedAccount, statusDisplayOptions));
    return description;
  }
}
