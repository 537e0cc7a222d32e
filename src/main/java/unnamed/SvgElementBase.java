package unnamed;

/**
 * An SVG element node of the text family, named by its tag.
 */
public abstract class SvgElementBase extends Visitor {

    public abstract String getTagName();
}
