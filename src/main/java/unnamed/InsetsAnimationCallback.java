/*
 * Adapts the platform window-insets animation callback to an InsetsListener that works with compat
 * types. Each platform animation maps to one AnimationState, created on demand by
 * animationStateFor and reused across onPrepare, onStart and onProgress, then dropped after onEnd.
 * onProgress copies each animation's fraction into its state. It then passes the listener the
 * insets in compat form, together with a read-only list of the running states.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsAnimationCompat;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
    /**
     * Unmodifiable view over animationList, created once and then handed to the listener on every
     * progress call.
     */
    public List animationsView;
    public ArrayList animationList;
    public final InsetsListener listener;
    /**
     * Keyed by platform animation. An entry lasts from the first callback that mentions the
     * animation until onEnd.
     */
    public final HashMap animationStates = new HashMap();

    public InsetsAnimationCallback(InsetsListener insetsListener) {
        super(0);
        this.listener = insetsListener;
    }

    public final AnimationState animationStateFor(WindowInsetsAnimation windowInsetsAnimation) {
        AnimationState animationState = (AnimationState) this.animationStates.get(windowInsetsAnimation);
        if (animationState == null) {
            // A missing entry is created on demand, so any callback about an animation not seen
            // before still gets a state object.
            animationState = new AnimationState(0, null, 0L);
            animationState.wrapper = new NativeAnimation(windowInsetsAnimation);
            this.animationStates.put(windowInsetsAnimation, animationState);
        }
        return animationState;
    }

    @Override // android.view.WindowInsetsAnimation.Callback
    public final void onEnd(WindowInsetsAnimation windowInsetsAnimation) {
        // The listener runs before the entry is removed, so it receives the same state object it
        // saw in the earlier callbacks.
        this.listener.onEnd(animationStateFor(windowInsetsAnimation));
        this.animationStates.remove(windowInsetsAnimation);
    }

    @Override // android.view.WindowInsetsAnimation.Callback
    public final void onPrepare(WindowInsetsAnimation windowInsetsAnimation) {
        this.listener.onPrepare(animationStateFor(windowInsetsAnimation));
    }

    @Override // android.view.WindowInsetsAnimation.Callback
    public final WindowInsets onProgress(WindowInsets windowInsets, List list) {
        // On the first call the list and its view are allocated; after that the list is cleared
        // and refilled, so the view the listener holds always shows the latest set.
        if (this.animationList == null) {
            ArrayList<AnimationState> arrayList = new ArrayList<>(list.size());
            this.animationList = arrayList;
            this.animationsView = Collections.unmodifiableList(arrayList);
        } else {
            this.animationList.clear();
        }
        // Walks the platform list from last to first, so the listener sees the animations in
        // reverse order.
        for (int size = list.size() - 1; size >= 0; size--) {
            WindowInsetsAnimation windowInsetsAnimation = (WindowInsetsAnimation) list.get(size);
            AnimationState animationStateFor = animationStateFor(windowInsetsAnimation);
            float fraction = windowInsetsAnimation.getFraction();
            animationStateFor.wrapper.setFraction(fraction);
            this.animationList.add(animationStateFor);
        }
        // Converts the insets to compat form without a view.
        WindowInsetsCompat createForView = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null);
        List list2 = this.animationsView;
        // The compat insets the listener returns are converted back for the platform.
        return this.listener.onProgress(createForView, list2).toWindowInsets();
    }

    @Override // android.view.WindowInsetsAnimation.Callback
    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation windowInsetsAnimation, WindowInsetsAnimation.Bounds bounds) {
        AnimationState animationStateFor = animationStateFor(windowInsetsAnimation);
        WindowInsetsAnimationCompat.BoundsCompat from = WindowInsetsAnimationCompat.BoundsCompat.toBoundsCompat(bounds);
        return this.listener.onStart(animationStateFor, from).toPlatform();
    }
}
