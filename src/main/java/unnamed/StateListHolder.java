/*
 * Parses the item elements of a state-list XML into parallel arrays of state sets and
 * StatusMediaDelegate entries, each holding a dimension or fraction value, and picks the entry for
 * a view's state. inflateItems has to fill the arrays before getMatchingDrawable is useful. The
 * stateSets and drawables arrays grow together, and count tracks how many slots are used. Matching
 * tries the given state first, then the wildcard, then defaultDrawable.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import social.ree.chudsky.R;

public final class StateListHolder {
    /**
     * Number of filled slots in stateSets and drawables; the arrays themselves may be longer.
     */
    public int count;
    /**
     * Set by the first parsed item and by any later item whose state set is empty, so the last
     * such item wins.
     */
    public StatusMediaDelegate defaultDrawable;

    public int[][] stateSets;
    public StatusMediaDelegate[] drawables;

    /**
     * Returns the first entry in XML order whose state set matches iArr; for example, with items
     * [pressed] and [] and the state {pressed}, index 0 wins.
     */
    public final StatusMediaDelegate getMatchingDrawable(int[] iArr) {
        int i;
        int[][] iArr2 = this.stateSets;
        int i2 = 0;
        while (true) {
            int i3 = this.count;
            if (i2 >= i3) {
                i = -1;
                break;
            }
            if (StateSet.stateSetMatches(iArr2[i2], iArr)) {
                i = i2;
                break;
            }
            i2++;
        }
        // With no direct match, retries against StateSet.WILD_CARD, which matches only entries
        // that require no state to be set.
        if (i < 0) {
            int[] iArr3 = StateSet.WILD_CARD;
            int[][] iArr4 = this.stateSets;
            int i4 = 0;
            while (true) {
                if (i4 >= this.count) {
                    i4 = -1;
                    break;
                }
                if (StateSet.stateSetMatches(iArr4[i4], iArr3)) {
                    break;
                }
                i4++;
            }
            i = i4;
        }
        // Falls back to defaultDrawable, which stays null if no item was parsed.
        return i < 0 ? this.defaultDrawable : this.drawables[i];
    }

    /**
     * stateSets and drawables must already be allocated, since the growth step reads their current
     * length.
     */
    public final void inflateItems(Context context, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Items are accepted only one level below the starting element; deeper elements are
        // skipped.
        int depth = xmlResourceParser.getDepth() + 1;
        while (true) {
            int next = xmlResourceParser.next();
            // XmlPullParser uses 1 for END_DOCUMENT, 2 for START_TAG and 3 for END_TAG; the loop
            // ends at the end of the document or at the end tag that closes the starting element.
            if (next == 1) {
                return;
            }
            int depth2 = xmlResourceParser.getDepth();
            if (depth2 < depth && next == 3) {
                return;
            }
            if (next == 2 && depth2 <= depth && xmlResourceParser.getName().equals("item")) {
                // Without a theme, attributes are resolved from resources alone; with a theme,
                // theme attributes can supply values.
                TypedArray obtainAttributes = theme == null ? context.getResources().obtainAttributes(attributeSet, StyleableIds.STATE_LIST_ITEM) : theme.obtainStyledAttributes(attributeSet, StyleableIds.STATE_LIST_ITEM, 0, 0);
                // Index 0 is read raw so its type can be checked: a dimension becomes pixels with
                // tag 2, a fraction becomes its value with tag 1 (for example, 50% gives 0.5), and
                // any other type leaves the value null.
                TypedValue peekValue = obtainAttributes.peekValue(0);
                StateValue stateValue = null;
                if (peekValue != null) {
                    int i = peekValue.type;
                    if (i == TypedValue.TYPE_DIMENSION) {
                        stateValue = new StateValue(TypedValue.complexToDimensionPixelSize(peekValue.data, obtainAttributes.getResources().getDisplayMetrics()), 2);
                    } else if (i == TypedValue.TYPE_FRACTION) {
                        stateValue = new StateValue(peekValue.getFraction(1.0f, 1.0f), 1);
                    }
                }
                // Recycled before the state attributes are read; those come from attributeSet
                // directly.
                obtainAttributes.recycle();
                int attributeCount = attributeSet.getAttributeCount();
                int[] iArr = new int[attributeCount];
                int i2 = 0;
                for (int i3 = 0; i3 < attributeCount; i3++) {
                    int attributeNameResource = attributeSet.getAttributeNameResource(i3);
                    // widthChange is excluded from the state set, and every other attribute
                    // becomes a state entry.
                    if (attributeNameResource != R.attr.widthChange) {
                        int i4 = i2 + 1;
                        // Unset states are stored as negated attribute ids
                        if (!attributeSet.getAttributeBooleanValue(i3, false)) {
                            attributeNameResource = -attributeNameResource;
                        }
                        iArr[i2] = attributeNameResource;
                        i2 = i4;
                    }
                }
                // Trims the array to the i2 states actually stored; for example, widthChange,
                // pressed=true and checked=false give [pressed, -checked].
                int[] trimStateSet = StateSet.trimStateSet(iArr, i2);
                StatusMediaDelegate statusMediaDelegate = new StatusMediaDelegate();
                statusMediaDelegate.value = stateValue;
                int i5 = this.count;
                if (i5 == 0 || trimStateSet.length == 0) {
                    this.defaultDrawable = statusMediaDelegate;
                }
                int[][] iArr2 = this.stateSets;
                // When full, both parallel arrays grow together by 10 slots, and the used prefix
                // is copied over.
                if (i5 >= iArr2.length) {
                    int i6 = i5 + 10;
                    int[][] iArr3 = new int[i6][];
                    System.arraycopy(iArr2, 0, iArr3, 0, i5);
                    this.stateSets = iArr3;
                    StatusMediaDelegate[] statusMediaDelegateArr = new StatusMediaDelegate[i6];
                    System.arraycopy(this.drawables, 0, statusMediaDelegateArr, 0, i5);
                    this.drawables = statusMediaDelegateArr;
                }
                this.stateSets[i5] = trimStateSet;
                this.drawables[i5] = statusMediaDelegate;
                this.count = i5 + 1;
            }
        }
    }
}
