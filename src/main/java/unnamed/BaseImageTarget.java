package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Glide's ImageViewTarget whose loaded resource goes to setDrawable; the resource type is left open
 * so any request builder can load into it.
 */
public abstract class BaseImageTarget extends ImageViewTarget<Object> {
    public BaseImageTarget(ImageView view, byte kind) {
        super(view);
    }

    public abstract void setDrawable(Object resource);

    @Override
    protected void setResource(Object resource) {
        setDrawable(resource);
    }
}
