package unnamed;

import java.util.Iterator;

public final class ReviewTypes {
   /**
    * Returns the first entry in ReviewType.ALL whose name equals name, or null if none matches.
    */
   public static final ReviewType findByName(String name) {
      Iterator iterator = ReviewType.ALL.iterator();

      while(true) {
         Object candidate;
         if (iterator.hasNext()) {
            candidate = iterator.next();
            if (!Objects2.equalsNullSafe(((ReviewType)candidate).name(), name)) {
               continue;
            }
         } else {
            candidate = null;
         }

         return (ReviewType)candidate;
      }
   }

   public static String describeReview(Object target) {
      // target must be non-null. Types not listed here fall back to their toString.
      target.getClass();
      if (target instanceof ReviewLinkData) {
         return Strings.concat("review link ", ((ReviewLinkData)target).url);
      } else if (target instanceof TrendingPost) {
         return Strings.concat("review post ", ((TrendingPost)target).status.getId());
      } else if (target instanceof AdminTrendItem) {
         return Strings.concat("review tag ", ((AdminTrendItem)target).tag);
      } else {
         return target instanceof TrendPublisher ? Strings.concat("review publisher ", ((TrendPublisher)target).id) : "review " + target;
      }
   }
}
