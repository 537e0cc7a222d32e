/*
 * Block parser whose behaviour is set by mode. Mode 0 is a container that accepts any child block
 * and reports a start at the parser state's index. Other modes defer containment to the base
 * parser and never start a block.
 */
package unnamed;

public final class SwitchableFilter extends BlockParser {
   public final NodeSink helper;
   public final byte mode;

   public SwitchableFilter(byte mode) {
      super();
      this.mode = mode;
      // getBlock casts by mode, so mode 0 must hold a DocumentNode and mode 1 a VisitorAcceptor.
      switch (mode) {
         case 1:
            this.helper = new VisitorAcceptor();
            return;
         default:
            this.helper = new DocumentNode();
            return;
      }
   }

   @Override
   public boolean canContain(NodeSink block) {
      switch (this.mode) {
         case 0:
            return true;
         default:
            return super.canContain(block);
      }
   }

   @Override
   public final NodeSink getBlock() {
      byte mode = this.mode;
      NodeSink helper = this.helper;
      switch (mode) {
         case 0:
            return (DocumentNode) helper;
         default:
            return (VisitorAcceptor) helper;
      }
   }

   @Override
   public boolean isContainer() {
      switch (this.mode) {
         case 0:
            return true;
         default:
            return super.isContainer();
      }
   }

   @Override
   public final Range tryStart(ParserState state) {
      switch (this.mode) {
         case 0:
            return Range.start(state.index);
         default:
            // null means no block starts here.
            return null;
      }
   }
}
