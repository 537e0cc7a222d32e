/*
 * Base ItemTouchHelper callback for lists whose items can be dragged or swiped. Subclasses supply
 * movement flags and move and swipe handling; this class adds an edge auto-scroll curve,
 * conversion between relative and absolute direction bits, flag packing, and an elevation and
 * translation routine whose saved elevation clearView restores. The flags field serves as the
 * cached scroll limit, a set of added bits, or, for kind 2, the value toString prints.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

import social.ree.chudsky.R;

public abstract class TouchHelperCallback extends ItemTouchHelper.Callback {
    public static final EasingInterpolator ACCELERATE_INTERPOLATOR = new EasingInterpolator((byte) 0);
    public static final EasingInterpolator DECELERATE_INTERPOLATOR = new EasingInterpolator((byte) 1);
    public final byte kind;
    /**
     * The byte constructor sets it to -1 for every kind except 1, and getScrollAmount reads -1 as
     * not loaded yet.
     */
    public int flags;

    public TouchHelperCallback(byte b) {
        this.kind = b;
        if (b != 1) {
            this.flags = -1;
        }
    }

    public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder baseViewHolder);

    public abstract boolean isSwipeEnabled();

    public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder baseViewHolder, RecyclerView.ViewHolder target);

    public abstract void onSwiped(RecyclerView.ViewHolder baseViewHolder, int direction);

    /**
     * Speed grows with how far the dragged item is past the edge and how long it has been there:
     * 50 pixels out on a size of 100 gives a distance ratio of 0.5, and 1000 ms gives a time ratio
     * of 0.5 (capped at 1 after 2000 ms); each ratio passes its interpolator and the product
     * scales the per-frame maximum.
     */
    public int getScrollAmount(RecyclerView recyclerView, int size, int outOfBounds, long elapsedMillis) {
        int maxScroll = this.flags;
        // The per-frame maximum is read from resources on first use and cached in flags.
        if (maxScroll == -1) {
            Resources resources = recyclerView.getResources();
            maxScroll = resources.getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);
            this.flags = maxScroll;
        }
        int abs = Math.abs(outOfBounds);
        int signum = (int) Math.signum(outOfBounds);
        float fMin = Math.min(1.0f, (abs * 1.0f) / size);
        EasingInterpolator easingInterpolator = DECELERATE_INTERPOLATOR;
        int signedScrollAmount = (int) (easingInterpolator.getInterpolation(fMin) * (signum * maxScroll));
        float fMin2 = elapsedMillis <= 2000L ? elapsedMillis / 2000.0f : 1.0f;
        EasingInterpolator easingInterpolator2 = ACCELERATE_INTERPOLATOR;
        int fullScrollAmount = (int) (easingInterpolator2.getInterpolation(fMin2) * signedScrollAmount);
        // A result truncated to zero becomes one pixel toward outOfBounds, and -1 when outOfBounds
        // is zero.
        if (fullScrollAmount == 0) {
            if (outOfBounds > 0) {
                return 1;
            }
            return -1;
        }
        return fullScrollAmount;
    }

    /**
     * Rewrites the 0x30 bits of each of the three low bytes into 0x0c bits. With layoutDirection
     * 0, 0x10 becomes 0x04 and 0x20 becomes 0x08; otherwise they swap, 0x10 giving 0x08 and 0x20
     * giving 0x04. Flags without such bits come back unchanged.
     */
    public static int flagsToAbsolute(int flags, int layoutDirection) {
        int relative = flags & 0x303030;
        if (relative == 0) {
            return flags;
        }
        int result = flags & ~relative;
        int converted;
        if (layoutDirection == 0) {
            converted = relative >> 2;
        } else {
            int shifted = relative >> 1;
            result |= ~0x303030 & shifted;
            converted = (shifted & 0x303030) >> 2;
        }
        return result | converted;
    }

    public void addFlags(int flag) {
        this.flags = flag | this.flags;
    }

    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder baseViewHolder) {
        View view = baseViewHolder.itemView;
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float previousElevation = (Float) tag;
            view.setElevation(previousElevation);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    public abstract void onSelectedChanged(RecyclerView.ViewHolder baseViewHolder, int actionState);

    public TouchHelperCallback(int flags) {
        this.kind = (byte) 2;
        this.flags = flags;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isSwipeEnabled();
    }

    public boolean hasFlag(int flag) {
        return (this.flags & flag) == flag;
    }

    public boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * Inverse mapping from 0x0c bits to 0x30 bits: direction 0 turns 0x04 into 0x10 and 0x08 into
     * 0x20; any other direction turns 0x04 into 0x20 and 0x08 into 0x10.
     */
    public static int flagsToRelative(int flags, int layoutDirection) {
        int absolute = flags & 0xc0c0c;
        if (absolute == 0) {
            return flags;
        }
        int result = flags & ~absolute;
        int converted;
        if (layoutDirection == 0) {
            converted = absolute << 2;
        } else {
            int shifted = absolute << 1;
            result |= ~0xc0c0c & shifted;
            converted = (shifted & 0xc0c0c) << 2;
        }
        return result | converted;
    }

    /**
     * Drag flags go to bits 16 to 23, swipe flags to bits 8 to 15, and their union to the low
     * byte: makeFlag(3, 12) is 0x030c0f.
     */
    public static int makeFlag(int dragFlags, int swipeFlags) {
        return dragFlags << 16 | (swipeFlags << 8 | (swipeFlags | dragFlags));
    }

    /**
     * While active, the first call lifts the item to one above the highest other child's elevation
     * and saves its own elevation in a tag; the tag check stops later frames from saving the
     * raised value, and clearView restores and clears it.
     */
    public static void applyItemTranslation(RecyclerView recyclerView, RecyclerView.ViewHolder baseViewHolder, float dx, float dy, boolean isActive) {
        View view = baseViewHolder.itemView;
        if (isActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            Float previousElevation = Float.valueOf(view.getElevation());
            int childCount = recyclerView.getChildCount();
            float elevation = 0.0f;
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                if (childAt != view) {
                    float childElevation = childAt.getElevation();
                    if (childElevation > elevation) {
                        elevation = childElevation;
                    }
                }
            }
            view.setElevation(elevation + 1.0f);
            view.setTag(R.id.item_touch_helper_previous_elevation, previousElevation);
        }
        view.setTranslationX(dx);
        view.setTranslationY(dy);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                return intToFourCharString(this.flags);
            default:
                return super.toString();
        }
    }

    /**
     * Each of the four bytes, high byte first, becomes one character: 0x41424344 gives "ABCD".
     */
    public static String intToFourCharString(int value) {
        return "" + ((char) ((value >> 24) & 255)) + ((char) ((value >> 16) & 255)) + ((char) ((value >> 8) & 255)) + ((char) (value & 255));
    }
}
