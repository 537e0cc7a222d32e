/*
 * Holds a translated poll's option list. Equality and hash come from that list alone: equals
 * compares it through DrawerUtils.equalsNullSafe, and toString wraps it via
 * ApiErrorFactory.wrapValue.
 */
package unnamed;

import java.util.List;

public final class MastodonTranslatedPoll {
   private List<TranslatedPollOption> options;

   public final List<TranslatedPollOption> getOptions() {
      return this.options;
   }

   @Override
   public String toString() {
      return ApiErrorFactory.wrapValue("MastodonTranslatedPoll(options=", ")", this.options);
   }

   @Override
   public int hashCode() {
      return this.options.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      // The same reference short-circuits to true; another type, or different options, gives
      // false.
      if (this != other) {
         if (other instanceof MastodonTranslatedPoll) {
            MastodonTranslatedPoll poll = (MastodonTranslatedPoll)other;
            if (DrawerUtils.equalsNullSafe(this.options, poll.options)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
