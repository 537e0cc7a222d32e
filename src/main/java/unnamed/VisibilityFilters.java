/*
 * Checks whether a post's interaction policy lets every listed audience act at the post's
 * visibility. isVisibleToAll requires all three rules to be present. It gathers each rule's always
 * and approval-required audiences and tests each one with matchesVisibility, and a single mismatch
 * makes the result false.
 */
package unnamed;

import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class VisibilityFilters {
   public static boolean isComplete(InteractionPolicy policy) {
      // All three rules must be present; one null rule makes the policy incomplete.
      return policy.getCanFavourite() != null && policy.getCanReply() != null && policy.getCanReblog() != null;
   }

   public static boolean isVisibleToAll(InteractionPolicy policy, Status.Visibility visibility) {
      boolean visible = true;
      // No policy places no limit, so the result is true.
      if(policy == null) {
         visible = true;
      } else {
         // An incomplete policy is rejected, not partly checked.
         if(!isComplete(policy)) {
            return false;
         }

         InteractionRule[] rules = new InteractionRule[3];
         rules[0] = policy.getCanFavourite();
         rules[1] = policy.getCanReply();
         rules[2] = policy.getCanReblog();
         List ruleList = AppUtils.listOf(rules);
         if(!ruleList.isEmpty()) {
            Iterator ruleIterator = ruleList.iterator();

            while(ruleIterator.hasNext()) {
               InteractionRule rule = (InteractionRule)ruleIterator.next();
               // Approval-required audiences count the same as always-allowed ones. Example:
               // canReply always [public] at PRIVATE visibility fails, because public matches only
               // PUBLIC and UNLISTED.
               ArrayList values = CollectionUtils.concat(rule.getAlways(), rule.getApprovalRequired());
               if(!values.isEmpty()) {
                  Iterator valueIterator = values.iterator();

                  while(valueIterator.hasNext()) {
                     if(!matchesVisibility((String)valueIterator.next(), visibility)) {
                        return false;
                     }
                  }
               }
            }
         }
      }

      return visible;
   }

   public static boolean matchesVisibility(String audience, Status.Visibility visibility) {
      int hash = audience.hashCode();
      boolean matches = true;
      // The hashCode switch is confirmed with equals; any string not listed, or one whose hash
      // collides, keeps matches true.
      switch(hash) {
      case -977423767:
         if(audience.equals("public")) {
            if(visibility == Status.Visibility.PUBLIC || visibility == Status.Visibility.UNLISTED) {
               return true;
            }

            matches = false;
         }
         break;
      case 3480:
         // The me audience matches no visibility.
         if(audience.equals("me")) {
            matches = false;
         }
         break;
      case 765912085:
         if(audience.equals("followers")) {
            // followers, following and mutuals each accept PUBLIC, UNLISTED and PRIVATE and reject
            // any other visibility.
            if(visibility != Status.Visibility.PUBLIC && visibility != Status.Visibility.UNLISTED && visibility != Status.Visibility.PRIVATE) {
               return false;
            }

            return true;
         }
         break;
      case 765915793:
         if(audience.equals("following")) {
            if(visibility != Status.Visibility.PUBLIC && visibility != Status.Visibility.UNLISTED && visibility != Status.Visibility.PRIVATE) {
               return false;
            }

            return true;
         }
         break;
      case 1413974751:
         if(audience.equals("mutuals")) {
            if(visibility != Status.Visibility.PUBLIC && visibility != Status.Visibility.UNLISTED && visibility != Status.Visibility.PRIVATE) {
               return false;
            }

            return true;
         }
      }

      return matches;
   }
}
