package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenbevex.tusky.entity.Attachment;

import java.util.List;

import social.ree.chudsky.R;

/**
 * The pages of the media viewer: one a Draft item (attachment with its post), the image loaded
 * through Glide (the preview first where there is one) with its description under it. The first
 * page shown starts the activity's postponed enter transition once its image is there.
 */
public final class MediaPagerAdapter extends RecyclerView.Adapter<MediaPagerAdapter.PageHolder> {
    public final FragmentActivity activity;
    public final List attachments;
    public final int initialPosition;

    public MediaPagerAdapter(FragmentActivity activity, List attachments, int initialPosition) {
        this.activity = activity;
        this.attachments = attachments;
        this.initialPosition = initialPosition;
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_view_image, parent, false);
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        Attachment attachment = ((Draft) attachments.get(position)).attachment;
        String description = attachment.getDescription();
        holder.descriptionView.setText(description);
        holder.descriptionView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        // The shared element transition matches the image by its URL.
        holder.photoView.setTransitionName(attachment.getUrl());
        final boolean startsTransition = position == initialPosition;
        String previewUrl = attachment.getPreviewUrl();
        Glide.with(holder.photoView)
                .load(attachment.getUrl())
                .thumbnail(previewUrl == null ? null : Glide.with(holder.photoView).load(previewUrl))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (startsTransition) {
                            activity.supportStartPostponedEnterTransition();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (startsTransition) {
                            activity.supportStartPostponedEnterTransition();
                        }
                        return false;
                    }
                })
                .into(holder.photoView);
    }

    /**
     * Told by the activity when the shared element enter transition ended on the page shown. The
     * pages load their full image at once, so nothing waits for it.
     */
    public void onTransitionEnd(int position) {
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final ImageView photoView;
        public final TextView descriptionView;

        public PageHolder(View view) {
            super(view);
            photoView = view.findViewById(R.id.photoView);
            descriptionView = view.findViewById(R.id.descriptionView);
        }
    }
}
