/*
 * Text node in the visitor tree holding raw text. It has no style descriptor and prints as
 * TextChild: 'text'.
 */
package unnamed;

public final class TextChildNode extends Visitor implements StyledElement {
    public String text;

    @Override // unnamed.StyledElement
    public final Style getDescriptor() {
        return null;
    }

    @Override
    public final String toString() {
        return StringUtils.append(new StringBuilder("TextChild: '"), this.text, "'");
    }
}
