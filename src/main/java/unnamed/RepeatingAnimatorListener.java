/*
 * Animator listener that makes per-cycle updates to drawable and ring. On start it zeroes
 * drawable.r. On each repeat it calls drawable.a at 1.0, copies ring's e, f and g into k, l and m,
 * and advances ring's index. Cancel and end do nothing.
 */
package unnamed;

import android.animation.Animator;

public final class RepeatingAnimatorListener implements Animator.AnimatorListener {
    public final g51 drawable;
    public final f51 ring;

    public RepeatingAnimatorListener(g51 drawable, f51 ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        this.drawable.r = 0.0f;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        boolean finishing;
        this.drawable.a(1.0f, this.ring, true);
        f51 ring = this.ring;
        ring.k = ring.e;
        ring.l = ring.f;
        ring.m = ring.g;
        // The index wraps around: j 2 with an i of length 3 becomes 0.
        ring.a((ring.j + 1) % ring.i.length);
        finishing = this.drawable.s;
        // When drawable.s is set, it is cleared and the animator is restarted with a 1332 ms
        // duration. r is not incremented for that cycle.
        if (finishing) {
            this.drawable.s = false;
            animator.cancel();
            animator.setDuration(1332L);
            animator.start();
            this.ring.n = false;
            return;
        }
        this.drawable.r += 1.0f;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
    }
}
