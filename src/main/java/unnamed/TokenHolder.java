/*
 * BaseEntry that stores the given HashtagItem's name as its token; a null item throws
 * NullPointerException.
 */
package unnamed;

public final class TokenHolder extends BaseEntry {
   public final String token;

   public TokenHolder(HashtagItem item) {
      super();
      item.getClass();
      this.token = item.getName();
   }
}
