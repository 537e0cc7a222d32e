/*
 * SVG tspan element whose style descriptor is the style field, null until assigned.
 */
package unnamed;

public final class SvgTspan extends SvgElementBase implements StyledElement {

    public Style style;

    @Override
    public final Style getDescriptor() {
        return this.style;
    }

    @Override
    public final String getTagName() {
        return "tspan";
    }
}
