/*
 * Holds an account and its badge list for the header row, always keyed "header", with equality and
 * hashing over both fields.
 */
package unnamed;

import java.util.ArrayList;

public final class HeaderItem3 implements KeyedItem2 {
   public final Account2 account;
   public final ArrayList badges;

   public HeaderItem3(Account2 account, ArrayList badges) {
      this.account = account;
      this.badges = badges;
   }

   @Override
   public final String getKey() {
      return "header";
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if (this == other) {
         equal = true;
      } else {
         label35: {
            equal = false;
            if (other instanceof HeaderItem3) {
               HeaderItem3 item = (HeaderItem3)other;
               // Accounts are compared null-safely, but the badge lists are compared with equals,
               // so the badges must not be null.
               if (DrawerUtils.equalsNullSafe(this.account, item.account) && this.badges.equals(item.badges)) {
                  break label35;
               }
            }

            return equal;
         }

         equal = true;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // Needs both fields to be non-null, because it calls hashCode on each directly.
      return this.account.hashCode() * 31 + this.badges.hashCode();
   }

   @Override
   public final String toString() {
      return "Header(account=" + this.account + ", badges=" + this.badges + ")";
   }
}
