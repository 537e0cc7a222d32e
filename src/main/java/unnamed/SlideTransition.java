/*
 * Transition that, when a view appears or disappears, asks up to two fixed animator factories plus
 * any in a list for animators and plays them together as one set. On first use, it fills in the
 * duration and interpolator from the theme if they were not set. The constructors pick the
 * factories: by default a fade paired with a configured second factory, or else an edge slide, on
 * the side chosen by a flag, paired with a fade.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class SlideTransition extends TransitionBase {
    public final ArrayList transitionFactories;
    public final ScreenAnimatorFactory enterFactory;
    public final ScreenAnimatorFactory exitFactory;

    public SlideTransition() {
        this(new FadeAnimatorProvider(), createConfig());
    }

    private static TransitionConfig createConfig() {
        TransitionConfig transitionConfig = new TransitionConfig(true);
        transitionConfig.clipChildren = false;
        transitionConfig.scale = 0.92f;
        return transitionConfig;
    }

    /**
     * A null factory adds nothing, and neither does a factory that returns null. When z is true
     * the exit animator is requested, and when it is false the enter animator is.
     */
    public static void addAnimator(ArrayList arrayList, ScreenAnimatorFactory screenAnimatorFactory, ViewGroup viewGroup, View view, boolean z) {
        Animator createEnterAnimator;
        if (screenAnimatorFactory == null) {
            return;
        }
        if (z) {
            createEnterAnimator = screenAnimatorFactory.createExitAnimator(view, viewGroup);
        } else {
            createEnterAnimator = screenAnimatorFactory.createEnterAnimator(view, viewGroup);
        }
        if (createEnterAnimator != null) {
            arrayList.add(createEnterAnimator);
        }
    }

    @Override
    public final Animator onAppear(ViewGroup viewGroup, View view, TransitionValues transitionValues) {
        return createAnimator(viewGroup, view, true);
    }

    @Override
    public final Animator onDisappear(ViewGroup viewGroup, View view, TransitionValues transitionValues, TransitionValues transitionValues2) {
        return createAnimator(viewGroup, view, false);
    }

    /**
     * Both fixed factories and every listed factory are asked in turn with the same flag, so one
     * set holds all the animators for this view.
     */
    public final AnimatorSet createAnimator(ViewGroup viewGroup, View view, boolean z) {
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList arrayList = new ArrayList();
        addAnimator(arrayList, this.enterFactory, viewGroup, view, z);
        addAnimator(arrayList, this.exitFactory, viewGroup, view, z);
        Iterator it = this.transitionFactories.iterator();
        while (it.hasNext()) {
            addAnimator(arrayList, (ScreenAnimatorFactory) it.next(), viewGroup, view, z);
        }
        Context context = viewGroup.getContext();
        RectF rectF = ViewUtils.TEMP_RECT;
        // A duration of -1 is treated as unset. The theme value is applied only if the attribute
        // resolves, and because setDuration stores it, later calls skip this lookup.
        if (this.duration == -1) {
            int themeInt = AppUtils.getThemeInt(context, social.ree.chudsky.R.attr.motionDurationLong1, -1);
            if (themeInt != -1) {
                setDuration(themeInt);
            }
        }
        Interpolator2 interpolator2 = MotionConstants.DEFAULT;
        // In the same way, a null interpolator is replaced by the theme easing, with the default
        // curve as the fallback.
        if (this.interpolator == null) {
            setInterpolator(ThemeUtils.resolveMotionEasing(context, social.ree.chudsky.R.attr.motionEasingEmphasizedInterpolator, interpolator2));
        }
        AnimatorSetUtils.playTogether(animatorSet, arrayList);
        return animatorSet;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    public SlideTransition(ScreenAnimatorFactory screenAnimatorFactory, ScreenAnimatorFactory screenAnimatorFactory2) {
        this.transitionFactories = new ArrayList();
        this.enterFactory = screenAnimatorFactory;
        this.exitFactory = screenAnimatorFactory2;
    }

    public SlideTransition(boolean z) {
        this(new SlideEdge(z ? 8388613 : 8388611), new FadeAnimatorProvider());
    }
}
