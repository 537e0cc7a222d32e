package unnamed;

/**
 * Backs the "textPath" element. getDescriptor exposes the text element it sits in (path).
 */
public final class SvgTextPath extends SvgElementBase implements StyledElement {
    public String name;
    public Style path;
    public FontSizeValue pathEffect;

    @Override
    public final Style getDescriptor() {
        return this.path;
    }

    @Override
    public final String getTagName() {
        return "textPath";
    }
}
