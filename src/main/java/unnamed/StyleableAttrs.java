package unnamed;

import social.ree.chudsky.R;

/** The attribute arrays ComposeToolsRow reads: its own (the more button) and its tools' (the long-press label). */
public final class StyleableAttrs {
    public static final int[] ROW_ATTRS = R.styleable.ComposeToolsRow;
    public static final int[] TOOL_ATTRS = R.styleable.ComposeToolsRow_Layout;
}
