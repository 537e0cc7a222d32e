/*
 * One class serving two roles, chosen by constructor, with its untyped fields holding different
 * types in each. In the markdown role (no-arg and copy constructors, setOptions, addListParsers,
 * parse), the fields hold parser lists, a set of special characters and the enabled block types,
 * and parse feeds input line by line to a ParserState. In the shape role (Context, ShapeSpec and
 * ShapeAppearanceStateList constructors, addState, buildStateSet, static getters), blockParsers is
 * the default shape and inlineParsers and blockQuoteParsers are parallel arrays of state specs and
 * shapes. Calling a method of one role on an object built for the other fails with
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;
import com.google.android.material.shape.StateListCornerSize;

public final class MarkdownParser2 {
    public Object blockParsers;
    public Object inlineParsers;
    public Object blockQuoteParsers;
    public Object referenceParsers;
    public Object listParsers;
    public Object specialChars;
    public Object options;
    public int size;

    /**
     * Builds from a configured markdown instance. The custom block parsers are copied, and a
     * factory for each enabled block type is appended after them. The other parser lists and the
     * special-character set are assigned directly, not copied, so later changes through the source
     * instance show up here too. options becomes a TypeDispatcher.
     */
    public MarkdownParser2(MarkdownParser2 markdownParser2) {
        Set set = ParserState.defaultBlockTypes;
        ArrayList arrayList = new ArrayList((ArrayList) markdownParser2.blockParsers);
        Iterator it = ((Set) markdownParser2.options).iterator();
        // The loop first walks the enabled block types. Once the iterator is exhausted, the rest
        // of the setup runs inside that same branch and ends with return.
        while (true) {
            if (!it.hasNext()) {
                this.blockParsers = arrayList;
                this.options = new TypeDispatcher((byte) 18);
                this.listParsers = (ArrayList) markdownParser2.listParsers;
                ArrayList arrayList2 = (ArrayList) markdownParser2.inlineParsers;
                this.inlineParsers = arrayList2;
                ArrayList arrayList3 = (ArrayList) markdownParser2.blockQuoteParsers;
                this.blockQuoteParsers = arrayList3;
                ArrayList arrayList4 = (ArrayList) markdownParser2.referenceParsers;
                this.referenceParsers = arrayList4;
                Set hashSet = (HashSet) markdownParser2.specialChars;
                this.specialChars = hashSet;
                this.size = markdownParser2.size;
                new HashMap();
                new IdentityHashMap();
                ArrayList arrayList5 = new ArrayList(arrayList2);
                arrayList5.add(new CharSet((byte) 6));
                arrayList5.add(new CharSet((byte) 7));
                arrayList5.add(new CharSet((byte) 8));
                arrayList5.add(new CharSet((byte) 5));
                arrayList5.add(new CharSet((byte) 9));
                HashMap map2 = new HashMap();
                Object[] objArr = {new EmphasisDelimiter('*'), new EmphasisDelimiter('_')};
                ArrayList arrayList6 = new ArrayList(2);
                for (int i = 0; i < 2; i++) {
                    Object obj = objArr[i];
                    Objects.requireNonNull(obj);
                    arrayList6.add(obj);
                }
                // Registers the two emphasis delimiters, '*' and '_', and then the custom
                // delimiter processors into map2, keyed by delimiter character.
                ParserState2.registerDelimiters(Collections.unmodifiableList(arrayList6), map2);
                ParserState2.registerDelimiters(arrayList3, map2);
                ArrayList arrayList7 = new ArrayList(arrayList4);
                arrayList7.add(new EndpointFactory());
                BitSet bitSet = new BitSet();
                Iterator it2 = hashSet.iterator();
                while (it2.hasNext()) {
                    bitSet.set(((Character) it2.next()).charValue());
                }
                bitSet.set(33);
                // bitSet2 gathers every character that may begin inline syntax: the special
                // characters, each delimiter key, the characters of every CharSet, plus '[', ']',
                // '!' and newline.
                Set<Character> setKeySet = map2.keySet();
                BitSet bitSet2 = (BitSet) bitSet.clone();
                for (Character ch2 : setKeySet) {
                    bitSet2.set(ch2.charValue());
                }
                Iterator it3 = arrayList5.iterator();
                while (it3.hasNext()) {
                    Iterator it4 = ((CharSet) it3.next()).getChars().iterator();
                    while (it4.hasNext()) {
                        bitSet2.set(((Character) it4.next()).charValue());
                    }
                }
                bitSet2.set(91);
                bitSet2.set(93);
                bitSet2.set(33);
                bitSet2.set(10);
                return;
            }
            Class cls = (Class) it.next();
            Map map3 = ParserState.blockFactories;
            // setOptions rejects any type absent from blockFactories, so for a set passed through
            // it each lookup finds a factory.
            BlockStartRule blockStartRule = (BlockStartRule) map3.get(cls);
            arrayList.add(blockStartRule);
        }
    }

    /**
     * Loads a shape state list from an XML resource. Only a root element named "selector" has its
     * items parsed into this object; any other root leaves it holding just the empty shape storage
     * from reset. An XML, IO or missing-resource error calls reset again, which replaces the
     * default shape and both arrays.
     */
    public MarkdownParser2(Context context, int i) {
        reset();
        try (XmlResourceParser xml = context.getResources().getXml(i)) {
            AttributeSet attributeSet = Xml.asAttributeSet(xml);
            while (true) {
                int next = xml.next();
                // Events other than START_TAG (2) and END_DOCUMENT (1) are skipped. Reaching the
                // end with no start tag throws, and the catch below handles it.
                if (next != 2 && next != 1) {
                    continue;
                } else if (next == 2) {
                    if (xml.getName().equals("selector")) {
                        ShapeAppearanceStateList.parseItems(this, context, xml, attributeSet, context.getTheme());
                    }
                    break;
                } else {
                    throw new XmlPullParserException("No start tag found");
                }
            }
        } catch (XmlPullParserException | IOException | Resources.NotFoundException unused) {
            reset();
        }
    }

    /**
     * The static getters serve the shape role. Each one only casts a field, so it works only on an
     * object built as a shape list.
     */
    public static StateListCornerSize getBottomLeftCornerSize(MarkdownParser2 markdownParser2) {
        return (StateListCornerSize) markdownParser2.options;
    }

    public static int getStateCount(MarkdownParser2 markdownParser2) {
        return markdownParser2.size;
    }

    public static ShapeSpec getDefaultShape(MarkdownParser2 markdownParser2) {
        return (ShapeSpec) markdownParser2.blockParsers;
    }

    public static int[][] getStateSpecs(MarkdownParser2 markdownParser2) {
        return (int[][]) markdownParser2.inlineParsers;
    }

    public static ShapeSpec[] getShapes(MarkdownParser2 markdownParser2) {
        return (ShapeSpec[]) markdownParser2.blockQuoteParsers;
    }

    public static StateListCornerSize getTopLeftCornerSize(MarkdownParser2 markdownParser2) {
        return (StateListCornerSize) markdownParser2.referenceParsers;
    }

    public static StateListCornerSize getTopRightCornerSize(MarkdownParser2 markdownParser2) {
        return (StateListCornerSize) markdownParser2.listParsers;
    }

    public static StateListCornerSize getBottomRightCornerSize(MarkdownParser2 markdownParser2) {
        return (StateListCornerSize) markdownParser2.specialChars;
    }

    /**
     * Appends a state spec and its shape as parallel entries, growing both arrays by 10 when they
     * are full. The first state added, and any state whose spec is empty, also becomes the default
     * shape. Example: with size 10 and capacity 10, both arrays grow to 20, index 10 is written,
     * and size becomes 11.
     */
    public void addState(int[] iArr, ShapeSpec shapeSpec) {
        if (this.size == 0 || iArr.length == 0) {
            this.blockParsers = shapeSpec;
        }
        int[][] iArr2 = (int[][]) this.inlineParsers;
        int i = this.size;
        if (i >= iArr2.length) {
            int i2 = i + 10;
            int[][] iArr3 = new int[i2][];
            System.arraycopy((int[][]) this.inlineParsers, 0, iArr3, 0, i);
            this.inlineParsers = iArr3;
            ShapeSpec[] shapeSpecs = new ShapeSpec[i2];
            System.arraycopy((ShapeSpec[]) this.blockQuoteParsers, 0, shapeSpecs, 0, i);
            this.blockQuoteParsers = shapeSpecs;
        }
        int[][] iArr4 = (int[][]) this.inlineParsers;
        int i3 = this.size;
        iArr4[i3] = iArr;
        ((ShapeSpec[]) this.blockQuoteParsers)[i3] = shapeSpec;
        this.size = i3 + 1;
    }

    public ShapeAppearanceStateList buildStateSet() {
        // With no states added there is nothing to build, so null is returned.
        if (this.size == 0) {
            return null;
        }
        return new ShapeAppearanceStateList(this);
    }

    /**
     * Checks every type against blockFactories before storing anything. On the first unknown type
     * it calls throwIllegalArgumentMessage, listing the allowed types, and does not store the set.
     * A valid set is kept as given, not copied.
     */
    public void setOptions(Set set) {
        Set set2 = ParserState.defaultBlockTypes;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Class cls = (Class) it.next();
            Map map = ParserState.blockFactories;
            if (!map.containsKey(cls)) {
                CollectionFactory.throwIllegalArgumentMessage(StringFormatter.concat("Can't enable block type ", String.valueOf(cls), ", possible options are: ", String.valueOf(map.keySet())));
                return;
            }
        }
        this.options = set;
    }

    /**
     * For each ParserExtension in the list, adds one ExtensionDelimiterProcessor to
     * blockQuoteParsers. Other entries are ignored.
     */
    public void addListParsers(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (it.next() instanceof ParserExtension) {
                ((ArrayList) this.blockQuoteParsers).add(new ExtensionDelimiterProcessor());
            }
        }
    }

    /**
     * Sets up empty shape storage: a fresh default ShapeSpec and parallel arrays with capacity 10.
     * size is left as it is.
     */
    public void reset() {
        this.blockParsers = new ShapeSpec();
        this.inlineParsers = new int[10][];
        this.blockQuoteParsers = new ShapeSpec[10];
    }

    /**
     * Splits input at '\n', '\r' or "\r\n" and passes each line, with its start offset, to
     * processLine. After the last line it closes every open block, runs onFinish on each block
     * with a ParserState2 built from the parse settings, and returns the document node. If
     * listParsers is not empty, it throws whatever unexpectedElement returns instead of returning
     * the node.
     */
    public ParserResult2 parse(String input) {
        Objects.requireNonNull(input, "input must not be null");
        ParserState parserState = new ParserState((ArrayList) this.blockParsers, (TypeDispatcher) this.options, (ArrayList) this.inlineParsers, (ArrayList) this.blockQuoteParsers, (ArrayList) this.referenceParsers, (HashSet) this.specialChars, this.size);
        ArrayList arrayList = (ArrayList) this.listParsers;
        int lineStart = 0;
        while (true) {
            int length = input.length();
            // Position of the next '\n' or '\r', or -1 when the rest is the last line.
            int lineEnd = lineStart;
            while (true) {
                if (lineEnd >= length) {
                    lineEnd = -1;
                    break;
                }
                char ch = input.charAt(lineEnd);
                if (ch == '\n' || ch == '\r') {
                    break;
                }
                lineEnd++;
            }
            if (lineEnd == -1) {
                // Text after the final break is processed only when present. "a\nb" yields "a" at
                // offset 0 and "b" at offset 2, while "a\n" yields only "a". Empty input yields no
                // lines at all.
                if (!input.isEmpty() && (lineStart == 0 || lineStart < input.length())) {
                    parserState.processLine(lineStart, input.substring(lineStart));
                }
                parserState.closeBlocks(parserState.openBlocks.size());
                ParserState2 parserState2 = new ParserState2(new SortConfig(parserState.inlineParsers, parserState.blockQuoteParsers, parserState.referenceParsers, parserState.specialChars, parserState.flags, parserState.definitions));
                Iterator it2 = parserState.allBlocks.iterator();
                while (it2.hasNext()) {
                    ((BlockParser) it2.next()).onFinish(parserState2);
                }
                ParserResult2 parserResult2 = (ParserResult2) parserState.documentParser.node;
                Iterator it3 = arrayList.iterator();
                if (!it3.hasNext()) {
                    return parserResult2;
                }
                throw StringFormatter.unexpectedElement(it3);
            }
            parserState.processLine(lineStart, input.substring(lineStart, lineEnd));
            lineStart = lineEnd + 1;
            // "\r\n" is a single line break.
            if (lineStart < input.length() && input.charAt(lineEnd) == '\r' && input.charAt(lineStart) == '\n') {
                lineEnd += 2;
                lineStart = lineEnd;
            }
        }
    }

    /**
     * Copies the first stateCount specs and shapes into new arrays with the source's capacities.
     * The default shape and the four corner sizes are shared, mapped to the same fields the static
     * getters read.
     */
    public MarkdownParser2(ShapeAppearanceStateList shapeAppearanceStateList) {
        int i = shapeAppearanceStateList.stateCount;
        this.size = i;
        this.blockParsers = shapeAppearanceStateList.defaultShape;
        this.inlineParsers = new int[shapeAppearanceStateList.stateSpecs.length][];
        this.blockQuoteParsers = new ShapeSpec[shapeAppearanceStateList.shapes.length];
        System.arraycopy(shapeAppearanceStateList.stateSpecs, 0, (int[][]) this.inlineParsers, 0, i);
        System.arraycopy(shapeAppearanceStateList.shapes, 0, (ShapeSpec[]) this.blockQuoteParsers, 0, this.size);
        this.referenceParsers = shapeAppearanceStateList.topLeftCornerSize;
        this.listParsers = shapeAppearanceStateList.topRightCornerSize;
        this.specialChars = shapeAppearanceStateList.bottomRightCornerSize;
        this.options = shapeAppearanceStateList.bottomLeftCornerSize;
    }

    /**
     * A single-state list. WILD_CARD matches every state, and as the first state it also becomes
     * the default shape.
     */
    public MarkdownParser2(ShapeSpec shapeSpec) {
        reset();
        addState(StateSet.WILD_CARD, shapeSpec);
    }

    /**
     * Markdown defaults: empty parser lists and special-character set, the default block types
     * enabled, and size 1.
     */
    public MarkdownParser2() {
        this.blockParsers = new ArrayList();
        this.inlineParsers = new ArrayList();
        this.blockQuoteParsers = new ArrayList();
        this.referenceParsers = new ArrayList();
        this.listParsers = new ArrayList();
        this.specialChars = new HashSet();
        this.options = ParserState.defaultBlockTypes;
        this.size = 1;
    }
}
