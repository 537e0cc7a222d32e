/*
 * Drives one fragment's animator-based transition through the Stage steps. prepare builds the
 * AnimatorSet and ties it to the fragment's view, play starts it, seek moves it to predictive-back
 * progress, and end finishes or reverses it. animatorSet is the state these calls share; when it
 * is null, play, seek and end just complete the stage through the StageHolder. The listener added
 * in prepare receives the container, the view and whether the view should end up gone.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;
import androidx.fragment.app.FragmentManager;

public final class FragmentAnimatorTransition extends Stage {
    public AnimatorSet animatorSet;
    public final TransitionState state;

    public FragmentAnimatorTransition(TransitionState transitionState) {
        this.state = transitionState;
    }

    @Override // unnamed.Stage
    public final void end(ViewGroup viewGroup) {
        viewGroup.getClass();
        AnimatorSet animatorSet = this.animatorSet;
        TransitionState transitionState = this.state;
        StageHolder stageHolder = (StageHolder) transitionState.stage;
        if (animatorSet == null) {
            stageHolder.completeStage(this);
            return;
        }
        // A reversed stage runs the set backwards, but only on API 26 and above. On older versions
        // a reversed set is neither reversed nor ended here.
        if (stageHolder.isReversed) {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationHelper.reverseAnimator(animatorSet);
            }
        } else {
            animatorSet.end();
        }
        // The toString calls under logging only build strings and discard them.
        if (FragmentManager.isLoggingEnabled(2)) {
            stageHolder.toString();
        }
    }

    @Override // unnamed.Stage
    public final void play(ViewGroup viewGroup) {
        viewGroup.getClass();
        StageHolder stageHolder = (StageHolder) this.state.stage;
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet == null) {
            stageHolder.completeStage(this);
            return;
        }
        animatorSet.start();
        if (FragmentManager.isLoggingEnabled(2)) {
            Objects.toString(stageHolder);
        }
    }

    @Override // unnamed.Stage
    public final void seek(BackEventHolder backEventHolder, ViewGroup viewGroup) {
        viewGroup.getClass();
        TransitionState transitionState = this.state;
        StageHolder stageHolder = (StageHolder) transitionState.stage;
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet == null) {
            stageHolder.completeStage(this);
            return;
        }
        // Seeking happens only on API 34 and above, and only when the fragment's transitions are
        // enabled. Otherwise the call leaves the set where it is.
        if (Build.VERSION.SDK_INT >= 34 && stageHolder.fragment.transitionEnabled) {
            if (FragmentManager.isLoggingEnabled(2)) {
                stageHolder.toString();
            }
            long totalDuration = animatorSet.getTotalDuration();
            // Progress scales the total duration, and the result is then clamped into 1..total-1
            // so the set is never placed exactly at its start or its end. For example, with a
            // total of 300, progress 0.5 gives 150, 0.0 gives 1 and 1.0 gives 299.
            long playTime = (long) (backEventHolder.progress * ((float) totalDuration));
            if (playTime == 0) {
                playTime = 1;
            }
            if (playTime == totalDuration) {
                playTime = totalDuration - 1;
            }
            if (FragmentManager.isLoggingEnabled(2)) {
                animatorSet.toString();
                stageHolder.toString();
            }
            NotificationHelper.setCurrentPlayTime(animatorSet, playTime);
        }
    }

    @Override // unnamed.Stage
    public final void prepare(ViewGroup viewGroup) {
        viewGroup.getClass();
        TransitionState transitionState = this.state;
        // A running transition keeps its current animator; prepare builds one only when none is
        // running.
        if (!transitionState.isRunning()) {
            Context context = viewGroup.getContext();
            context.getClass();
            TypedHolder createAnimator = transitionState.createAnimator(context);
            this.animatorSet = createAnimator != null ? (AnimatorSet) createAnimator.secondary : null;
            StageHolder stageHolder = (StageHolder) transitionState.stage;
            BaseFragment baseFragment = stageHolder.fragment;
            // isGone records whether the stage's target visibility is GONE and is passed to the
            // listener.
            boolean isGone = stageHolder.visibility == ViewVisibility.GONE;
            View view = baseFragment.view;
            // startViewTransition keeps the view drawn in the container while it animates, even if
            // it is removed from the container.
            viewGroup.startViewTransition(view);
            Animator animator = this.animatorSet;
            if (animator != null) {
                animator.addListener(new TransitionListener(viewGroup, view, isGone, stageHolder, this));
            }
            AnimatorSet animatorSet = this.animatorSet;
            if (animatorSet != null) {
                // Setting the target points each child animator of the set at the fragment's view.
                animatorSet.setTarget(view);
            }
        }
    }
}
