/*
 * Maps view state sets to ShapeAppearanceModel values, with optional per-corner
 * StateListCornerSize lists that override single corners. Instances are built from a
 * MarkdownParser2 builder. loadFromAttributes starts one from an xml resource, and parseItems
 * turns each item element into a state spec and shape through builder.addState. getShapeForState
 * picks the first matching spec. The default-shape methods instead swap in each corner list's
 * default size.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParserException;

import social.ree.chudsky.R;
import com.google.android.material.shape.StateListCornerSize;

public final class ShapeAppearanceStateList implements ShapeAppearanceProvider {
    public final int stateCount;
    public final ShapeAppearanceModel defaultShape;
    /**
     * Parallel to shapes: stateSpecs[k] selects shapes[k], and only the first stateCount entries
     * are searched.
     */
    public final int[][] stateSpecs;
    public final ShapeAppearanceModel[] shapes;
    public final StateListCornerSize topLeftCornerSize;
    public final StateListCornerSize topRightCornerSize;
    public final StateListCornerSize bottomRightCornerSize;
    public final StateListCornerSize bottomLeftCornerSize;

    public ShapeAppearanceStateList(MarkdownParser2 builder) {
        this.stateCount = MarkdownParser2.stateCountOf(builder);
        this.defaultShape = MarkdownParser2.defaultShapeOf(builder);
        this.stateSpecs = MarkdownParser2.stateSpecsOf(builder);
        this.shapes = MarkdownParser2.shapesOf(builder);
        this.topLeftCornerSize = MarkdownParser2.topLeftCornerSizeOf(builder);
        this.topRightCornerSize = MarkdownParser2.topRightCornerSizeOf(builder);
        this.bottomRightCornerSize = MarkdownParser2.bottomRightCornerSizeOf(builder);
        this.bottomLeftCornerSize = MarkdownParser2.bottomLeftCornerSizeOf(builder);
    }

    public static ShapeAppearanceStateList loadFromAttributes(Context context, TypedArray attrs, int attr) {
        // Returns null when the attribute is unset (id 0) or points at a resource that is not xml,
        // so callers must handle a missing list.
        int resId = attrs.getResourceId(attr, 0);
        if (resId != 0 && Objects.equals(context.getResources().getResourceTypeName(resId), "xml")) {
            return new MarkdownParser2(context, resId).buildStateSet();
        }
        return null;
    }

    public static void parseItems(MarkdownParser2 builder, Context context, XmlResourceParser txt, AttributeSet label, Resources.Theme wrapper) throws IOException, XmlPullParserException {
        // Only elements one level below the current one are read, so tags nested inside an item
        // are ignored.
        int maxDepth = txt.getDepth() + 1;
        while (true) {
            int type = txt.next();
            // XmlPullParser types are 1 END_DOCUMENT, 2 START_TAG and 3 END_TAG. Reading stops at
            // the document end or at the end tag that closes the enclosing element.
            if (type == 1) {
                return;
            }
            int depth = txt.getDepth();
            if (depth < maxDepth && type == 3) {
                return;
            }
            if (type == 2 && depth <= maxDepth && txt.getName().equals("item")) {
                Resources res = context.getResources();
                int[] iArr = StyleableIds.SHAPE_APPEARANCE_ITEM;
                // With a theme, the item attributes are resolved as styled attributes so theme
                // references resolve; without one, they are read from resources alone.
                TypedArray attributes = wrapper == null ? res.obtainAttributes(label, iArr) : wrapper.obtainStyledAttributes(label, iArr, 0, 0);
                int shapeAppearanceResId = attributes.getResourceId(0, 0);
                int shapeAppearanceOverlayResId = attributes.getResourceId(1, 0);
                // Indices 0 and 1 of SHAPE_APPEARANCE_ITEM give the appearance and overlay
                // resource ids, 0 when absent. The typed array is recycled only after both ids are
                // read.
                ShapeAppearanceBuilder builder2 = ShapeAppearanceModel.createFromTheme(context, shapeAppearanceResId, shapeAppearanceOverlayResId);
                ShapeAppearanceModel shape = builder2.build();
                attributes.recycle();
                // Sized for every attribute, then trimmed to the i entries written, since the two
                // shape attributes are skipped. For example, shapeAppearance, state_pressed=true
                // and state_enabled=false yield [pressed, -enabled] of length 2.
                int[] stateSet = new int[label.getAttributeCount()];
                int i = 0;
                for (int ii = 0; ii < label.getAttributeCount(); ii++) {
                    int attr = label.getAttributeNameResource(ii);
                    if (attr != R.attr.shapeAppearance && attr != R.attr.shapeAppearanceOverlay) {
                        boolean hasState = label.getAttributeBooleanValue(ii, false);
                        int i2 = i;
                        i++;
                        // Negative ids mark states that must be absent
                        stateSet[i2] = hasState ? attr : -attr;
                    }
                }
                // Each item adds one state spec and shape pair to the builder.
                builder.addState(StateSet.trimStateSet(stateSet, i), shape);
            }
        }
    }

    @Override
    public final ShapeAppearanceModel withMinCornerSize(float size) {
        // Applies one uniform corner size to the default shape after its corners have been set
        // from the corner lists' defaults.
        ShapeAppearanceModel defaultShape = getDefaultShapeWithCorners();
        return defaultShape.withCornerSize(size);
    }

    @Override
    public final ShapeAppearanceModel getShapeForState(int[] stateSet) {
        // Takes the first spec that matches the given state set. For example, specs [[pressed],
        // []] with state [enabled] skip index 0 and take index 1, since an empty spec matches any
        // state set.
        int matchIndex = -1;
        int stateIndex = 0;
        while (true) {
            if (stateIndex < this.stateCount) {
                if (StateSet.stateSetMatches(this.stateSpecs[stateIndex], stateSet)) {
                    matchIndex = stateIndex;
                    break;
                }
                stateIndex++;
            } else {
                break;
            }
        }
        if (matchIndex < 0) {
            // Fall back to the first state spec that matches the wildcard
            int[] wildCard = StateSet.WILD_CARD;
            for (int i = 0; i < this.stateCount; i++) {
                if (StateSet.stateSetMatches(this.stateSpecs[i], wildCard)) {
                    matchIndex = i;
                    break;
                }
            }
        }
        ShapeAppearanceModel[] shapes = this.shapes;
        StateListCornerSize behaviorTopLeft = this.topLeftCornerSize;
        StateListCornerSize behaviorTopRight = this.topRightCornerSize;
        StateListCornerSize behaviorBottomRight = this.bottomRightCornerSize;
        StateListCornerSize behaviorBottomLeft = this.bottomLeftCornerSize;
        // Without corner lists the stored shape is returned as is. Otherwise a new model is built
        // from it, with each present corner taken from its list for the same state set.
        if (behaviorTopLeft == null && behaviorTopRight == null && behaviorBottomRight == null && behaviorBottomLeft == null) {
            return shapes[matchIndex];
        }
        ShapeAppearanceBuilder builder = shapes[matchIndex].toBuilder();
        if (behaviorTopLeft != null) {
            builder.topLeftCornerSize = behaviorTopLeft.getCornerSizeForState(stateSet);
        }
        if (behaviorTopRight != null) {
            builder.topRightCornerSize = behaviorTopRight.getCornerSizeForState(stateSet);
        }
        if (behaviorBottomRight != null) {
            builder.bottomRightCornerSize = behaviorBottomRight.getCornerSizeForState(stateSet);
        }
        if (behaviorBottomLeft != null) {
            builder.bottomLeftCornerSize = behaviorBottomLeft.getCornerSizeForState(stateSet);
        }
        return builder.build();
    }

    @Override
    public final ShapeAppearanceModel[] getShapes() {
        // Returns the internal array itself, so changes made through it affect this list.
        return this.shapes;
    }

    @Override
    public final ShapeAppearanceModel getDefaultShape() {
        // Default shape with corner-list defaults applied, not the raw defaultShape field.
        return getDefaultShapeWithCorners();
    }

    @Override
    public final ShapeAppearanceModel withCornerSizeValue(CornerSize cornerSize) {
        ShapeAppearanceModel defaultShape = getDefaultShapeWithCorners();
        return defaultShape.withCornerSize(cornerSize);
    }

    @Override
    public final boolean isStateful() {
        // Stateful when there is more than one state spec or any corner list is stateful. For
        // example, one spec and no corner lists gives false.
        if (this.stateCount > 1) {
            return true;
        }
        StateListCornerSize stateTopLeftCornerSize = this.topLeftCornerSize;
        if (stateTopLeftCornerSize != null && stateTopLeftCornerSize.isStateful()) {
            return true;
        }
        StateListCornerSize stateTopRightCornerSize = this.topRightCornerSize;
        if (stateTopRightCornerSize != null && stateTopRightCornerSize.isStateful()) {
            return true;
        }
        StateListCornerSize bottomRightCornerSize = this.bottomRightCornerSize;
        if (bottomRightCornerSize != null && bottomRightCornerSize.isStateful()) {
            return true;
        }
        StateListCornerSize bottomLeftCornerSize = this.bottomLeftCornerSize;
        return bottomLeftCornerSize != null && bottomLeftCornerSize.isStateful();
    }

    /**
     * Mirrors getShapeForState but uses each corner list's default size instead of a per-state
     * lookup. With no corner lists, the stored default shape is returned unchanged.
     */
    public final ShapeAppearanceModel getDefaultShapeWithCorners() {
        ShapeAppearanceModel behaviorShape = this.defaultShape;
        StateListCornerSize behaviorTopLeft = this.topLeftCornerSize;
        StateListCornerSize behaviorTopRight = this.topRightCornerSize;
        StateListCornerSize behaviorBottomRight = this.bottomRightCornerSize;
        StateListCornerSize behaviorBottomLeft = this.bottomLeftCornerSize;
        if (behaviorTopLeft == null && behaviorTopRight == null && behaviorBottomRight == null && behaviorBottomLeft == null) {
            return behaviorShape;
        }
        ShapeAppearanceBuilder builder = behaviorShape.toBuilder();
        if (behaviorTopLeft != null) {
            builder.topLeftCornerSize = behaviorTopLeft.getDefaultCornerSize();
        }
        if (behaviorTopRight != null) {
            builder.topRightCornerSize = behaviorTopRight.getDefaultCornerSize();
        }
        if (behaviorBottomRight != null) {
            builder.bottomRightCornerSize = behaviorBottomRight.getDefaultCornerSize();
        }
        if (behaviorBottomLeft != null) {
            builder.bottomLeftCornerSize = behaviorBottomLeft.getDefaultCornerSize();
        }
        return builder.build();
    }
}
