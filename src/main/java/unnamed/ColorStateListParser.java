/*
 * Builds a ColorStateList from a selector XML resource. createFromXml skips to the first start tag
 * and hands off to parseSelector, which reads each direct item child in turn: its base color, an
 * optional alpha multiplier, an optional value that replaces the color's Lab L, and its state
 * attributes. A color given as a reference to a non-color resource is parsed as a nested selector,
 * and that selector's default color is used. Each item's state set and color go into two parallel
 * growing arrays, which are cut to size at the end.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import social.ree.chudsky.R;

public abstract class ColorStateListParser {
    /**
     * Per-thread scratch TypedValue for r.getValue. It is created on first use on each thread, so
     * referenced items don't each allocate one and threads never share it.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal<>();

    /**
     * The parser must be positioned before the root element. Anything before the first start tag
     * is skipped, and a document with no element at all throws.
     */
    public static ColorStateList createFromXml(Resources r, XmlResourceParser parser, Resources.Theme theme) throws IOException, XmlPullParserException {
        int type;
        AttributeSet attrs = Xml.asAttributeSet(parser);

        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);

        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        return parseSelector(r, parser, attrs, theme);
    }

    /**
     * Expects the parser on a selector start tag, and any other root name throws. Entries keep
     * document order, which matters because ColorStateList uses the first state set that matches.
     */
    public static ColorStateList parseSelector(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        int[][] stateSpecs;
        int[] colors;
        int i, j;

        String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }

        int dv;
        float ml;
        TypedValue value;

        // Both arrays start with 20 slots; they grow below as needed and are cut to the real item
        // count j at the end.
        stateSpecs = new int[20][];
        colors = new int[20];

        // dv is the depth of the selector's direct children, and j counts the items stored so far.
        for (j = 0, dv = parser.getDepth() + 1; ; ) {
            int type = parser.next();
            int depth = parser.getDepth();
            // Stops at the selector's own end tag (an END_TAG shallower than the children) or at
            // document end.
            if (type == XmlPullParser.END_DOCUMENT || depth < dv && type == XmlPullParser.END_TAG) {
                break;
            }
            // Only item start tags directly under the selector are read; deeper tags, text and
            // other tags are stepped over.
            if (type != XmlPullParser.START_TAG || depth > dv || !parser.getName().equals("item")) {
                continue;
            }

            // With a theme, theme attributes in the item can resolve; without one, only plain
            // resource attributes are read.
            TypedArray a = theme == null ?
                    r.obtainAttributes(attrs, ColorStateListItemStyleable.attrs) :
                    theme.obtainStyledAttributes(attrs, ColorStateListItemStyleable.attrs, 0, 0);
            int baseColor;

            // When attribute 0 is a resource reference, its value is looked up so that a nested
            // selector can be told apart from a plain color.
            var colorId = a.getResourceId(0, -1);
            if (colorId != -1) {
                var cache = typedValueCache;
                value = (TypedValue) cache.get();
                if (value == null) {
                    value = new TypedValue();
                    cache.set(value);
                }
                r.getValue(colorId, value, true);
                var valueType = value.type;
                // a reference that is not a plain color int is parsed as a nested color state list
                if (valueType < TypedValue.TYPE_FIRST_COLOR_INT || valueType > TypedValue.TYPE_LAST_COLOR_INT) {
                    XmlResourceParser nested = null;
                    try {
                        nested = r.getXml(colorId);
                        baseColor = createFromXml(r, nested, theme).getDefaultColor();
                    } catch (Exception e) {
                        // If the nested XML can't be loaded or parsed, attribute 0 is read as a
                        // color instead, with magenta as the default.
                        baseColor = a.getColor(0, Color.MAGENTA);
                    } finally {
                        if (nested != null) {
                            nested.close();
                        }
                    }
                } else {
                    baseColor = a.getColor(0, Color.MAGENTA);
                }
            } else {
                baseColor = a.getColor(0, Color.MAGENTA);
            }

            // Attribute 1 takes precedence over 3 for the alpha multiplier; 1.0 leaves alpha
            // unchanged.
            float alphaMod = 1.0f;
            if (a.hasValue(1)) {
                alphaMod = a.getFloat(1, 1.0f);
            } else if (a.hasValue(3)) {
                alphaMod = a.getFloat(3, 1.0f);
            }

            // Attribute 2 is read only on API 31 and up, and attribute 4 otherwise. -1 marks no
            // value, which the 0..100 checks below ignore.
            if (Build.VERSION.SDK_INT >= 31 && a.hasValue(2)) {
                ml = a.getFloat(2, -1f);
            } else {
                ml = a.getFloat(4, -1f);
            }
            a.recycle();

            int numAttrs = attrs.getAttributeCount();
            int[] stateSet = new int[numAttrs];

            int stateIndex = 0;
            // Every item attribute except the color, alpha and lStar names counts as a state. True
            // stores the attribute's id and false its negated id, which StateSet treats as "must
            // not be set".
            for (i = 0; i < numAttrs; i++) {
                final int stateResId = attrs.getAttributeNameResource(i);
                switch (stateResId) {
                    case android.R.attr.color:
                    case android.R.attr.alpha:
                    case R.attr.alpha:
                    case R.attr.lStar:
                        continue;
                }
                var refA = stateIndex + 1;
                stateSet[stateIndex] = attrs.getAttributeBooleanValue(i, false) ?
                        stateResId :
                        -stateResId;
                stateIndex = refA;
            }
            // Cuts stateSet to the stateIndex entries written; for example, 5 attributes including
            // color and alpha leave 3 states.
            stateSet = StateSet.trimStateSet(stateSet, stateIndex);
            var transformColor =
                    (ml >= 0.0f && ml <= 100.0f) || alphaMod != 1.0f;
            if (transformColor) {
                // New alpha is the old alpha times the multiplier, rounded and clamped to 0..255;
                // for example, alpha 255 with 0.5 gives (int)(127.5 + 0.5) = 128.
                int newAlpha = ChannelFlows.clampInt(
                        (int) ((float) Color.alpha(baseColor) * alphaMod + 0.5f), 0, 255);
                if (ml >= 0.0f && ml <= 100.0f) {
                    LabColorConverter colorConverter = LabColorConverter.fromColor(baseColor);
                    // Converts to Lab, keeps a and b, and rebuilds the color with ml as L.
                    baseColor = LabColorConverter.toColor(colorConverter.getA(), colorConverter.getB(), ml);
                }
                // The new alpha replaces the top byte; the RGB bits come from the possibly relit
                // color.
                baseColor = newAlpha << 24 | 0xFFFFFF & baseColor;
            }

            // Grows only when item j would not fit, to twice j when j is above 4 and to 8
            // otherwise; for example, with all 20 slots full (j = 20) the new size is 40.
            i = j + 1;
            if (i > colors.length) {
                int[] grownColors = new int[j > 4 ? j * 2 : 8];
                System.arraycopy(colors, 0, grownColors, 0, j);
                colors = grownColors;
            }
            colors[j] = baseColor;

            // Same growth rule as colors, so both arrays keep the same length.
            if (i > stateSpecs.length) {
                var topp = j > 4 ? j * 2 : 8;
                int[][] array = (int[][]) Array.newInstance(stateSpecs.getClass().getComponentType(), topp);
                System.arraycopy(stateSpecs, 0, array, 0, j);
                stateSpecs = array;
            }

            stateSpecs[j] = stateSet;
            j = i;
        }

        // Copies the j items read into exact-length arrays; a selector with no items gives an
        // empty ColorStateList.
        int[] colorList = new int[j];
        int[][] grid = new int[j][];
        System.arraycopy(colors, 0, colorList, 0, j);
        System.arraycopy(stateSpecs, 0, grid, 0, j);

        return new ColorStateList(grid, colorList);
    }
}
