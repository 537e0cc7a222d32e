/*
 * Draws a themed horizontal separator under every RecyclerView child. getItemOffsets reserves
 * separatorHeight pixels below each item, and onDraw paints a rectangle that fills exactly that
 * space, shortened by separatorInset on the side where the content starts.
 */
package unnamed;

import kotlin.Pair;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import social.ree.chudsky.R;

public final class SeparatorItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Reused for each child's bounds, so drawing does not allocate a Rect per item.
     */
    public final Rect bounds;
    public final Paint separatorPaint;
    public final int separatorHeight;
    public final int separatorInset;

    public SeparatorItemDecoration(Context context) {
        Paint paint = new Paint();
        paint.setColor(CompatUtils2.resolveThemeColor(context, R.attr.postSeparatorColor));
        this.separatorPaint = paint;
        this.separatorHeight = context.getResources().getDimensionPixelSize(R.dimen.post_separator_height);
        this.separatorInset = context.getResources().getDimensionPixelSize(R.dimen.post_separator_inset);
        this.bounds = new Rect();
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State recyclerViewState) {
        // These calls only fail fast with NullPointerException when an argument is null.
        rect.getClass();
        view.getClass();
        recyclerViewState.getClass();
        rect.set(0, 0, 0, this.separatorHeight);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State recyclerViewState) {
        Pair horizontalBounds;
        canvas.getClass();
        recyclerViewState.getClass();
        // Without a layout manager the child bounds cannot be measured, so nothing is drawn.
        if (recyclerView.getLayoutManager() == null) {
            return;
        }
        canvas.save();
        // With clipToPadding, drawing is clipped to the padded area and separators span only
        // between the paddings; otherwise they span the full width.
        if (recyclerView.getClipToPadding()) {
            canvas.clipRect(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getWidth() - recyclerView.getPaddingRight(), recyclerView.getHeight() - recyclerView.getPaddingBottom());
            horizontalBounds = new Pair(Integer.valueOf(recyclerView.getPaddingLeft()), Integer.valueOf(recyclerView.getWidth() - recyclerView.getPaddingRight()));
        } else {
            horizontalBounds = new Pair(0, Integer.valueOf(recyclerView.getWidth()));
        }
        int left = ((Number) horizontalBounds.getFirst()).intValue();
        int right = ((Number) horizontalBounds.getSecond()).intValue();
        boolean isRtl = recyclerView.getLayoutDirection() == 1;
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            Rect rect = this.bounds;
            recyclerView.getLayoutManager().getDecoratedBoundsWithMargins(childAt, rect);
            // The bounds include decorations and margins, and adding translationY keeps the
            // separator with its item while the item moves. The separator fills the last
            // separatorHeight pixels, which is the space getItemOffsets reserved.
            int bottom = MiscUtils.roundFloatToInt(childAt.getTranslationY()) + rect.bottom;
            int top = bottom - this.separatorHeight;
            Paint paint = this.separatorPaint;
            int inset = this.separatorInset;
            // the inset sits on the side where the item content starts
            if (isRtl) {
                canvas.drawRect(left, top, right - inset, bottom, paint);
            } else {
                // For example, a width of 1080 with no padding and an inset of 72 gives a
                // left-to-right separator from x 72 to 1080.
                canvas.drawRect(left + inset, top, right, bottom, paint);
            }
        }
        // Restores the canvas so the clip does not apply to later drawing.
        canvas.restore();
    }
}
