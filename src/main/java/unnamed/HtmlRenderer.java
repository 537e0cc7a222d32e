/*
 * Renders HTML fragments from a tag, attribute strings and content pieces, and prepares text for
 * output. renderElementWithSuffix looks for this element's closing tag in the last trailing piece,
 * so that text after that tag is formatted and placed after the element. renderElement joins the
 * attributes and the content, and leaves out the closing tag for void elements. formatText
 * collapses line breaks, can convert quotes, dashes and dots to typographic forms, and escapes
 * markup last, so curly quotes it produced are not turned into entities.
 */
package unnamed;

import kotlin.Pair;
import kotlin.text.MatchResult;

import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class HtmlRenderer {
   /**
    * Anchored with \A, so it matches only at the very start of the input, up to the first '>'.
    */
   public static final Regex voidTagPattern = new Regex("\\A<(?:area|br|hr|img|wbr).*?>");
   /**
    * Group 1 is the tag name; leading whitespace and whitespace after the name are consumed as
    * well.
    */
   public static final Regex openTagPattern = new Regex("\\A[ \\t\\n\\x0B\\f\\r]*<([-A-Za-z0-9_]+)[ \\t\\n\\x0B\\f\\r]*");
   /**
    * Groups are name, quote character and value; the backreference \2 requires the value to close
    * with the same quote that opened it.
    */
   public static final Regex attributePattern = new Regex("\\A([-A-Za-z0-9_]+)[ \\t\\n\\x0B\\f\\r]*=[ \\t\\n\\x0B\\f\\r]*([\"'])(.*?)\\2[ \\t\\n\\x0B\\f\\r]*");
   /**
    * Unquoted form: the value is optional and stops at whitespace, '&' or '>'.
    */
   public static final Regex bareAttributePattern = new Regex("\\A([-A-Za-z0-9_]+)(?:[ \\t\\n\\x0B\\f\\r]*=[ \\t\\n\\x0B\\f\\r]*([^& \\t\\n\\x0B\\f\\r>]*))?[ \\t\\n\\x0B\\f\\r]*");
   /**
    * Group 1 is "/" for a self-closing tag, and group 2 is everything after '>' and the whitespace
    * that follows it; \z anchors at the true end of input.
    */
   public static final Regex tagEndPattern = new Regex("\\A.*?(/?)>[ \\t\\n\\x0B\\f\\r]*(.*)\\z");
   /**
    * Tags in this set are rendered by renderElement as an open tag only.
    */
   public static final Set voidElements = ArrayFunctions.a0(new String[]{"area", "base", "br", "col", "command", "embed", "hr", "img", "input", "keygen", "link", "meta", "param", "source", "track", "wbr"});
   /**
    * An apostrophe counts as an opening quote at the start, or after a dash, slash, opening
    * bracket, double quote or whitespace.
    */
   public static final Regex openSingleQuotePattern = new Regex("(^|[-\u2013\u2014/(\\[{\"\u201d\u201c \\t\\n\\x0B\\f\\r])\'");
   /**
    * The same rule for double quotes, with a left single quote accepted in place of the double
    * quote.
    */
   public static final Regex openDoubleQuotePattern = new Regex("(^|[-\u2013\u2014/(\\[{\u2018 \\t\\n\\x0B\\f\\r])\"");

   public static String renderElementWithSuffix(String tag, ArrayList attributes, List content, List trailing, boolean smartPunctuation) {
      String last = (String)CollectionFunctions.j0(trailing);
      if(last != null) {
         // Matches this element's closing tag at the start of a piece, after optional whitespace,
         // and captures the text that follows it.
         Pattern closingTagPattern = Pattern.compile("\\A[ \\t\\n\\x0B\\f\\r]*</" + tag + ">[ \\t\\n\\x0B\\f\\r]*(.*)");
         closingTagPattern.getClass();
         Matcher matcher = closingTagPattern.matcher(last);
         matcher.getClass();
         MatchResult match = RegexFinder.l(matcher, 0, last);
         // Without a match the whole trailing list becomes content, as at the end of the method.
         if(match != null) {
            // Text after the closing tag in the last piece is rendered after the element.
            String element = renderElement(tag, attributes, CollectionFunctions.p0(content, CollectionFunctions.W(trailing)));
            return element.concat(formatText((String)((List) match.getGroupValues()).get(1), smartPunctuation));
         }
      }

      return renderElement(tag, attributes, CollectionFunctions.p0(content, trailing));
   }

   public static String formatText(String text, boolean smartPunctuation) {
      // Each run of '\n' or '\n\r' becomes a single space, so "a\n\nb" becomes "a b"; a lone '\r'
      // is kept.
      Pattern lineBreaks = Pattern.compile("(?:\n\r?)+");
      lineBreaks.getClass();
      text.getClass();
      String singleLine = lineBreaks.matcher(text).replaceAll(" ");
      singleLine.getClass();
      String formatted = smartPunctuation ? applySmartPunctuation(singleLine) : singleLine;
      return escapeHtml(formatted);
   }

   /**
    * Escapes the markup characters one by one, so "a<b" becomes "a&lt;b".
    */
   public static String escapeHtml(String text) {
      text.getClass();
      StringBuilder builder = new StringBuilder();

      for(int index = 0; index < text.length(); ++index) {
         char ch = text.charAt(index);
         switch(ch) {
         case '"':
            builder.append("&quot;");
            break;
         // Only the hex form is spared, so "&#x41;" passes through unchanged while "&amp;" becomes
         // "&amp;amp;".
         case '&':
            // A hex character reference keeps its ampersand.
            builder.append(StringMatchUtils.R(index, text, "&#x", false) ? "&" : "&amp;");
            break;
         case '\'':
            builder.append("&#39;");
            break;
         case '<':
            builder.append("&lt;");
            break;
         case '>':
            builder.append("&gt;");
            break;
         default:
            builder.append(ch);
            break;
         }
      }

      return builder.toString();
   }

   public static String applySmartPunctuation(String text) {
      text.getClass();
      // Opening quotes are placed first by the two regexes, and the loop then turns any straight
      // quote still left into a closing one: "'hi'" becomes "‘hi’".
      String withSingleQuotes = openSingleQuotePattern.replace(text, "$1\u2018");
      String withQuotes = openDoubleQuotePattern.replace(withSingleQuotes, "$1\u201c");
      StringBuilder builder = new StringBuilder();
      int step;

      // Each branch gives the replacement text and the number of characters it consumes.
      for(int index = 0; index < withQuotes.length(); index += step) {
         Pair replacement;
         // Tested first, so the three characters of a hex reference are copied through as they
         // are.
         if(StringMatchUtils.R(index, withQuotes, "&#x", false)) {
            replacement = new Pair("&#x", Integer.valueOf(3));
         } else if(StringMatchUtils.R(index, withQuotes, "---", false)) {
            replacement = new Pair("\u2014", Integer.valueOf(3));
         } else if(StringMatchUtils.R(index, withQuotes, "--", false)) {
            replacement = new Pair("\u2013", Integer.valueOf(2));
         } else if(withQuotes.charAt(index) == '\'') {
            replacement = new Pair("\u2019", Integer.valueOf(1));
         } else if(withQuotes.charAt(index) == '"') {
            replacement = new Pair("\u201d", Integer.valueOf(1));
         } else if(StringMatchUtils.R(index, withQuotes, "...", false)) {
            replacement = new Pair("\u2026", Integer.valueOf(3));
         } else {
            replacement = new Pair(String.valueOf(withQuotes.charAt(index)), Integer.valueOf(1));
         }

         String piece = (String)replacement.getFirst();
         step = ((Number)replacement.getSecond()).intValue();
         builder.append(piece);
      }

      return builder.toString();
   }

   public static String renderElement(String tag, ArrayList attributes, ArrayList content) {
      StringBuilder builder = new StringBuilder();
      builder.append('<');
      builder.append(tag);
      // Attributes are joined with no separator, each converted by ItemTransform.
      builder.append(CollectionFunctions.g0(attributes, "", null, null, new ItemTransform((byte) 21), 30));
      builder.append('>');
      String openTag = builder.toString();
      // For a void tag the content is dropped: "br" with any content gives just "<br>".
      if(voidElements.contains(tag)) {
         return openTag;
      }

      return StringUtils.concat(openTag, CollectionFunctions.g0(content, "", null, null, null, 62), "</", tag, ">");
   }
}
