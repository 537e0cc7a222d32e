/*
 * Draws decorations for the children of a RecyclerView, with variant choosing the behavior.
 * Variant 0 paints a themed divider along the bottom of each child and reserves that much height
 * below every item. Variant 2 paints a vertical thread line beside each status, joining it to the
 * parent above and to the reply below. The constructor fills drawable and data with the objects
 * its variant needs, and onDraw and getItemOffsets cast them back. onDrawOver draws nothing for
 * any variant.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import social.ree.chudsky.R;

public final class RecyclerDecoration extends ItemDecoration {
    public static final int[] ATTRS = {16843284};
    // 0: list divider, 1: carousel keyline debug lines, 2: conversation thread line
    public final byte variant;
    /**
     * Holds a Drawable for variants 0 and 2 and a Paint for the no-argument constructor; for
     * variant 0 it may be null if the theme has no such drawable.
     */
    public Object drawable;
    /**
     * Holds a scratch Rect reused for each child's bounds in variant 0, the Context for variant 2,
     * or an empty unmodifiable list.
     */
    public final Object data;

    public RecyclerDecoration(Context context, byte variant) {
        this.variant = variant;
        switch (variant) {
            case 2:
                this.data = context;
                Drawable drawable = context.getDrawable(R.drawable.conversation_thread_line);
                // getClass() throws NullPointerException at construction if the drawable is
                // missing.
                drawable.getClass();
                this.drawable = drawable;
                return;
            default:
                // Any variant other than 2 passed to this constructor takes this branch.
                this.data = new Rect();
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ATTRS);
                this.drawable = obtainStyledAttributes.getDrawable(0);
                // The TypedArray is recycled right after the drawable is read, as Android
                // requires.
                obtainStyledAttributes.recycle();
                return;
        }
    }

    public RecyclerDecoration() {
        this.variant = 1;
        Paint paint = new Paint();
        this.drawable = paint;
        this.data = Collections.unmodifiableList(new ArrayList<>());
        paint.setStrokeWidth(5.0F);
        paint.setColor(-65281);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State recyclerViewState) {
        switch (this.variant) {
            case 0:
                int paddingLeft;
                int width;
                // Nothing is drawn without a layout manager or a divider drawable.
                if (!(recyclerView.getLayoutManager() == null || this.drawable == null)) {
                    Rect rect = (Rect) this.data;
                    canvas.save();
                    // With clipToPadding, the dividers span only the padded width and the canvas
                    // is clipped to the padded area; otherwise they run the full width from 0.
                    if (recyclerView.getClipToPadding()) {
                        paddingLeft = recyclerView.getPaddingLeft();
                        width = recyclerView.getWidth() - recyclerView.getPaddingRight();
                        canvas.clipRect(paddingLeft, recyclerView.getPaddingTop(), width, recyclerView.getHeight() - recyclerView.getPaddingBottom());
                    } else {
                        width = recyclerView.getWidth();
                        paddingLeft = 0;
                    }
                    int childCount = recyclerView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = recyclerView.getChildAt(i);
                        recyclerView.getDecoratedBoundsWithMargins(child, rect);
                        // Adding the rounded translationY keeps the divider with a child that is
                        // being animated. For example, a decorated bottom of 200 and a
                        // translationY of 12.4 give 212, so a 2 px divider is drawn from 210 to
                        // 212, inside the space getItemOffsets reserved.
                        int bottom = Math.round(child.getTranslationY()) + rect.bottom;
                        Drawable drawable = (Drawable) this.drawable;
                        drawable.setBounds(paddingLeft, bottom - drawable.getIntrinsicHeight(), width, bottom);
                        drawable.draw(canvas);
                    }
                    // restore undoes the clip set above.
                    canvas.restore();
                    return;
                }
                return;
            case 2:
                int paddingStart = recyclerView.getPaddingStart();
                // The line starts the status margin after the start padding and is as wide as the
                // drawable's intrinsic width.
                int lineStart = ((Context) this.data).getResources().getDimensionPixelSize(R.dimen.status_line_margin_start) + paddingStart;
                Drawable line = (Drawable) this.drawable;
                int lineEnd = line.getIntrinsicWidth() + lineStart;
                int childCount = recyclerView.getChildCount();
                int avatarMargin = ((Context) this.data).getResources().getDimensionPixelSize(R.dimen.account_avatar_margin);
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    int position = recyclerView.getChildAdapterPosition(child);
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // getClass() makes a missing adapter fail with NullPointerException. The
                    // adapter must be a StatusListAdapter, whose oldList is indexed by adapter
                    // position.
                    adapter.getClass();
                    StatusListAdapter statusAdapter = (StatusListAdapter) adapter;
                    StatusViewData current = (StatusViewData) CollectionUtils.getOrNull(position, statusAdapter.oldList);
                    if (current != null) {
                        StatusViewData previous = (StatusViewData) CollectionUtils.getOrNull(position - 1, statusAdapter.oldList);
                        // The line begins at the child's top only when the previous item is the
                        // status this one replies to; otherwise it begins avatarMargin lower.
                        int top = (previous == null || !DrawerUtils.equalsNullSafe(previous.id, current.inReplyToId)) ? child.getTop() + avatarMargin : child.getTop();
                        StatusViewData next = (StatusViewData) CollectionUtils.getOrNull(position + 1, statusAdapter.oldList);
                        int bottom;
                        // The line reaches the child's bottom only when the next item replies to
                        // this one and this item is not the selected one. Otherwise it stops
                        // avatarMargin below the top, so a status with no parent above and no
                        // reply below gets a zero-height line.
                        if (next == null || !DrawerUtils.equalsNullSafe(current.id, next.inReplyToId) || statusAdapter.selectedIndex == position) {
                            bottom = child.getTop() + avatarMargin;
                        } else {
                            bottom = child.getBottom();
                        }
                        // Direction 0 is left-to-right; otherwise the bounds are mirrored against
                        // the canvas width, so a width of 1080 with start 40 and end 44 gives 1036
                        // to 1040.
                        if (recyclerView.getLayoutDirection() == 0) {
                            line.setBounds(lineStart, top, lineEnd, bottom);
                        } else {
                            line.setBounds(canvas.getWidth() - lineEnd, top, canvas.getWidth() - lineStart, bottom);
                        }
                        line.draw(canvas);
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State recyclerViewState) {
        switch (this.variant) {
            // Reserves the divider's intrinsic height below each item, or nothing when there is no
            // drawable.
            case 0:
                Drawable drawable = (Drawable) this.drawable;
                if (drawable == null) {
                    rect.set(0, 0, 0, 0);
                } else {
                    rect.set(0, 0, 0, drawable.getIntrinsicHeight());
                }
                return;
            default:
                // Every other variant keeps the default offsets.
                super.getItemOffsets(rect, view, recyclerView, recyclerViewState);
                return;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
        switch (this.variant) {
            // reads what Material keeps private: CarouselLayoutManager.orientationHelper and KeylineState.Keyline
            // case 1:
            //     Paint paint = (Paint) this.drawable;
            //     paint.setStrokeWidth(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
            //     for (DebugKeyline keyline : (List<DebugKeyline>) this.data) {
            //         paint.setColor(ColorMath.blend(-65281, 0.0F, -16776961));
            //         if (((CarouselLayoutManager) recyclerView.getLayoutManager()).M0()) {
            //             float top = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.e();
            //             float bottom = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.a();
            //             canvas.drawLine(0.0F, top, 0.0F, bottom, paint);
            //         } else {
            //             canvas.drawLine(((CarouselLayoutManager) recyclerView.getLayoutManager()).q.b(), 0.0F,
            //                     ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.c(), 0.0F, paint);
            //         }
            //     }
            //     return;
            default:
                return;
        }
    }
}
