/*
 * Animates RecyclerView item moves and cross-fade changes by setting each view's starting offset
 * and alpha up front and queueing a record for it. animateMoveImpl and animateChange fill the
 * pending lists. movesList, additionsList and changesList hold batches of records, and the
 * Animations lists hold holders whose views are animating. endAnimation and endAnimations cut this
 * work short: they reset the affected views to zero translation and full alpha, pass each holder
 * to c, and drop it from the lists, pruning batches that become empty. Each animate method calls
 * prepareAnimation before writing the view's start state.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;

/**
 * Pending lists hold work queued before the run. movesList, additionsList and changesList hold
 * batches in progress. The Animations lists hold holders whose animators are running. isRunning() reports
 * running while any of them is non-empty.
 */
public class MoveFadeItemAnimator extends SimpleItemAnimator {
    /**
     * Shared by every instance. It is filled once with the default interpolator of a new
     * ValueAnimator and then reused.
     */
    public static TimeInterpolator sDefaultInterpolator;
    public boolean supportsChangeAnimations;
    public final ArrayList changesList;
    public final ArrayList movesList;
    public final ArrayList pendingMoves;
    public final ArrayList pendingChanges;
    public final ArrayList pendingAdditions;
    public final ArrayList pendingRemovals;
    public final ArrayList additionsList;
    public final ArrayList addAnimations;
    public final ArrayList moveAnimations;
    public final ArrayList removeAnimations;
    public final ArrayList changeAnimations;

    public MoveFadeItemAnimator() {
        this.a = null;
        this.b = new ArrayList();
        this.c_2 = 120;
        this.d = 120;
        this.e = 250;
        this.f = 250;
        this.supportsChangeAnimations = true;
        this.pendingAdditions = new ArrayList();
        this.pendingRemovals = new ArrayList();
        this.pendingMoves = new ArrayList();
        this.pendingChanges = new ArrayList();
        this.additionsList = new ArrayList();
        this.movesList = new ArrayList();
        this.changesList = new ArrayList();
        this.addAnimations = new ArrayList();
        this.moveAnimations = new ArrayList();
        this.removeAnimations = new ArrayList();
        this.changeAnimations = new ArrayList();
    }

    public static void cancelAll(ArrayList arrayList) {
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            ((RecyclerView.ViewHolder) arrayList.get(size)).itemView.animate().cancel();
        }
    }

    @Override
    public final boolean animateChange(RecyclerView.ViewHolder baseViewHolder, RecyclerView.ViewHolder baseViewHolder2, RecyclerView.ItemAnimator.ItemHolderInfo itemPosition, RecyclerView.ItemAnimator.ItemHolderInfo itemPosition2) {
        // The start position comes from the old holder's info. The end comes from the new info, or
        // from the old info again when the new holder's q() is true, which makes both ends equal.
        int i = itemPosition.left;
        int i2 = itemPosition.top;
        int i5;
        int i6;
        if (baseViewHolder2.q()) {
            i5 = itemPosition.left;
            i6 = itemPosition.top;
        } else {
            i5 = itemPosition2.left;
            i6 = itemPosition2.top;
        }
        // When the same holder is both old and new, the change is animated as a plain move between
        // the two positions.
        if (baseViewHolder == baseViewHolder2) {
            return animateMoveImpl(baseViewHolder, i, i2, i5, i6);
        }
        // The old view's translation and alpha are read before prepareAnimation and written back
        // after it, so the old view fades from exactly where it is drawn now.
        View view = baseViewHolder.itemView;
        float translationX = view.getTranslationX();
        float translationY = view.getTranslationY();
        float alpha = view.getAlpha();
        prepareAnimation(baseViewHolder);
        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
        view.setAlpha(alpha);
        View view2 = baseViewHolder2.itemView;
        prepareAnimation(baseViewHolder2);
        // The new view starts over the old one and later moves to zero. With old left 0, new left
        // 100 and old translationX 10, it gets translationX -(100 - 0 - 10) = -90, so it is drawn
        // at 10 like the old view. Its alpha of 0 lets it fade in.
        view2.setTranslationX(-(int) (i5 - i - translationX));
        view2.setTranslationY(-(int) (i6 - i2 - translationY));
        view2.setAlpha(0.0f);
        // The queued record keeps both holders and the start and end coordinates.
        // endChangeAnimation later clears its holder slots one at a time.
        ys1 changeInfo = new ys1();
        changeInfo.a = baseViewHolder;
        changeInfo.b = baseViewHolder2;
        changeInfo.c = i;
        changeInfo.d = i2;
        changeInfo.e = i5;
        changeInfo.f = i6;
        this.pendingChanges.add(changeInfo);
        return true;
    }

    @Override
    public final void endAnimation(RecyclerView.ViewHolder baseViewHolder) {
        View view = baseViewHolder.itemView;
        // The view's animator is cancelled first, so no running animation overrides the resets
        // below.
        view.animate().cancel();
        // This loop has no break, so every pending move entry for the holder is removed, and each
        // removal resets translation and calls c.
        ArrayList arrayList = this.pendingMoves;
        int size = arrayList.size();
        while (true) {
            size--;
            if (size >= 0) {
                if (((zs1) arrayList.get(size)).a == baseViewHolder) {
                    view.setTranslationY(0.0f);
                    view.setTranslationX(0.0f);
                    c(baseViewHolder);
                    arrayList.remove(size);
                }
            } else {
                endChangeAnimationIfNecessary(this.pendingChanges, baseViewHolder);
                if (this.pendingAdditions.remove(baseViewHolder)) {
                    view.setAlpha(1.0f);
                    c(baseViewHolder);
                }
                if (this.pendingRemovals.remove(baseViewHolder)) {
                    view.setAlpha(1.0f);
                    c(baseViewHolder);
                }
                // In-progress batches are walked from the end, so a batch removed once empty does
                // not shift the indices still to visit.
                ArrayList arrayList2 = this.changesList;
                for (int size2 = arrayList2.size() - 1; size2 >= 0; size2--) {
                    ArrayList arrayList3 = (ArrayList) arrayList2.get(size2);
                    endChangeAnimationIfNecessary(arrayList3, baseViewHolder);
                    if (arrayList3.isEmpty()) arrayList2.remove(size2);
                }
                ArrayList arrayList4 = this.movesList;
                // Within each move batch, only the first entry for the holder is removed before
                // the loop moves on to the next batch.
                for (int size3 = arrayList4.size() - 1; size3 >= 0; size3--) {
                    ArrayList arrayList5 = (ArrayList) arrayList4.get(size3);
                    int size4 = arrayList5.size() - 1;
                    while (true) {
                        if (size4 < 0) break;
                        if (((zs1) arrayList5.get(size4)).a == baseViewHolder) {
                            view.setTranslationY(0.0f);
                            view.setTranslationX(0.0f);
                            c(baseViewHolder);
                            arrayList5.remove(size4);
                            if (arrayList5.isEmpty()) arrayList4.remove(size3);
                            break;
                        } else {
                            size4--;
                        }
                    }
                }
                ArrayList arrayList6 = this.additionsList;
                for (int size5 = arrayList6.size() - 1; size5 >= 0; size5--) {
                    ArrayList arrayList7 = (ArrayList) arrayList6.get(size5);
                    if (arrayList7.remove(baseViewHolder)) {
                        view.setAlpha(1.0f);
                        c(baseViewHolder);
                        if (arrayList7.isEmpty()) arrayList6.remove(size5);
                    }
                }
                // The holder is dropped from all four running lists so isRunning stops counting
                // it.
                this.removeAnimations.remove(baseViewHolder);
                this.addAnimations.remove(baseViewHolder);
                this.changeAnimations.remove(baseViewHolder);
                this.moveAnimations.remove(baseViewHolder);
                dispatchFinishedWhenDone();
                return;
            }
        }
    }

    @Override
    public final void endAnimations() {
        // Pending entries are settled first. Moves get their translation reset, removals get their
        // alpha restored, and both are passed to c.
        ArrayList arrayList = this.pendingMoves;
        for (int size5 = arrayList.size() - 1; size5 >= 0; size5--) {
            zs1 moveInfo = (zs1) arrayList.get(size5);
            RecyclerView.ViewHolder baseViewHolder = moveInfo.a;
            View view = baseViewHolder.itemView;
            view.setTranslationY(0.0f);
            view.setTranslationX(0.0f);
            c(baseViewHolder);
            arrayList.remove(size5);
        }
        ArrayList arrayList2 = this.pendingAdditions;
        for (int size6 = arrayList2.size() - 1; size6 >= 0; size6--) {
            c((RecyclerView.ViewHolder) arrayList2.get(size6));
            arrayList2.remove(size6);
        }
        ArrayList arrayList3 = this.pendingRemovals;
        for (int size7 = arrayList3.size() - 1; size7 >= 0; size7--) {
            RecyclerView.ViewHolder baseViewHolder2 = (RecyclerView.ViewHolder) arrayList3.get(size7);
            baseViewHolder2.itemView.setAlpha(1.0f);
            c(baseViewHolder2);
            arrayList3.remove(size7);
        }
        // Both holder slots of each pending change are ended, then the list is cleared in one
        // step, because endChangeAnimation only nulls slots and leaves the records in place.
        ArrayList arrayList4 = this.pendingChanges;
        for (int size8 = arrayList4.size() - 1; size8 >= 0; size8--) {
            ys1 changeInfo = (ys1) arrayList4.get(size8);
            RecyclerView.ViewHolder baseViewHolder3 = changeInfo.a;
            if (baseViewHolder3 != null) {
                endChangeAnimation(changeInfo, baseViewHolder3);
            }
            RecyclerView.ViewHolder baseViewHolder4 = changeInfo.b;
            if (baseViewHolder4 != null) {
                endChangeAnimation(changeInfo, baseViewHolder4);
            }
        }
        arrayList4.clear();
        // When f() returns false, the in-progress batches and running animators are left as they
        // are.
        if (!f()) {
            return;
        }
        ArrayList arrayList5 = this.movesList;
        for (int size9 = arrayList5.size() - 1; size9 >= 0; size9--) {
            ArrayList arrayList6 = (ArrayList) arrayList5.get(size9);
            for (int size10 = arrayList6.size() - 1; size10 >= 0; size10--) {
                zs1 moveInfo2 = (zs1) arrayList6.get(size10);
                RecyclerView.ViewHolder baseViewHolder5 = moveInfo2.a;
                View view2 = baseViewHolder5.itemView;
                view2.setTranslationY(0.0f);
                view2.setTranslationX(0.0f);
                c(baseViewHolder5);
                arrayList6.remove(size10);
                if (arrayList6.isEmpty()) arrayList5.remove(arrayList6);
            }
        }
        ArrayList arrayList7 = this.additionsList;
        for (int size11 = arrayList7.size() - 1; size11 >= 0; size11--) {
            ArrayList arrayList8 = (ArrayList) arrayList7.get(size11);
            for (int size12 = arrayList8.size() - 1; size12 >= 0; size12--) {
                RecyclerView.ViewHolder baseViewHolder6 = (RecyclerView.ViewHolder) arrayList8.get(size12);
                baseViewHolder6.itemView.setAlpha(1.0f);
                c(baseViewHolder6);
                arrayList8.remove(size12);
                if (arrayList8.isEmpty()) arrayList7.remove(arrayList8);
            }
        }
        ArrayList arrayList9 = this.changesList;
        for (int size13 = arrayList9.size() - 1; size13 >= 0; size13--) {
            ArrayList arrayList10 = (ArrayList) arrayList9.get(size13);
            for (int size14 = arrayList10.size() - 1; size14 >= 0; size14--) {
                ys1 changeInfo2 = (ys1) arrayList10.get(size14);
                RecyclerView.ViewHolder baseViewHolder7 = changeInfo2.a;
                if (baseViewHolder7 != null) {
                    endChangeAnimation(changeInfo2, baseViewHolder7);
                }
                RecyclerView.ViewHolder baseViewHolder8 = changeInfo2.b;
                if (baseViewHolder8 != null) {
                    endChangeAnimation(changeInfo2, baseViewHolder8);
                }
                if (arrayList10.isEmpty()) arrayList9.remove(arrayList10);
            }
        }
        // Running animators are cancelled last, after the queued batches have been settled.
        cancelAll(this.removeAnimations);
        cancelAll(this.moveAnimations);
        cancelAll(this.addAnimations);
        cancelAll(this.changeAnimations);
        ArrayList arrayList11 = this.b;
        if (arrayList11.size() > 0) {
            throw HashFold.g(0, arrayList11);
        }
        arrayList11.clear();
    }

    @Override
    public final boolean isRunning() {
        return (this.pendingRemovals.isEmpty() && this.pendingChanges.isEmpty() && this.pendingMoves.isEmpty() && this.pendingAdditions.isEmpty() && this.moveAnimations.isEmpty() && this.removeAnimations.isEmpty() && this.addAnimations.isEmpty() && this.changeAnimations.isEmpty() && this.movesList.isEmpty() && this.additionsList.isEmpty() && this.changesList.isEmpty()) ? false : true;
    }

    public boolean animateAdd(RecyclerView.ViewHolder baseViewHolder) {
        prepareAnimation(baseViewHolder);
        baseViewHolder.itemView.setAlpha(0.0f);
        this.pendingRemovals.add(baseViewHolder);
        return true;
    }

    /**
     * The view's current translation is added to the start, so a move that interrupts another
     * continues from where the view is drawn.
     */
    public final boolean animateMoveImpl(RecyclerView.ViewHolder baseViewHolder, int i, int i2, int i3, int i4) {
        View view = baseViewHolder.itemView;
        int translationX = i + (int) view.getTranslationX();
        int translationY = i2 + (int) baseViewHolder.itemView.getTranslationY();
        prepareAnimation(baseViewHolder);
        // For example, start (0, 50) with translationY 10 and end (0, 100) gives start y 60, a
        // delta of 40 and translationY -40, so the view stays at 60 until animated. With no delta
        // on either axis, the holder goes to c, nothing is queued and false is returned.
        int i5 = i3 - translationX;
        int i6 = i4 - translationY;
        if (i5 == 0 && i6 == 0) {
            c(baseViewHolder);
            return false;
        }
        if (i5 != 0) view.setTranslationX(-i5);
        if (i6 != 0) view.setTranslationY(-i6);
        zs1 moveInfo = new zs1();
        moveInfo.a = baseViewHolder;
        moveInfo.b = translationX;
        moveInfo.c = translationY;
        moveInfo.d = i3;
        moveInfo.e = i4;
        this.pendingMoves.add(moveInfo);
        return true;
    }

    public final void dispatchFinishedWhenDone() {
        if (!f()) {
            ArrayList arrayList = this.b;
            if (arrayList.size() > 0) {
                throw HashFold.g(0, arrayList);
            }
            arrayList.clear();
        }
    }

    /**
     * Walks from the end and removes a record only once both its slots are null, so a record whose
     * other holder is still animating stays queued.
     */
    public final void endChangeAnimationIfNecessary(ArrayList arrayList, RecyclerView.ViewHolder baseViewHolder) {
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            ys1 changeInfo = (ys1) arrayList.get(size);
            if (endChangeAnimation(changeInfo, baseViewHolder) && changeInfo.a == null && changeInfo.b == null) {
                arrayList.remove(changeInfo);
            }
        }
    }

    /**
     * Checks the new-holder slot before the old one and clears only the slot that matches. Returns
     * false and touches nothing when the holder is in neither slot.
     */
    public final boolean endChangeAnimation(ys1 changeInfo, RecyclerView.ViewHolder baseViewHolder) {
        if (changeInfo.b == baseViewHolder) {
            changeInfo.b = null;
        } else {
            if (changeInfo.a != baseViewHolder) return false;
            changeInfo.a = null;
        }
        View view = baseViewHolder.itemView;
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        c(baseViewHolder);
        return true;
    }

    /**
     * A view's ViewPropertyAnimator is reused across animations, so the default interpolator is
     * set every time to replace whatever an earlier animation left. d is then called on the
     * holder.
     */
    public final void prepareAnimation(RecyclerView.ViewHolder baseViewHolder) {
        if (sDefaultInterpolator == null) sDefaultInterpolator = new ValueAnimator().getInterpolator();
        baseViewHolder.itemView.animate().setInterpolator(sDefaultInterpolator);
        d(baseViewHolder);
    }
}
