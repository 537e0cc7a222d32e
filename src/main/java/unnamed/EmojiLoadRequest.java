/*
 * Glide delivers one drawable, which is pushed into every EmojiSpan in targets. When the drawable
 * is Animatable, a DrawableAnimationController is made and this request is registered as one of
 * its callbacks. setAttached and onShownChanged ask the controller to re-check its running state,
 * which isActive reports. Each new drawable, clear or reset first detaches the earlier controller.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * One emoji image load for a view: the image goes to every span waiting for it. An animated image
 * runs only while the view is attached and shown.
 */
public final class EmojiLoadRequest extends CustomTarget<Drawable> implements AnimatedDrawableHost {
    public final View view;
    public final String primaryUrl;
    public final boolean animated;
    public final String secondaryUrl;
    public final CustomEmoji2 emoji;
    public final ArrayList<EmojiSpan> targets = new ArrayList<>();
    public boolean attached;
    public Boolean previousAllowed;
    public DrawableAnimationController animation;

    public EmojiLoadRequest(View view, String primaryUrl, boolean animated, String secondaryUrl, CustomEmoji2 emoji, Size size) {
        // CustomTarget fixes the requested width and height, so Glide decodes to this size and
        // does not measure the view.
        super(size.getWidth(), size.getHeight());
        this.view = view;
        this.primaryUrl = primaryUrl;
        this.animated = animated;
        this.secondaryUrl = secondaryUrl;
        this.emoji = emoji;
    }

    public List<EmojiSpan> getTargets() {
        return targets;
    }

    public boolean isReady() {
        return animated;
    }

    public View getTargetView() {
        return view;
    }

    public String getEmojiText() {
        return emoji.getShortcode();
    }

    public Boolean getPreviousAllowed() {
        return previousAllowed;
    }

    public void setAllowed(boolean allowed) {
        // previousAllowed stays null until the first call, so a caller can tell "never set" from
        // false.
        this.previousAllowed = allowed;
    }

    public String getPrimaryUrl() {
        return primaryUrl;
    }

    public String getSecondaryUrl() {
        return secondaryUrl;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
        onShownChanged();
    }

    public void onShownChanged() {
        DrawableAnimationController controller = this.animation;
        if (controller != null) {
            controller.updateRunningState();
        }
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean isActive() {
        // isShown is false when the view or any ancestor is hidden, so an attached span under a
        // hidden parent counts as inactive.
        return attached && view.isShown();
    }

    /** Drops the image and leaves the animation. */
    public void reset() {
        setPlaceholder(null);
    }

    public void setPlaceholder(Drawable drawable) {
        DrawableAnimationController controller = this.animation;
        // The field is cleared before the callback is removed, so after any new drawable this
        // request no longer refers to the old controller.
        this.animation = null;
        if (controller != null) {
            controller.removeCallback(this);
        }
        // With no spans in targets, the call only drops the animation.
        for (EmojiSpan span : targets) {
            span.setDrawable(drawable);
        }
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Setting the drawable first detaches any earlier controller, so at most one controller
        // holds this request.
        setPlaceholder(resource);
        if (resource instanceof Animatable) {
            // Only Animatable drawables get a controller; a static image leaves animation null.
            DrawableAnimationController controller = AnimatorSetUtils.createAnimation(resource);
            this.animation = controller;
            controller.callbacks.add(this);
            // The running state is checked right away, so an image that arrives while the view is
            // hidden or detached follows that state without waiting for the next change.
            controller.updateRunningState();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // A Glide clear puts the given placeholder, possibly null, into every span and drops the
        // animation.
        setPlaceholder(placeholder);
    }
}
