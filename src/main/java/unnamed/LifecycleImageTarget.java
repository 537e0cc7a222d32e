/*
 * Shows a drawable in an ImageView and, when that drawable is Animatable, tracks whether the view
 * is really on screen so an animation controller can run only while it is. setDrawable passes the
 * drawable through transformer before showing it. For an Animatable drawable it creates a
 * controller, registers attach-state, layout, scroll and lifecycle listeners, works out visibility
 * and then subscribes itself to the controller. Every listener callback, and also onStart and
 * onStop, recomputes the visible flag through updateVisibility, which then asks the controller to
 * update its running state. A load start, failure or clear goes through clearTarget, which removes
 * all listeners and unsubscribes from the controller.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import java.util.WeakHashMap;

public final class LifecycleImageTarget extends BaseImageTarget implements AnimationCallback, View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
    public final UnaryFunction transformer;
    public final Rect visibleRect;
    /**
     * Controller for the current Animatable drawable. It is null when the shown drawable is not
     * Animatable or after clearTarget.
     */
    public DrawableAnimationController animation;
    public boolean attached;
    /**
     * Guards the attach-state listener so repeated registerListeners calls, one per attach, add it
     * only once.
     */
    public boolean attachListenerAdded;
    public LifecycleOwner lifecycle;
    public final TargetLifecycleObserver lifecycleObserver;
    /**
     * Non-null only while the layout and scroll listeners are registered, which also keeps
     * registerListeners from registering them twice.
     */
    public ViewTreeObserver treeObserver;
    public boolean visible;
    /**
     * Starts true, so a target that has never received onStart can still count as visible. onStart
     * and onStop switch it.
     */
    public boolean started;

    public LifecycleImageTarget(ImageView imageView, UnaryFunction transformer) {
        super(imageView, (byte) 1);
        imageView.getClass();
        this.transformer = transformer;
        this.attached = imageView.isAttachedToWindow();
        this.started = true;
        this.visibleRect = new Rect();
        this.lifecycleObserver = new TargetLifecycleObserver(this, (byte) 1);
    }

    @Override
    public final ImageView getView() {
        return view;
    }

    @Override
    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final void setDrawable(Object obj) {
        Drawable drawable = (Drawable) obj;
        // The old controller is captured and the field cleared before the new drawable is set. The
        // old controller is unsubscribed only after setImageDrawable.
        DrawableAnimationController animationController = this.animation;
        this.animation = null;
        // The transformed drawable is what gets shown, but the Animatable check and controller
        // creation use the untransformed one.
        Drawable drawable2 = (Drawable) transformer.apply(drawable);
        ImageView imageView = this.view;
        imageView.setImageDrawable(drawable2);
        if (animationController != null) {
            animationController.removeCallback(this);
        }
        if (drawable instanceof Animatable) {
            WeakHashMap controllers = DrawableAnimationController.animatableMap;
            this.animation = AnimatorSetUtils.createAnimation(drawable);
            // Listeners are registered and visibility computed before the callback is added, so
            // the controller's first updateRunningState sees a current visible value.
            registerListeners();
            updateVisibility();
            DrawableAnimationController animationController2 = this.animation;
            if (animationController2 != null) {
                animationController2.callbacks.add(this);
                animationController2.updateRunningState();
                return;
            }
            return;
        }
        // A drawable that is not Animatable needs no visibility tracking, so all listeners come
        // off. The visible flag keeps its last value.
        unregisterListeners();
        if (this.attachListenerAdded) {
            imageView.removeOnAttachStateChangeListener(this);
        }
        this.attachListenerAdded = false;
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        // A new load, a failure and a clear all detach the target, so an earlier animation no
        // longer follows this view.
        clearTarget();
    }

    @Override
    public final void onStart() {
        this.started = true;
        updateVisibility();
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        clearTarget();
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        clearTarget();
    }

    @Override
    public final void onStop() {
        this.started = false;
        updateVisibility();
    }

    public final void registerListeners() {
        ImageView imageView = this.view;
        if (!this.attachListenerAdded) {
            this.attachListenerAdded = true;
            imageView.addOnAttachStateChangeListener(this);
        }
        // Attachment is read again on every call. Tree and lifecycle listeners are added only
        // while the view is attached; otherwise onViewAttachedToWindow calls this method again
        // later.
        boolean isAttachedToWindow = imageView.isAttachedToWindow();
        this.attached = isAttachedToWindow;
        if (isAttachedToWindow && this.treeObserver == null) {
            ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(this);
            viewTreeObserver.addOnScrollChangedListener(this);
            this.treeObserver = viewTreeObserver;
            // When no owner is set on the view tree this is null, and updateVisibility then skips
            // the lifecycle check.
            LifecycleOwner findLifecycleOwner = ViewTreeLifecycleOwner.get(imageView);
            this.lifecycle = findLifecycleOwner;
            if (findLifecycleOwner != null) {
                Lifecycle tracker = findLifecycleOwner.getLifecycle();
                if (tracker != null) {
                    tracker.addObserver(this.lifecycleObserver);
                }
            }
        }
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        updateVisibility();
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        updateVisibility();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        view.getClass();
        registerListeners();
        updateVisibility();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        view.getClass();
        // The flag is cleared before recomputing so that visibility comes out false.
        this.attached = false;
        unregisterListeners();
        updateVisibility();
    }

    public final void clearTarget() {
        unregisterListeners();
        ImageView imageView = this.view;
        if (this.attachListenerAdded) {
            imageView.removeOnAttachStateChangeListener(this);
        }
        this.attachListenerAdded = false;
        DrawableAnimationController animationController = this.animation;
        if (animationController != null) {
            animationController.removeCallback(this);
        }
        this.animation = null;
        // Set directly rather than through updateVisibility, because no controller remains to be
        // told.
        this.visible = false;
    }

    public final void unregisterListeners() {
        ViewTreeObserver viewTreeObserver = this.treeObserver;
        if (viewTreeObserver != null) {
            // Android's ViewTreeObserver throws when listeners are removed from one that is no
            // longer alive, so a dead observer is skipped. The field is cleared either way.
            ViewTreeObserver viewTreeObserver2 = true == viewTreeObserver.isAlive() ? viewTreeObserver : null;
            if (viewTreeObserver2 != null) {
                viewTreeObserver2.removeOnGlobalLayoutListener(this);
                viewTreeObserver2.removeOnScrollChangedListener(this);
            }
        }
        this.treeObserver = null;
        LifecycleOwner lifecycleHost = this.lifecycle;
        if (lifecycleHost != null) {
            Lifecycle tracker = lifecycleHost.getLifecycle();
            if (tracker != null) {
                tracker.removeObserver(this.lifecycleObserver);
            }
        }
        this.lifecycle = null;
    }

    // Visible only while attached, started, shown on screen and the owning lifecycle is at least resumed.
    public final void updateVisibility() {
        boolean z;
        ImageView imageView = this.view;
        if (this.attached) {
            // A window visibility of 0 is View.VISIBLE. Example: a view in a paused activity has
            // lifecycle state STARTED, which is below RESUMED, so it ends up not visible.
            if (this.started && imageView.isShown() && imageView.getWindowVisibility() == 0) {
                LifecycleOwner lifecycleHost = this.lifecycle;
                Lifecycle tracker = lifecycleHost != null ? lifecycleHost.getLifecycle() : null;
                // No lifecycle owner counts as passing this check.
                if (tracker == null || tracker.getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                    // Returns false when none of the view is visible on screen, for example when
                    // it is scrolled fully out of view.
                    if (imageView.getGlobalVisibleRect(this.visibleRect)) {
                        z = true;
                        this.visible = z;
                        DrawableAnimationController animationController = this.animation;
                        if (animationController != null) {
                            animationController.updateRunningState();
                            return;
                        }
                        return;
                    }
                }
            }
        }
        z = false;
        this.visible = z;
        DrawableAnimationController animationController2 = this.animation;
        if (animationController2 != null) {
            animationController2.updateRunningState();
        }
    }
}
