/*
 * Wraps a Matcher that sits on one match in input, and exposes that match's value, range and
 * groups. next starts a fresh matcher just past this match, so matches can be walked one after
 * another until null.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class MatchResultImpl {
   public final Matcher matcher;
   public final CharSequence input;
   public RegexGroupList groupList;
   public final MatchGroupCollection groupResolver;

   public MatchResultImpl(Matcher matcher, CharSequence input) {
      super();
      input.getClass();
      this.matcher = matcher;
      this.input = input;
      this.groupResolver = new MatchGroupCollection(this);
   }

   /**
    * The group list is built on first call and reused after that.
    */
   public final List getGroups() {
      RegexGroupList groupList = this.groupList;
      if (groupList == null) {
         groupList = new RegexGroupList(this);
         this.groupList = groupList;
      }

      return groupList;
   }

   public final IntRange getRange() {
      Matcher matcher = this.matcher;
      return AvatarLoader.rangeOf(matcher.start(), matcher.end());
   }

   public final String getValue() {
      String value = this.matcher.group();
      value.getClass();
      return value;
   }

   public final MatchResultImpl next() {
      Matcher matcher = this.matcher;
      // an empty match advances by one so the search does not repeat at the same spot
      int nextIndex = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
      CharSequence input = this.input;
      // For example, with input of length 3 and an empty match at 3, nextIndex is 4, past the end,
      // so null ends the chain. An index equal to the length is still searched.
      if (nextIndex <= input.length()) {
         // A new matcher from the same pattern, so this result's matcher keeps its state.
         Matcher nextMatcher = matcher.pattern().matcher(input);
         nextMatcher.getClass();
         return CommonUtils2.findMatch(nextMatcher, nextIndex, input);
      }
      return null;
   }
}
