/*
 * Immutable pair of link nodes with a mode value; same records whether both sides are the
 * identical node.
 */
package unnamed;

public final class NodePair {
   public final LinkNode left;
   public final LinkNode right;
   public final boolean same;
   public final int mode;

   public NodePair(LinkNode left, LinkNode right, int mode) {
      this.left = left;
      this.right = right;
      this.mode = mode;
      boolean same;
      // Reference comparison, so two distinct but equal nodes give false.
      if(left == right) {
         same = true;
      } else {
         same = false;
      }

      this.same = same;
   }
}
