/*
 * A Node2 node holding one mutable string; accept calls the visitor's visitLiteral with this node,
 * and getDescription passes "literal=" and the value to StringConcatHelper.m.
 */
package unnamed;

public final class LiteralExpression extends Node2 {
    public String value;

    public LiteralExpression(String str) {
        this.value = str;
    }

    @Override // unnamed.Node2
    public final void accept(ViewListBinder viewListBinder) {
        viewListBinder.visitLiteral(this);
    }

    @Override
    public final String getDescription() {
        return StringConcatHelper.m("literal=", this.value);
    }
}
