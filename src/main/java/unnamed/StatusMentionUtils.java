/*
 * Strips the run of mention links at the start of a status's formatted text, but only when enabled
 * is true and the status has mentions. Each leading '@' must start a URLSpan that matches exactly
 * one distinct mentioned account, and be followed by whitespace. The first '@' that fails stops
 * the stripping. The text after the last accepted mention is returned as a new SpannedString, and
 * the input object itself comes back when nothing, or everything, would be removed.
 */
package unnamed;

import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.URLSpan;

import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public abstract class StatusMentionUtils {
   public static final Spanned trimLeadingMentions(Spanned content, Status.Mention[] mentions, boolean enabled) {
      if (enabled && mentions != null && mentions.length != 0) {
         int start;
         // Skips leading whitespace and zero-width spaces before looking for the first '@'.
         for(start = 0; start < content.length(); ++start) {
            char c = content.charAt(start);
            if (!CoroutineUtils.isWhitespaceChar(c) && c != '\u200b') {
               break;
            }
         }

         if (start != content.length() && content.charAt(start) == '@') {
            URLSpan[] spans = content.getSpans(0, content.length(), URLSpan.class);
            int end = 0;
            List<Status.Mention> uniqueMentions = null;

            // Drop leading mentions as long as each one resolves to exactly one mentioned account.
            for(; start < content.length() && content.charAt(start) == '@'; start = end) {
               int spanCount = spans.length;
               int spanIndex = 0;
               URLSpan span;

               // Only a span starting exactly at this '@' counts. A missing span, or an empty one
               // that ends where it starts, stops stripping.
               while(true) {
                  if (spanIndex >= spanCount) {
                     span = null;
                     break;
                  }

                  span = spans[spanIndex];
                  if (content.getSpanStart(span) == start) {
                     break;
                  }

                  ++spanIndex;
               }

               if (span == null) {
                  break;
               }

               int spanEnd = content.getSpanEnd(span);
               if (spanEnd == start) {
                  break;
               }

               // Mentions are deduplicated by id once, on the first span found, keeping the first
               // mention of each id; a single mention is used as it is.
               if (uniqueMentions == null) {
                  if (mentions.length == 1) {
                     uniqueMentions = Arrays.asList(mentions);
                  } else {
                     HashSet seen = new HashSet<>();
                     ArrayList<Status.Mention> distinct = new ArrayList<>();

                     for(Status.Mention mention : mentions) {
                        if (seen.add(mention.getId())) {
                           distinct.add(mention);
                        }
                     }

                     uniqueMentions = distinct;
                  }
               }

               String mentionText = null;
               int matches = 0;

               for(Status.Mention mention : uniqueMentions) {
                  boolean matched;
                  // A mention matches when its URL equals the span's URL. A mention with no URL
                  // matches instead when the text after '@' passes the startsWithIgnoreCase test
                  // against its username or local username.
                  if (!DrawerUtils.equalsNullSafe(mention.getUrl(), span.getURL())) {
                     if (mention.getUrl() == null) {
                        if (mentionText == null) {
                           mentionText = TextUtils.substring(content, start + 1, spanEnd);
                        }

                        if (StringExtensions.startsWithIgnoreCase(mentionText, true, mention.getUsername()) || StringExtensions.startsWithIgnoreCase(mentionText, true, mention.getLocalUsername())) {
                           matched = true;
                        } else {
                           matched = false;
                        }
                     } else {
                        matched = false;
                     }
                  } else {
                     matched = true;
                  }

                  // Counting stops at two, since any count other than one ends stripping anyway.
                  if (matched && ++matches == 2) {
                     break;
                  }
               }

               // Two distinct mentions matching one span leave that span and everything after it
               // in place.
               if (matches != 1) {
                  break;
               }

               // The span must be followed by whitespace, a zero-width space or the end of the
               // text, so "@bob," is kept.
               if (spanEnd < content.length()) {
                  char c = content.charAt(spanEnd);
                  if (!CoroutineUtils.isWhitespaceChar(c) && c != '\u200b') {
                     break;
                  }
               }

               // end moves past the whitespace after the span and becomes the next place to look
               // for '@'.
               for(end = spanEnd; end < content.length(); ++end) {
                  char c = content.charAt(end);
                  if (!CoroutineUtils.isWhitespaceChar(c) && c != '\u200b') {
                     break;
                  }
               }
            }

            // end 0 means no mention was accepted, and end equal to the length means only mentions
            // were present; both return the original. For "@alice @bob hi" with both accepted, end
            // points at "hi" and that tail is returned.
            if (end != 0 && end != content.length()) {
               return new SpannedString(content.subSequence(end, content.length()));
            } else {
               return content;
            }
         } else {
            return content;
         }
      } else {
         return content;
      }
   }
}
