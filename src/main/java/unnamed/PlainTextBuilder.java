package unnamed;

/**
 * Collects plain text. Literals and text nodes are appended as they are, and both kinds of break
 * become one '\n'.
 */
public final class PlainTextBuilder extends ViewListBinder {
   public final StringBuilder text;

   public PlainTextBuilder() {
      this.text = new StringBuilder();
   }

   @Override
   public void visitLiteral(LiteralExpression literal) {
      this.text.append(literal.value);
   }

   @Override
   public void visit(LineBreakNode node) {
      this.text.append('\n');
   }

   @Override
   public void visit(TextNode node) {
      this.text.append(node.text);
   }

   @Override
   public void visit(VisitorNode node) {
      this.text.append('\n');
   }
}
