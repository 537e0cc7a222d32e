/*
 * The identity of one account for settings transfer, made up of a domain, an account id and a
 * username, with value equality over all three.
 */
package unnamed;

public final class SettingsTransferIdentity {
   public final String domain;
   public final String accountId;
   public final String username;

   /**
    * accountId and username must be non-null. domain isn't checked here, but equals and hashCode
    * call its methods directly, so it must be non-null too.
    */
   public SettingsTransferIdentity(String domain, String accountId, String username) {
      accountId.getClass();
      username.getClass();
      this.domain = domain;
      this.accountId = accountId;
      this.username = username;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof SettingsTransferIdentity)) {
            return false;
         } else {
            SettingsTransferIdentity that = (SettingsTransferIdentity)other;
            // domain is compared with String.equals, and the other two through equalsNullSafe.
            if (!this.domain.equals(that.domain) || !Objects2.equalsNullSafe(this.accountId, that.accountId) || !Objects2.equalsNullSafe(this.username, that.username)) {
               return false;
            }
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Starts from domain's hash, folds in accountId through hashCombine, then adds username's
      // hash.
      int result = this.domain.hashCode();
      result = Strings.hashCombine(result * 31, 31, this.accountId);
      return this.username.hashCode() + result;
   }

   @Override
   public final String toString() {
      String domain = this.domain;
      String accountId = this.accountId;
      String username = this.username;
      // The fields are printed in constructor order: domain, accountId, username.
      StringBuilder builder = Strings.startFields("SettingsTransferIdentity(domain=", domain, ", accountId=", accountId, ", username=");
      return Strings.finishFields(builder, username, ")");
   }
}
