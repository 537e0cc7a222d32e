package unnamed;

/**
 * Backs the "textPath" element. getDescriptor exposes the pathEffect field.
 */
public final class SvgTextPath extends SvgElementBase implements StyledElement {
    public String name;
    public Style path;
    public FontSizeValue pathEffect;

    @Override
    public final FontSizeValue getDescriptor() {
        return this.pathEffect;
    }

    @Override
    public final String getTagName() {
        return "textPath";
    }
}
