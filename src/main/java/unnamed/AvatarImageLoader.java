/*
 * Supplies drawer images through Glide. set loads a URI into an ImageView with an optional circle
 * crop, cancel clears the pending request for a view, and placeholder gives profile images the
 * app's default avatar. The profile tags PROFILE and PROFILE_DRAWER_ITEM take the avatar path in
 * both placeholder and set; any other tag gets the base loader's placeholder and a plain URI load.
 */
package unnamed;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import social.ree.chudsky.R;

public final class AvatarImageLoader extends AbstractDrawerImageLoader {
    public final boolean circleCrop;

    public AvatarImageLoader(boolean circleCrop) {
        this.circleCrop = circleCrop;
    }

    @Override
    public final Drawable placeholder(Context context, String avatarType) {
        if (!avatarType.equals("PROFILE") && !avatarType.equals("PROFILE_DRAWER_ITEM")) {
            return super.placeholder(context, avatarType);
        }
        // Falls back to the base placeholder when the default avatar drawable comes back null.
        Drawable drawableLoadDrawable = CoroutineUtils.loadDrawable(context, R.drawable.avatar_default);
        return drawableLoadDrawable == null ? super.placeholder(context, avatarType) : drawableLoadDrawable;
    }

    @Override
    public final void cancel(ImageView view) {
        Context context = view.getContext();
        RequestManager imageRequests = Glide.with(context.getApplicationContext());
        // Clears whatever Glide request is tied to this view.
        imageRequests.clear(view);
    }

    @Override
    public final void set(ImageView view, Uri uri, Drawable placeholder, String avatarType) {
        RequestBuilder requestBuilder = AvatarLoader.withCircleCrop(Glide.with(view).as(Drawable.class), this.circleCrop);
        // Profile images go through loadAvatarUrl with the URI as a string; others load the Uri
        // directly, and both paths get the given placeholder.
        BaseRequestOptions request = ((avatarType.equals("PROFILE") || avatarType.equals("PROFILE_DRAWER_ITEM")) ? AvatarLoader.loadAvatarUrl(requestBuilder, uri.toString()) : requestBuilder.load(uri)).placeholder(placeholder);
        Utils.loadIntoImageView((RequestBuilder) request, view, new ImageTransitionFactory((byte) 19));
    }
}
