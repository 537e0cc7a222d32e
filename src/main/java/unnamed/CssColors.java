/*
 * Builds, once at class load, a lookup from lowercase CSS colour names to packed 32-bit colour
 * ints. Most entries arrive two at a time through ViewHelpers helpers, while single names and
 * several gray/grey spelling pairs are put directly. Transparent is added last. Callers read
 * NAMED_COLORS after the static block has filled it.
 */
package unnamed;

import java.util.HashMap;

public abstract class CssColors {
    /**
     * A raw HashMap keyed by name String with autoboxed Integer values; lookups are
     * case-sensitive, so a name must be lowercased to match, and an unknown name gives null.
     */
    public static final HashMap NAMED_COLORS;

    static {
        // Starts at capacity 47 and grows as the entries below are added.
        HashMap hashMap = new HashMap(47);
        // Assigned before filling, so the field and the local name the same map.
        NAMED_COLORS = hashMap;
        // The two helpers order their arguments differently: putIntPair passes an int, the map, a
        // name, an int and a name, while putIntegerPair passes the map, a name, two ints and a
        // name.
        ViewHelpers.putIntPair(-984833, hashMap, "aliceblue", -332841, "antiquewhite");
        // Aqua and, further down, cyan share -16711681, which is 0xFF00FFFF: the alpha, green and
        // blue bytes are full and red is empty.
        ViewHelpers.putIntegerPair(hashMap, "aqua", -16711681, -8388652, "aquamarine");
        ViewHelpers.putIntPair(-983041, hashMap, "azure", -657956, "beige");
        // Black is -16777216, 0xFF000000, and white further down is -1, 0xFFFFFFFF, so a full top
        // alpha byte makes every opaque entry negative.
        ViewHelpers.putIntPair(-6972, hashMap, "bisque", -16777216, "black");
        ViewHelpers.putIntPair(-5171, hashMap, "blanchedalmond", -16776961, "blue");
        ViewHelpers.putIntPair(-7722014, hashMap, "blueviolet", -5952982, "brown");
        ViewHelpers.putIntPair(-2180985, hashMap, "burlywood", -10510688, "cadetblue");
        ViewHelpers.putIntPair(-8388864, hashMap, "chartreuse", -2987746, "chocolate");
        ViewHelpers.putIntPair(-32944, hashMap, "coral", -10185235, "cornflowerblue");
        ViewHelpers.putIntPair(-1828, hashMap, "cornsilk", -2354116, "crimson");
        ViewHelpers.putIntegerPair(hashMap, "cyan", -16711681, -16777077, "darkblue");
        ViewHelpers.putIntPair(-16741493, hashMap, "darkcyan", -4684277, "darkgoldenrod");
        ViewHelpers.putIntegerPair(hashMap, "darkgray", -5658199, -16751616, "darkgreen");
        ViewHelpers.putIntegerPair(hashMap, "darkgrey", -5658199, -4343957, "darkkhaki");
        ViewHelpers.putIntPair(-7667573, hashMap, "darkmagenta", -11179217, "darkolivegreen");
        ViewHelpers.putIntPair(-29696, hashMap, "darkorange", -6737204, "darkorchid");
        ViewHelpers.putIntPair(-7667712, hashMap, "darkred", -1468806, "darksalmon");
        ViewHelpers.putIntPair(-7357297, hashMap, "darkseagreen", -12042869, "darkslateblue");
        // Both spellings are stored under separate keys with the same int, as is also done for
        // dimgray, lightgray, lightslategray and slategray.
        hashMap.put("darkslategray", -13676721);
        hashMap.put("darkslategrey", -13676721);
        ViewHelpers.putIntegerPair(hashMap, "darkturquoise", -16724271, -7077677, "darkviolet");
        ViewHelpers.putIntPair(-60269, hashMap, "deeppink", -16728065, "deepskyblue");
        hashMap.put("dimgray", -9868951);
        hashMap.put("dimgrey", -9868951);
        ViewHelpers.putIntegerPair(hashMap, "dodgerblue", -14774017, -5103070, "firebrick");
        ViewHelpers.putIntPair(-1296, hashMap, "floralwhite", -14513374, "forestgreen");
        // Fuchsia and magenta share -65281, 0xFFFF00FF, with red and blue full and green empty.
        ViewHelpers.putIntegerPair(hashMap, "fuchsia", -65281, -2302756, "gainsboro");
        ViewHelpers.putIntPair(-460545, hashMap, "ghostwhite", -10496, "gold");
        hashMap.put("goldenrod", -2448096);
        hashMap.put("gray", -8355712);
        ViewHelpers.putIntPair(-16744448, hashMap, "green", -5374161, "greenyellow");
        // Grey, added through putIntegerPair, repeats gray's -8355712, which is 0xFF808080.
        ViewHelpers.putIntegerPair(hashMap, "grey", -8355712, -983056, "honeydew");
        ViewHelpers.putIntPair(-38476, hashMap, "hotpink", -3318692, "indianred");
        ViewHelpers.putIntPair(-11861886, hashMap, "indigo", -16, "ivory");
        ViewHelpers.putIntPair(-989556, hashMap, "khaki", -1644806, "lavender");
        ViewHelpers.putIntPair(-3851, hashMap, "lavenderblush", -8586240, "lawngreen");
        ViewHelpers.putIntPair(-1331, hashMap, "lemonchiffon", -5383962, "lightblue");
        ViewHelpers.putIntPair(-1015680, hashMap, "lightcoral", -2031617, "lightcyan");
        hashMap.put("lightgoldenrodyellow", -329006);
        hashMap.put("lightgray", -2894893);
        hashMap.put("lightgreen", -7278960);
        hashMap.put("lightgrey", -2894893);
        ViewHelpers.putIntPair(-18751, hashMap, "lightpink", -24454, "lightsalmon");
        ViewHelpers.putIntPair(-14634326, hashMap, "lightseagreen", -7876870, "lightskyblue");
        hashMap.put("lightslategray", -8943463);
        hashMap.put("lightslategrey", -8943463);
        // Lightyellow's -32 is 0xFFFFFFE0, so its blue byte is 0xE0, 224.
        ViewHelpers.putIntegerPair(hashMap, "lightsteelblue", -5192482, -32, "lightyellow");
        ViewHelpers.putIntPair(-16711936, hashMap, "lime", -13447886, "limegreen");
        hashMap.put("linen", -331546);
        hashMap.put("magenta", -65281);
        ViewHelpers.putIntPair(-8388608, hashMap, "maroon", -10039894, "mediumaquamarine");
        ViewHelpers.putIntPair(-16777011, hashMap, "mediumblue", -4565549, "mediumorchid");
        ViewHelpers.putIntPair(-7114533, hashMap, "mediumpurple", -12799119, "mediumseagreen");
        ViewHelpers.putIntPair(-8689426, hashMap, "mediumslateblue", -16713062, "mediumspringgreen");
        ViewHelpers.putIntPair(-12004916, hashMap, "mediumturquoise", -3730043, "mediumvioletred");
        ViewHelpers.putIntPair(-15132304, hashMap, "midnightblue", -655366, "mintcream");
        ViewHelpers.putIntPair(-6943, hashMap, "mistyrose", -6987, "moccasin");
        ViewHelpers.putIntPair(-8531, hashMap, "navajowhite", -16777088, "navy");
        ViewHelpers.putIntPair(-133658, hashMap, "oldlace", -8355840, "olive");
        ViewHelpers.putIntPair(-9728477, hashMap, "olivedrab", -23296, "orange");
        ViewHelpers.putIntPair(-47872, hashMap, "orangered", -2461482, "orchid");
        ViewHelpers.putIntPair(-1120086, hashMap, "palegoldenrod", -6751336, "palegreen");
        ViewHelpers.putIntPair(-5247250, hashMap, "paleturquoise", -2396013, "palevioletred");
        ViewHelpers.putIntPair(-4139, hashMap, "papayawhip", -9543, "peachpuff");
        ViewHelpers.putIntPair(-3308225, hashMap, "peru", -16181, "pink");
        ViewHelpers.putIntPair(-2252579, hashMap, "plum", -5185306, "powderblue");
        ViewHelpers.putIntPair(-8388480, hashMap, "purple", -10079335, "rebeccapurple");
        // Red is -65536, 0xFFFF0000. A name put twice keeps only the later value, since put
        // replaces the earlier one.
        ViewHelpers.putIntPair(-65536, hashMap, "red", -4419697, "rosybrown");
        ViewHelpers.putIntPair(-12490271, hashMap, "royalblue", -7650029, "saddlebrown");
        ViewHelpers.putIntPair(-360334, hashMap, "salmon", -744352, "sandybrown");
        ViewHelpers.putIntPair(-13726889, hashMap, "seagreen", -2578, "seashell");
        ViewHelpers.putIntPair(-6270419, hashMap, "sienna", -4144960, "silver");
        ViewHelpers.putIntPair(-7876885, hashMap, "skyblue", -9807155, "slateblue");
        hashMap.put("slategray", -9404272);
        hashMap.put("slategrey", -9404272);
        ViewHelpers.putIntegerPair(hashMap, "snow", -1286, -16711809, "springgreen");
        ViewHelpers.putIntPair(-12156236, hashMap, "steelblue", -2968436, "tan");
        ViewHelpers.putIntPair(-16744320, hashMap, "teal", -2572328, "thistle");
        ViewHelpers.putIntPair(-40121, hashMap, "tomato", -12525360, "turquoise");
        ViewHelpers.putIntPair(-1146130, hashMap, "violet", -663885, "wheat");
        ViewHelpers.putIntPair(-1, hashMap, "white", -657931, "whitesmoke");
        // Yellow's -256 is 0xFFFFFF00: red and green are full and blue is zero.
        ViewHelpers.putIntPair(-256, hashMap, "yellow", -6632142, "yellowgreen");
        // Transparent is 0, the only entry with a zero alpha byte and so the only non-negative
        // value.
        hashMap.put("transparent", 0);
    }
}
