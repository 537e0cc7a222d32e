/*
 * Two lookups for admin trend review: finding a trends tab by name, and building a short text that
 * describes a review target by its kind.
 */
package unnamed;

import java.util.Iterator;

public final class ReviewTypes {
   /**
    * Returns the first entry in AdminTrendsTab.ALL whose name equals name, or null if none matches.
    */
   public static final AdminTrendsTab findByName(String name) {
      Iterator iterator = AdminTrendsTab.ALL.iterator();

      while(true) {
         Object candidate;
         if (iterator.hasNext()) {
            candidate = iterator.next();
            if (!Objects2.equalsNullSafe(((AdminTrendsTab)candidate).name(), name)) {
               continue;
            }
         } else {
            candidate = null;
         }

         return (AdminTrendsTab)candidate;
      }
   }

   /**
    * target must be non-null. Kinds are tried in the order link, post, tag, publisher; any other
    * target gives "review " followed by its string form.
    */
   public static String describeReview(Object target) {
      target.getClass();
      if (target instanceof ReviewLinkData) {
         return Strings.concat("review link ", ((ReviewLinkData)target).url);
      } else if (target instanceof TrendingPost) {
         return Strings.concat("review post ", ((TrendingPost)target).status.getId());
      } else if (target instanceof AdminTrendItem) {
         return Strings.concat("review tag ", ((AdminTrendItem)target).name);
      } else {
         return target instanceof TrendPublisher ? Strings.concat("review publisher ", ((TrendPublisher)target).id) : "review " + target;
      }
   }
}
