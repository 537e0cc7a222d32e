package unnamed;

/**
 * The SVG "text" element that text children (text runs, tspan, textPath) sit in; each child's
 * StyledElement.getDescriptor gives it back.
 */
public class Style extends SvgElementBase {

    @Override
    public String getTagName() {
        return "text";
    }
}
