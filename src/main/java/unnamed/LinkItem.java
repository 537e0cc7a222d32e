/*
 * A link node holding a target url, a silent flag and child specs, compared by value. equals
 * checks all three fields, comparing the children through a null-safe helper, and hashCode
 * combines the same three fields.
 */
package unnamed;

import java.util.List;

public final class LinkItem implements MathSpec {
   public final String url;
   public final boolean silent;
   public final List<MathSpec> children;

   public LinkItem(String url, List<MathSpec> children, boolean silent) {
      this.url = url;
      this.silent = silent;
      this.children = children;
   }

   @Override
   public final boolean equals(Object o) {
      if (this != o) {
         if (o instanceof LinkItem) {
            LinkItem other = (LinkItem)o;
            if (this.url.equals(other.url) && this.silent == other.silent && DrawerUtils.equalsNullSafe(this.children, other.children)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // The url hash times 31 is mixed with silent, then the children's hash is added.
      int result = HashMix.mixBoolean(this.url.hashCode() * 31, 31, this.silent);
      return this.children.hashCode() + result;
   }

   @Override
   public final String toString() {
      return StringBuilders.finish(")", new StringBuilder("Link(url=").append(this.url).append(", silent=").append(this.silent).append(", children="),
         this.children);
   }
}
