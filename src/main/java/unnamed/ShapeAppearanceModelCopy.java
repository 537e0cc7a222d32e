/*
 * Describes a shape through twelve public fields: four treatments a to d, four CornerSizeBase
 * sizes e to h and four FilterUtils edges i to l. The static factories g and h build a themed
 * context and read StyleableIds.P from it. They hand that array to i, which fills a
 * ShapeAppearanceBuilder, using j to resolve each size with a fallback. The instance methods a, e
 * and m copy all twelve fields into a builder through l, change the sizes and build a new model
 * with the builder's a. For the StateShapeProvider methods, the model is one shape that ignores
 * state.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import com.google.android.material.shape.RelativeCornerSize;

public final class ShapeAppearanceModelCopy implements StateShapeProvider {
    /**
     * Shared RelativeCornerSize of 0.5.
     */
    public static final RelativeCornerSize m = new RelativeCornerSize(0.5F);
    public LazyFactory a;
    public LazyFactory b;
    public LazyFactory c;
    public LazyFactory d;
    public CornerSizeBase e;
    public CornerSizeBase f;
    public CornerSizeBase g;
    public CornerSizeBase h;
    public FilterUtils i;
    public FilterUtils j;
    public FilterUtils k;
    public FilterUtils l;

    /**
     * Sets every treatment to a DefaultCornerTreatment, every size to y(0.0F) and every edge to
     * FilterUtils((byte) 0), which are the classes k tests for.
     */
    public ShapeAppearanceModelCopy() {
        a = new DefaultCornerTreatment();
        b = new DefaultCornerTreatment();
        c = new DefaultCornerTreatment();
        d = new DefaultCornerTreatment();
        e = new y(0.0F);
        f = new y(0.0F);
        g = new y(0.0F);
        h = new y(0.0F);
        i = new FilterUtils((byte) 0);
        j = new FilterUtils((byte) 0);
        k = new FilterUtils((byte) 0);
        l = new FilterUtils((byte) 0);
    }

    /**
     * Applies themeResId through a ContextThemeWrapper and layers themeOverlay on top when it is
     * nonzero, with force true so its values replace clashing ones. Then it reads the array, and
     * sizes that are not set fall back to y(0.0F).
     */
    public static ShapeAppearanceBuilder g(Context context, int themeResId, int themeOverlay) {
        y shapeSize = new y(0.0F);
        Context wrapper = new ContextThemeWrapper(context, themeResId);
        if (themeOverlay != 0) {
            wrapper.getTheme().applyStyle(themeOverlay, true);
        }
        return i(wrapper.obtainStyledAttributes(StyleableIds.P), shapeSize);
    }

    public static ShapeAppearanceBuilder h(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        y shapeSize = new y(0.0F);
        // Index 0 gives the base style for the wrapper and index 1 an optional overlay; 0 means
        // unset for both.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.G, defStyleAttr, defStyleRes);
        int bgResId = a.getResourceId(0, 0);
        int overlayResId = a.getResourceId(1, 0);
        // Recycled at once because only the two ids are kept, and a second array is obtained
        // below.
        a.recycle();
        Context wrapper = new ContextThemeWrapper(context, bgResId);
        if (overlayResId != 0) {
            wrapper.getTheme().applyStyle(overlayResId, true);
        }
        return i(wrapper.obtainStyledAttributes(StyleableIds.P), shapeSize);
    }

    public static ShapeAppearanceBuilder i(TypedArray a, CornerSizeBase shapeSize) {
        try {
            // Index 0 is the shared int, and indexes 3, 4, 2 and 1 override it for a, b, c and d,
            // each falling back to it when absent. Sizes work the same way: index 5 is the shared
            // fallback, itself falling back to shapeSize, and 8, 9, 7 and 6 feed e, f, g and h.
            int defaultShapeValue = a.getInt(0, 0);
            int treatmentA = a.getInt(3, defaultShapeValue);
            int treatmentB = a.getInt(4, defaultShapeValue);
            int treatmentC = a.getInt(2, defaultShapeValue);
            int treatmentD = a.getInt(1, defaultShapeValue);
            CornerSizeBase baseSize = j(a, 5, shapeSize);
            CornerSizeBase sizeE = j(a, 8, baseSize);
            CornerSizeBase sizeF = j(a, 9, baseSize);
            CornerSizeBase sizeG = j(a, 7, baseSize);
            CornerSizeBase sizeH = j(a, 6, baseSize);
            ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder();
            builder.a = ug5.j(treatmentA);
            builder.e = sizeE;
            builder.b = ug5.j(treatmentB);
            builder.f = sizeF;
            builder.c = ug5.j(treatmentC);
            builder.g = sizeG;
            builder.d = ug5.j(treatmentD);
            builder.h = sizeH;
            return builder;
        } finally {
            a.recycle();
        }
    }

    /** Reads a dimension or fraction size at the index, else returns the given default. */
    public static CornerSizeBase j(TypedArray a, int index, CornerSizeBase defaultValue) {
        // peekValue gives null for an absent attribute, which returns the default. A dimension
        // becomes y of its pixel size, so 8dp at density 2.0 gives 16. A fraction becomes a
        // RelativeCornerSize, so 50% gives 0.5. Any other type also returns the default.
        TypedValue value = a.peekValue(index);
        if (value != null) {
            if (value.type == TypedValue.TYPE_DIMENSION) {
                return new y(TypedValue.complexToDimensionPixelSize(value.data,
                        a.getResources().getDisplayMetrics()));
            }
            if (value.type == TypedValue.TYPE_FRACTION) {
                return new RelativeCornerSize(value.getFraction(1.0F, 1.0F));
            }
        }
        return defaultValue;
    }

    @Override
    public final ShapeAppearanceModelCopy a(float cornerSize) {
        // Works on a copy made by l and passes cornerSize to the builder's b, so this model's own
        // fields are not reassigned here.
        ShapeAppearanceBuilder builder = l();
        builder.b(cornerSize);
        return builder.a();
    }

    @Override
    public final ShapeAppearanceModelCopy b(int[] edgeStates) {
        // State arrays are ignored: b and d return this, c returns a one-element array holding
        // this, and f returns false.
        return this;
    }

    @Override
    public final ShapeAppearanceModelCopy[] c() {
        return new ShapeAppearanceModelCopy[]{this};
    }

    @Override
    public final ShapeAppearanceModelCopy d() {
        return this;
    }

    @Override
    public final boolean f() {
        return false;
    }

    @Override
    public final ShapeAppearanceModelCopy e(RelativeCornerSize cornerSize) {
        // Puts the same relative size on all four of e to h, keeping the treatments and edges
        // unchanged.
        ShapeAppearanceBuilder builder = l();
        builder.e = cornerSize;
        builder.f = cornerSize;
        builder.g = cornerSize;
        builder.h = cornerSize;
        return builder.a();
    }

    /** True when all edges are the base edge type, all sizes are equal and all corners are the default treatment. */
    public final boolean k(RectF bounds) {
        // Uses exact class equality, so a subclass of FilterUtils fails this test.
        boolean hasDefaultEdges = l.getClass().equals(FilterUtils.class)
                && j.getClass().equals(FilterUtils.class)
                && i.getClass().equals(FilterUtils.class)
                && k.getClass().equals(FilterUtils.class);
        // Sizes are compared as the floats their a method returns for these bounds, not as
        // objects, so the result can differ between two RectF values.
        float firstSize = e.a(bounds);
        boolean allCornersEqual = f.a(bounds) == firstSize
                && h.a(bounds) == firstSize
                && g.a(bounds) == firstSize;
        return hasDefaultEdges && allCornersEqual
                && b instanceof DefaultCornerTreatment
                && a instanceof DefaultCornerTreatment
                && c instanceof DefaultCornerTreatment
                && d instanceof DefaultCornerTreatment;
    }

    /**
     * The builder receives the same references for all twelve fields; the size and treatment
     * objects are shared, not duplicated.
     */
    public final ShapeAppearanceBuilder l() {
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder(0);
        builder.a = a;
        builder.b = b;
        builder.c = c;
        builder.d = d;
        builder.e = e;
        builder.f = f;
        builder.g = g;
        builder.h = h;
        builder.i = i;
        builder.j = j;
        builder.k = k;
        builder.l = l;
        return builder;
    }

    public final ShapeAppearanceModelCopy m(Transformer4 transformer) {
        ShapeAppearanceBuilder builder = l();
        // Only the four sizes pass through the transformer, while treatments and edges keep their
        // references.
        builder.e = transformer.transform(e);
        builder.f = transformer.transform(f);
        builder.h = transformer.transform(h);
        builder.g = transformer.transform(g);
        return builder.a();
    }

    public final String toString() {
        // Prints only the four sizes, in the order e, f, g, h.
        return "[" + e + ", " + f + ", " + g + ", "
                + h + "]";
    }

    /**
     * Leaves all twelve fields null, unlike the no-argument constructor, so they need assigning
     * before k reads them.
     */
    public ShapeAppearanceModelCopy(int unused) {}
}
